/*
 * API stand-in: the gym's enquiries, notifications sent, diets and workouts given, maintenance and trainer support.
 */
package gymapi;

class GymApi {

    static void register(ApiServer api) {
    }
}
