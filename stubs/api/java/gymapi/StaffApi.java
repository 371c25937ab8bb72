/*
 * API stand-in: the owner's and trainer's members and trainers: lists, adding and deleting, dues, measurements, profiles, PT records.
 */
package gymapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static gymapi.ApiServer.reply;

class StaffApi {

    private static final Random RANDOM = new Random();

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("api.php", "Get_Members_List", req -> members(store, req, "vendor_id", req.get("vendor_id")));
        api.on("get_member_by_employee.php", "get_employee_members_list", req -> members(store, req, "emp_id", req.get("emp_id")));
        api.on("api.php", "delete_member", req -> store.table("members").remove(store.find("members", "id", req.get("id")))
                ? reply(1, "Member deleted") : reply(0, "Member not found"));
        api.on("api.php", "add_member", req -> {
            if (store.find("members", "email", req.get("email").trim()) != null) {
                return reply(0, "This email is already registered");
            }
            Map<String, Object> member = newPerson(store, req);
            Map<String, Object> trainer = store.find("trainers", "id", req.get("emp_id"));
            member.put("trainer_name", trainer == null ? "" : trainer.get("name"));
            store.insert("members", member);
            if (Store.num(req.get("amount_pay")) > 0) {
                payment(store, member, req.get("amount_pay"));
            }
            return reply(1, "Member added successfully").with("member_id", member.get("id")).with("password", member.get("password"));
        });
        api.on("api.php", "get_trainers_list", req -> {
            List<Map<String, Object>> trainers = new ArrayList<>();
            for (Map<String, Object> row : store.where("trainers", "vendor_id", req.get("vendor_id"))) {
                Map<String, Object> trainer = new LinkedHashMap<>(row);
                trainer.put("block_status", (int) Store.num(row.get("block_status")));
                trainer.put("total_pt", String.valueOf(store.where("pt_requests", "trainer_id", Store.str(row.get("id"))).size()));
                trainers.add(trainer);
            }
            return reply(trainers.isEmpty() ? 0 : 1, trainers.isEmpty() ? "No trainer found" : "Trainers")
                    .with("base_image_path", req.images).with("data", trainers);
        });
        api.on("api.php", "add_trainer", req -> {
            if (store.find("trainers", "email", req.get("email").trim()) != null) {
                return reply(0, "This email is already registered");
            }
            Map<String, Object> trainer = newPerson(store, req);
            trainer.put("id_type", "2");
            trainer.put("role_id", "2");
            trainer.put("block_status", "0");
            store.insert("trainers", trainer);
            return reply(1, "Trainer added successfully").with("password", trainer.get("password"));
        });
        api.on("api.php", "Get_Trainer_Profile", req -> {
            Map<String, Object> trainer = store.find("trainers", "id", req.get("emp_id"));
            return trainer == null ? reply(0, "Trainer not found")
                    : reply(1, "Trainer profile").with("image_path", req.images).with("trainer_data", trainer);
        });
        api.on("api.php", "delete_trainer", req -> store.table("trainers").remove(store.find("trainers", "id", req.get("id")))
                ? reply(1, "Trainer deleted") : reply(0, "Trainer not found"));
        api.on("api.php", "Add_Member_Measurement", req -> {
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            row.remove("method");
            row.put("created_at", Store.today());
            store.insert("measurements", row);
            return reply(1, "Measurement saved");
        });
        api.on("api.php", "Update_Vendor_Profile", req -> update(store.find("vendors", "id", req.get("vendor_id")), req, "vendor_id"));
        api.on("api.php", "Update_Employee_Profile", req -> update(store.find("trainers", "id", req.get("emp_id")), req, "emp_id"));
        api.on("api.php", "Get_Trainer_Member_List", req -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> row : store.where("members", "emp_id", req.get("trainer_id"))) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("m_name", row.get("name"));
                member.put("m_image", row.get("image"));
                members.add(member);
            }
            return reply(members.isEmpty() ? 0 : 1, members.isEmpty() ? "No member found" : "Members")
                    .with("image_base_url", req.images).with("data", members);
        });
        api.on("api.php", "Get_PT_Trainers_Members_List", req -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> row : store.where("pt_requests", "trainer_id", req.get("trainer_id"))) {
                Map<String, Object> member = store.find("members", "id", Store.str(row.get("member_id")));
                Map<String, Object> record = new LinkedHashMap<>(row);
                record.put("name", member == null ? "" : member.get("name"));
                record.put("image", member == null ? "" : member.get("image"));
                // personal training runs for a month from its start
                record.put("expire_date", Store.format(Store.date(row.get("start_date")).plusMonths(1)));
                records.add(record);
            }
            return reply(records.isEmpty() ? 0 : 1, records.isEmpty() ? "No record found" : "PT records")
                    .with("base_image_path", req.images).with("data", records);
        });
        api.on("due_member_list_api.php", "get_due_member_list", req -> {
            List<Map<String, Object>> dues = new ArrayList<>();
            for (Map<String, Object> row : store.where("members", "vendor_id", req.get("vendor_id"))) {
                if (Store.num(row.get("due_amount")) > 0) {
                    Map<String, Object> due = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "name", "membership", "total_payment", "due_amount"}) {
                        due.put(key, Store.str(row.get(key)));
                    }
                    due.put("image", imageUrl(req, row));
                    due.put("remaining_days", String.valueOf(AuthApi.remainingDays(row)));
                    dues.add(due);
                }
            }
            return reply(dues.isEmpty() ? 0 : 1, dues.isEmpty() ? "No due amount" : "Due members").with("data", dues);
        });
        api.on("pay_due_amount.php", "pay_due_amount", req -> {
            Map<String, Object> member = store.find("members", "id", req.get("member_id"));
            if (member == null) {
                return reply(0, "Member not found");
            }
            String amount = req.get("pay_amount");
            payment(store, member, amount);
            member.put("amount_pay", Store.str(Store.num(member.get("amount_pay")) + Store.num(amount)));
            member.put("due_amount", Store.str(Store.num(member.get("due_amount")) - Store.num(amount)));
            return reply(1, "Payment received");
        });
    }

    /**
     * The members of a gym (vendor_id) or of a trainer (emp_id), each as stored plus what the list and the
     * details screen show: full image URL, expiry, total and remaining days, package status.
     * type: "all", "active", "inactive" or a membership ("1", "3", "6", "12").
     */
    private static Object members(Store store, ApiServer.Req req, String key, String value) {
        String type = req.get("type");
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> row : store.where("members", key, value)) {
            long remaining = AuthApi.remainingDays(row);
            int status = remaining > 0 ? 1 : 0;
            if (type.equals("active") && status != 1 || type.equals("inactive") && status == 1
                    || type.matches("\\d+") && !type.equals(Store.str(row.get("membership")))) {
                continue;
            }
            Map<String, Object> member = AuthApi.withPackage(row);
            member.put("image", imageUrl(req, row));
            member.put("package_status", status);
            members.add(member);
        }
        return reply(members.isEmpty() ? 0 : 1, members.isEmpty() ? "No member found" : "Members").with("data", members);
    }

    /** A new member or trainer: the request's fields, a password, the photo, state and city names. */
    private static Map<String, Object> newPerson(Store store, ApiServer.Req req) {
        Map<String, Object> row = new LinkedHashMap<>(req.params);
        row.remove("method");
        row.put("password", String.valueOf(100000 + RANDOM.nextInt(900000)));
        row.put("image", store.keepUpload(req, "imageUpload"));
        Map<String, Object> state = store.find("states", "id", req.get("state"));
        Map<String, Object> city = store.find("cities", "id", req.get("city"));
        row.put("state_name", state == null ? "" : state.get("name"));
        row.put("city_name", city == null ? "" : city.get("name"));
        row.put("device_token", "");
        row.put("created_at", Store.today());
        return row;
    }

    /** One row of `payments`: money received from a member today. */
    private static void payment(Store store, Map<String, Object> member, String amount) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("vendor_id", member.get("vendor_id"));
        payment.put("member_id", member.get("id"));
        payment.put("amount", amount);
        payment.put("date", Store.today());
        store.insert("payments", payment);
    }

    /** Writes the request's fields (but the id field) into the gym's or trainer's row. */
    private static Object update(Map<String, Object> who, ApiServer.Req req, String idField) {
        if (who == null) {
            return reply(0, "Not found");
        }
        for (Map.Entry<String, String> field : req.params.entrySet()) {
            if (!field.getKey().equals(idField) && !field.getKey().equals("method")) {
                who.put(field.getKey(), field.getValue());
            }
        }
        return reply(1, "Profile updated successfully");
    }

    private static String imageUrl(ApiServer.Req req, Map<String, Object> row) {
        String image = Store.str(row.get("image"));
        return image.isEmpty() ? "" : req.images + image;
    }
}
