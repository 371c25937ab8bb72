/*
 * API stand-in: the owner's reports: trainers' reports, sales growth, profit and balance sheets.
 */
package gymapi;

class ReportApi {

    static void register(ApiServer api) {
    }
}
