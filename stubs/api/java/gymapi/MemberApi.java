/*
 * API stand-in: a member's own screens: attendance (and a trainer's), feedback, profile, password, diet and
 * workouts, complaints, notifications, personal training, the member's reports, about and contact.
 */
package gymapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gymapi.ApiServer.reply;

class MemberApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("api.php", "Add_Member_Attendance", req -> mark(store, "attendance", "member_id", req.get("member_id")));
        api.on("api.php", "Add_Emp_Attendance", req -> mark(store, "emp_attendance", "emp_id", req.get("emp_id")));
        api.on("api.php", "Get_Member_Attendance", req ->
                reply(1, "Attendance").with("data", store.where("attendance", "member_id", req.get("member_id"))));
        api.on("api.php", "Get_Trainer_Mobile_No", req -> {
            Map<String, Object> member = store.find("members", "id", req.get("member_id"));
            Map<String, Object> trainer = member == null ? null : store.find("trainers", "id", Store.str(member.get("emp_id")));
            return trainer == null ? reply(0, "No trainer found") : reply(1, "Trainer").with("phonenumber", trainer.get("mobile_no"));
        });
        api.on("api.php", "Add_Feedback", req -> {
            store.insert("feedback", row(req));
            return reply(1, "Thank you for your feedback");
        });
        api.on("api.php", "Change_Password", req -> {
            Map<String, Object> who = null;
            for (String[] role : new String[][]{{"member_id", "members"}, {"vendor_id", "vendors"}, {"trainer_id", "trainers"}}) {
                if (req.has(role[0])) {
                    who = store.find(role[1], "id", req.get(role[0]));
                }
            }
            if (who == null || !Store.str(who.get("password")).equals(req.get("old_password"))) {
                return reply(0, "Old password is wrong");
            }
            who.put("password", req.get("new_password"));
            return reply(1, "Password changed, please log in again");
        });
        api.on("member.php", "update_member", req -> {
            Map<String, Object> member = store.find("members", "id", req.get("member_id"));
            if (member == null) {
                return reply(0, "Member not found");
            }
            req.params.forEach((key, value) -> {
                if (!key.equals("method") && !key.equals("member_id") && !key.equals("imageUpload")) {
                    member.put(key, value);
                }
            });
            String image = store.keepUpload(req, "imageUpload");
            if (!image.isEmpty()) {
                member.put("image", image);
            }
            member.put("state_name", name(store, "states", member.get("state")));
            member.put("city_name", name(store, "cities", member.get("city")));
            return reply(1, "Profile updated successfully")
                    .with("cart_qty", store.where("cart", "user_id", req.get("member_id")).size())
                    .with("image_path", req.images)
                    .with("data", AuthApi.withPackage(member));
        });
        api.on("state_city.php", "get_city_state_list", req -> reply(1, "States").with("state_list", store.table("states")));
        api.on("state_city.php", "get_city_by_state", req -> {
            List<Map<String, Object>> cities = store.where("cities", "state_id", req.get("state_id"));
            return reply(cities.isEmpty() ? 0 : 1, cities.isEmpty() ? "No city" : "Cities").with("city_list", cities);
        });
        api.on("api.php", "Get_Member_Diet", req -> reply(1, "Diet").with("data", store.where("diets", "member_id", req.get("member_id"))));
        api.on("api.php", "Get_Member_Workout", req -> workouts(store, "member_id", req.get("member_id")));
        api.on("api.php", "Get_Trainer_Member_Workout", req -> workouts(store, "emp_id", req.get("trainer_id")));
        api.on("api.php", "Add_Member_Complaint", req -> {
            Map<String, Object> member = store.find("members", "id", req.get("member_id"));
            if (member == null) {
                return reply(0, "Member not found");
            }
            Map<String, Object> row = row(req);
            row.put("vendor_id", member.get("vendor_id"));
            row.put("emp_id", member.get("emp_id"));
            for (String side : new String[]{"member_status", "vendor_status", "trainer_status"}) {
                row.put(side, "0");
            }
            store.insert("complaints", row);
            return reply(1, "Complaint sent successfully");
        });
        api.on("reporting_api.php", "Complaint_Report", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("complaints", "member_id", req.get("member_id"))) {
                // a trainer sees only what the member sent to the trainer as well
                if (!req.get("type").equals("trainer") || Store.str(row.get("send_status")).equals("1")) {
                    rows.add(row);
                }
            }
            return ReportApi.complaints(store, req, rows);
        });
        api.on("delete_complaint.php", "delete_complaint", req -> {
            Map<String, Object> complaint = store.find("complaints", "id", req.get("id"));
            if (complaint == null) {
                return reply(0, "No such complaint");
            }
            complaint.put(req.get("type") + "_status", "1");
            return reply(1, "Complaint deleted");
        });
        api.on("api.php", "Get_Notifications", req -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : notifications(store, req)) {
                Map<String, Object> notification = new LinkedHashMap<>(row);
                notification.put("image", "");
                data.add(notification);
            }
            // no notification has a picture: an empty path lets the list draw the title's letter instead
            return reply(1, "Notifications").with("image_path", "").with("data", data);
        });
        api.on("api.php", "Delete_Notifications", req -> {
            Map<String, Object> notification = store.find("notifications", "id", req.get("nofification_id"));
            if (notification == null) {
                return reply(0, "No such notification");
            }
            if (req.has("vendor_id")) {
                store.table("notifications").removeIf(row -> sending(row).equals(sending(notification)));
            } else {
                store.table("notifications").remove(notification);
            }
            return reply(1, "Notification deleted");
        });
        api.on("api.php", "Get_PT_Trainers_List", req -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : store.where("trainers", "vendor_id", req.get("vendor_id"))) {
                Map<String, Object> trainer = new LinkedHashMap<>(row);
                trainer.put("block_status", (int) Store.num(row.get("block_status")));
                trainer.put("total_pt", String.valueOf(store.where("pt_requests", "trainer_id", Store.str(row.get("id"))).size()));
                data.add(trainer);
            }
            return reply(1, "Trainers").with("base_image_path", req.images).with("data", data);
        });
        api.on("api.php", "Add_PT_Trainer", req -> {
            store.insert("pt_requests", row(req));
            return reply(1, "Your request has been sent to the trainer");
        });
        api.on("attendance.php", "get_attendance", req -> {
            List<Map<String, Object>> rows = store.where("attendance", "member_id", req.get("member_id"));
            return reply(1, "Attendance").with("year_list", Store.years(rows, "date"))
                    .with("tota_attendance", String.valueOf(Store.inMonth(rows, "date", req.month()).size()))
                    .with("total_days", String.valueOf(req.month().lengthOfMonth()));
        });
        api.on("api.php", "Member_Attendance", req -> {
            List<Map<String, Object>> rows = store.where("attendance", "member_id", req.get("member_id"));
            Map<String, Object> attendence = new LinkedHashMap<>();
            attendence.put("total_days", req.month().lengthOfMonth());
            attendence.put("total_attendence", Store.inMonth(rows, "date", req.month()).size());
            List<Map<String, Object>> measured = store.where("measurements", "member_id", req.get("member_id"));
            List<Map<String, Object>> measurements = new ArrayList<>();
            for (Map<String, Object> row : Store.inMonth(measured, "date", req.month())) {
                Map<String, Object> measurement = new LinkedHashMap<>(row);
                measurement.put("measure_date", row.get("date"));
                measurements.add(measurement);
            }
            rows.addAll(measured);
            return reply(1, "Attendance").with("year", Store.years(rows, "date")).with("attendence", attendence)
                    .with("measurement", measurements);
        });
        api.on("reporting_api.php", "Diet_Report", req -> {
            // a diet counts in the month it was given
            List<Map<String, Object>> rows = store.where("diets", "member_id", req.get("member_id"));
            List<Map<String, Object>> diets = Store.inMonth(rows, "created_at", req.month());
            return new ApiServer.Reply().with("retData", reply(diets.isEmpty() ? 0 : 1, "Diets"))
                    .with("year", Store.years(rows, "created_at")).with("diet", diets);
        });
        api.on("reporting_api.php", "Workout_Report", req -> {
            List<Map<String, Object>> rows = store.where("member_workouts", "member_id", req.get("member_id"));
            List<Map<String, Object>> workouts = new ArrayList<>();
            for (Map<String, Object> row : Store.inMonth(rows, "date", req.month())) {
                Map<String, Object> workout = new LinkedHashMap<>(row);
                workout.put("workouts", row.get("workout_name"));
                workouts.add(workout);
            }
            return new ApiServer.Reply().with("retData", reply(workouts.isEmpty() ? 0 : 1, "Workouts"))
                    .with("year", Store.years(rows, "date")).with("workout", workouts);
        });
        api.on("api.php", "about_us", req -> {
            Map<String, Object> about = store.table("about").get(0);
            return reply(1, "About")
                    .with("description", Store.str(about.get("description")).replace("src=\"", "src=\"" + req.images))
                    .with("mobile", about.get("mobile"));
        });
        api.on("contact_us.php", "contact_us", req -> {
            store.insert("contact_messages", row(req));
            return reply(1, "Thank you, we will get back to you soon");
        });
    }

    /** Today's attendance of a member or trainer: one a day, the second is refused. */
    private static Object mark(Store store, String table, String key, String id) {
        for (Map<String, Object> row : store.where(table, key, id)) {
            if (Store.today().equals(row.get("date"))) {
                return reply(0, "You already enrolled..");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(key, id);
        row.put("date", Store.today());
        store.insert(table, row);
        return reply(1, "Attendance marked");
    }

    /** A new row of the request's fields, as the app sent them, and the day it was made. */
    private static Map<String, Object> row(ApiServer.Req req) {
        Map<String, Object> row = new LinkedHashMap<>(req.params);
        row.remove("method");
        row.put("created_at", Store.today());
        return row;
    }

    private static String name(Store store, String table, Object id) {
        Map<String, Object> row = store.find(table, "id", Store.str(id));
        return row == null ? "" : Store.str(row.get("name"));
    }

    /** The workouts given to a member, or given by a trainer, with the member's name and a numeric id. */
    private static Object workouts(Store store, String key, String value) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> row : store.where("member_workouts", key, value)) {
            Map<String, Object> workout = new LinkedHashMap<>(row);
            workout.put("id", Integer.parseInt(Store.str(row.get("id"))));
            workout.put("name", name(store, "members", row.get("member_id")));
            data.add(workout);
        }
        return reply(data.isEmpty() ? 0 : 1, data.isEmpty() ? "No workout" : "Workouts").with("data", data);
    }

    /**
     * What a Notification screen lists: a member's or a trainer's own copies, or for the gym each
     * notification it sent, once, however many received it.
     */
    private static List<Map<String, Object>> notifications(Store store, ApiServer.Req req) {
        if (req.has("member_id")) {
            return store.where("notifications", "member_id", req.get("member_id"));
        }
        if (req.has("trainer_id")) {
            return store.where("notifications", "trainer_id", req.get("trainer_id"));
        }
        Map<String, Map<String, Object>> sent = new LinkedHashMap<>();
        for (Map<String, Object> row : store.where("notifications", "vendor_id", req.get("vendor_id"))) {
            sent.putIfAbsent(sending(row), row);
        }
        return new ArrayList<>(sent.values());
    }

    /** The copies of one sending share the gym, title, message and day. */
    private static String sending(Map<String, Object> row) {
        return row.get("vendor_id") + "\n" + row.get("title") + "\n" + row.get("message") + "\n" + row.get("created_at");
    }
}
