/*
 * API stand-in: the owner's and trainer's members and trainers: lists, adding and deleting, dues, measurements, profiles, PT records.
 */
package gymapi;

class StaffApi {

    static void register(ApiServer api) {
    }
}
