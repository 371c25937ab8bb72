/*
 * API stand-in: a member's own screens: attendance, feedback, profile, password, diet and workouts, complaints, notifications, personal training, reports, about and contact.
 */
package gymapi;

class MemberApi {

    static void register(ApiServer api) {
    }
}
