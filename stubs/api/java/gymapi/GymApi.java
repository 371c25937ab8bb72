/*
 * API stand-in: the gym's enquiries, notifications sent, diets and workouts given, maintenance and trainer support.
 */
package gymapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gymapi.ApiServer.reply;

class GymApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("api.php", "add_enquiry", req -> {
            store.insert("enquiries", row(req, "vendor_id", "emp_id", "name", "state", "city", "pincode", "mobile_no",
                    "email", "gender", "batch", "dob", "anniversary_date", "address", "occupation", "member_ship", "fitness_goal"));
            return reply(1, "Enquiry added successfully");
        });
        api.on("api.php", "send_vendor_notification", req -> {
            String vendor = req.get("vendor_id");
            List<String[]> to = new ArrayList<>();
            if (req.has("member_id")) {
                to.add(new String[]{"member_id", req.get("member_id")});
            }
            if (req.has("trainer_id")) {
                to.add(new String[]{"trainer_id", req.get("trainer_id")});
            }
            // the flags count by their presence: the app sends all_trainer empty
            boolean both = req.params.containsKey("all_member_all_trainer");
            if (both || req.params.containsKey("all_member")) {
                for (Map<String, Object> member : store.where("members", "vendor_id", vendor)) {
                    to.add(new String[]{"member_id", Store.str(member.get("id"))});
                }
            }
            if (both || req.params.containsKey("all_trainer")) {
                for (Map<String, Object> trainer : store.where("trainers", "vendor_id", vendor)) {
                    to.add(new String[]{"trainer_id", Store.str(trainer.get("id"))});
                }
            }
            if (to.isEmpty()) {
                return reply(0, "No one to send to");
            }
            for (String[] who : to) {
                Map<String, Object> row = row(req, "vendor_id", "title", "message");
                row.put(who[0], who[1]);
                store.insert("notifications", row);
            }
            return reply(1, "Notification sent successfully");
        });
        api.on("api.php", "add_members_diets", req -> {
            store.insert("diets", row(req, "member_id", "emp_id", "day", "breakfast", "midmorning_snack", "lunch",
                    "afternoon_snack", "dinner", "afterdinner_snack", "start_date", "expire_date", "follow_status"));
            return reply(1, "Diet added successfully");
        });
        api.on("api.php", "Get_Vendor_Workout", req -> {
            List<Map<String, Object>> workouts = new ArrayList<>();
            for (Map<String, Object> row : store.where("vendor_workouts", "vendor_id", gymOf(store, req.get("emp_id")))) {
                Map<String, Object> workout = new LinkedHashMap<>(row);
                workout.put("image", Store.str(row.get("image")).isEmpty() ? "" : req.images + row.get("image"));
                workouts.add(workout);
            }
            return reply(workouts.isEmpty() ? 0 : 1, workouts.isEmpty() ? "No workout" : "Workouts").with("data", workouts);
        });
        api.on("api.php", "Add_Vendor_Workouts", req -> {
            Map<String, Object> row = row(req, "vendor_id", "emp_id", "workout_name", "type", "description");
            row.put("image", store.keepUpload(req, "imageUpload"));
            store.insert("vendor_workouts", row);
            return reply(1, "Workout added successfully");
        });
        api.on("api.php", "Add_Member_Workout", req -> {
            store.insert("member_workouts", row(req, "member_id", "emp_id", "workout_name", "date", "day"));
            return reply(1, "Workout added successfully");
        });
        api.on("api.php", "delete_vendor_workouts", req ->
                store.table("member_workouts").remove(store.find("member_workouts", "id", req.get("id")))
                        ? reply(1, "Workout deleted") : reply(0, "No such workout"));
        api.on("api.php", "Get_Maintenance_Categories", req -> list(store, "maintenance_categories"));
        api.on("api.php", "Get_Trainer_Support_Categories", req -> list(store, "support_categories"));
        api.on("api.php", "Get_Maintenance_List", req -> listing(store, req, "maintenance_list"));
        api.on("api.php", "Get_Trainer_Support_List", req -> listing(store, req, "support_list"));
    }

    /** A new row of the request's fields, as the app sent them, and the day it was made. */
    private static Map<String, Object> row(ApiServer.Req req, String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : fields) {
            row.put(field, req.get(field));
        }
        row.put("created_at", Store.today());
        return row;
    }

    /** The gym of a signed-in id: an owner's own id, or the gym a trainer works at. */
    private static String gymOf(Store store, String id) {
        Map<String, Object> trainer = store.find("vendors", "id", id) == null ? store.find("trainers", "id", id) : null;
        return trainer == null ? id : Store.str(trainer.get("vendor_id"));
    }

    private static Object list(Store store, String table) {
        return reply(1, "Categories").with("data", store.table(table));
    }

    private static Object listing(Store store, ApiServer.Req req, String table) {
        List<Map<String, Object>> rows = store.where(table, "cat_id", req.get("cat_id"));
        return reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "No data" : "List").with("image_path", req.images).with("data", rows);
    }
}
