/*
 * API stand-in: the owner's reports: trainers' reports (attendance and salary, PT, complaints), the
 * enquiry report, sales growth, the month's figures for the ledger and the saved balance sheets.
 * Every answer is counted up from the stored rows for the year and month asked for.
 */
package gymapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static gymapi.ApiServer.reply;

class ReportApi {

    /** Rows a complaint report page holds; pages count from 0. */
    private static final int PAGE = 10;

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("reporting_api.php", "Trainer_Attendence_Report", req -> {
            List<Map<String, Object>> rows = store.where("emp_attendance", "emp_id", req.get("emp_id"));
            List<String> dates = new ArrayList<>();
            for (Map<String, Object> row : Store.inMonth(rows, "date", req.month())) {
                dates.add(Store.str(row.get("date")));
            }
            Map<String, Object> trainer = store.find("trainers", "id", req.get("emp_id"));
            Map<String, Object> salary = new LinkedHashMap<>();
            salary.put("total_salary", trainer == null ? "0" : String.valueOf(earned(store, trainer, req)));
            return new ApiServer.Reply().with("year", Store.years(rows, "date"))
                    .with("attendence", reply(1, "Attendance").with("total_days", req.month().lengthOfMonth())
                            .with("total_attendence", dates.size()))
                    .with("salary", salary).with("data", dates);
        });
        api.on("reporting_api.php", "Trainer_PT_Report", req -> {
            List<Map<String, Object>> rows = store.where("pt_requests", "trainer_id", req.get("emp_id"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> row : Store.inMonth(rows, "start_date", req.month())) {
                Map<String, Object> member = store.find("members", "id", Store.str(row.get("member_id")));
                Map<String, Object> record = new LinkedHashMap<>(row);
                record.put("emp_id", row.get("trainer_id"));
                record.put("name", member == null ? "" : member.get("name"));
                record.put("image", member == null ? "" : member.get("image"));
                records.add(record);
            }
            return new ApiServer.Reply().with("image_base_url", req.images).with("year", Store.years(rows, "start_date"))
                    .with("pt_record", records).with("retData", reply(records.isEmpty() ? 0 : 1, "PT records"));
        });
        api.on("reporting_api.php", "Trainer_Complaint_Report", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("complaints", "emp_id", req.get("emp_id"))) {
                if ("1".equals(Store.str(row.get("send_status")))) {
                    rows.add(row);
                }
            }
            return complaints(store, req, rows);
        });
        api.on("reporting_api.php", "Vendor_Complaint_Report", req ->
                complaints(store, req, store.where("complaints", "vendor_id", req.get("vendor_id"))));
        api.on("enquiry_report.php", "get_enquiry", req -> {
            List<Map<String, Object>> rows = store.where("enquiries",
                    "trainer".equals(req.get("type")) ? "emp_id" : "vendor_id", req.get("emp_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.inMonth(rows, "created_at", req.month())) {
                Map<String, Object> trainer = store.find("trainers", "id", Store.str(row.get("emp_id")));
                Map<String, Object> enquiry = new LinkedHashMap<>(row);
                enquiry.put("employee_name", trainer == null ? "" : trainer.get("name"));
                list.add(enquiry);
            }
            return new ApiServer.Reply().with("year_list", Store.years(rows, "created_at")).with("enquiry_list", list);
        });
        api.on("reporting_api.php", "Vendor_Sales_Growth_Report", req -> {
            List<Map<String, Object>> payments = store.where("payments", "vendor_id", req.get("vendor_id"));
            List<Map<String, Object>> growth = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("name", Month.of(m).getDisplayName(TextStyle.SHORT, Locale.US));
                point.put("value", sum(Store.inMonth(payments, "date", YearMonth.of((int) Store.num(req.get("year")), m)), "amount"));
                growth.add(point);
            }
            List<Map<String, Object>> paid = Store.inMonth(payments, "date", req.month());
            HashSet<String> members = new HashSet<>();
            for (Map<String, Object> row : paid) {
                members.add(Store.str(row.get("member_id")));
            }
            List<Map<String, Object>> pt = new ArrayList<>();
            for (Map<String, Object> trainer : store.where("trainers", "vendor_id", req.get("vendor_id"))) {
                pt.addAll(Store.inMonth(store.where("pt_requests", "trainer_id", Store.str(trainer.get("id"))), "start_date", req.month()));
            }
            return new ApiServer.Reply().with("year", Store.years(payments, "date")).with("growth_data", growth)
                    .with("member_count", String.valueOf(pt.size())).with("total_amount", String.valueOf(sum(pt, "amount")))
                    .with("total_member", String.valueOf(members.size())).with("member_except_pt", String.valueOf(sum(paid, "amount")))
                    .with("retData", reply(1, "Sales growth"));
        });
        api.on("reporting_api.php", "Vendor_Balance_Sheet", req -> {
            long salaries = 0;
            for (Map<String, Object> trainer : store.where("trainers", "vendor_id", req.get("vendor_id"))) {
                salaries += earned(store, trainer, req);
            }
            long income = sum(Store.inMonth(store.where("payments", "vendor_id", req.get("vendor_id")), "date", req.month()), "amount");
            return reply(1, "Balance sheet").with("member_amount", String.valueOf(income))
                    .with("trainer_salary", String.valueOf(salaries));
        });
        api.on("api.php", "Add_Balance_Sheet", req -> {
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            row.remove("method");
            row.put("created_at", Store.today());
            store.insert("balance_sheets", row);
            return reply(1, "Balance sheet saved");
        });
        api.on("api.php", "Get_Balance_Sheet", req -> {
            List<Map<String, Object>> sheets = store.where("balance_sheets", "vendor_id", req.get("vendor_id"));
            List<Map<String, Object>> data = Store.inMonth(sheets, "created_at", req.month());
            long income = 0;
            long expenses = 0;
            for (Map<String, Object> sheet : data) {
                income += (long) Store.num(sheet.get("total_income")) + ledgerSum(sheet.get("earning"));
                expenses += (long) Store.num(sheet.get("total_salary")) + ledgerSum(sheet.get("expenses"));
            }
            return new ApiServer.Reply().with("data", data).with("year_list", Store.years(sheets, "created_at"))
                    .with("total_income", income).with("total_expenses", expenses);
        });
    }

    /** A page of complaints, newest first, with the sender's name and picture and each side's status. */
    static Object complaints(Store store, ApiServer.Req req, List<Map<String, Object>> rows) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = rows.size() - 1 - (int) Store.num(req.get("page")) * PAGE; i >= 0 && page.size() < PAGE; i--) {
            Map<String, Object> row = rows.get(i);
            Map<String, Object> member = store.find("members", "id", Store.str(row.get("member_id")));
            Map<String, Object> complaint = new LinkedHashMap<>(row);
            complaint.put("trainer_id", row.get("emp_id"));
            complaint.put("member_name", member == null ? "" : member.get("name"));
            complaint.put("image", member == null || Store.str(member.get("image")).isEmpty() ? "" : req.images + member.get("image"));
            for (String side : new String[]{"vendor_status", "trainer_status", "member_status"}) {
                complaint.put(side, (int) Store.num(row.get(side)));
            }
            page.add(complaint);
        }
        return new ApiServer.Reply().with("retData", reply(page.isEmpty() ? 0 : 1, "Complaints")).with("complaint", page);
    }

    /** What the trainer earned in the month asked for: the monthly salary over the days attended. */
    private static long earned(Store store, Map<String, Object> trainer, ApiServer.Req req) {
        int attended = Store.inMonth(store.where("emp_attendance", "emp_id", Store.str(trainer.get("id"))), "date", req.month()).size();
        return Math.round(Store.num(trainer.get("salary")) * attended / req.month().lengthOfMonth());
    }

    private static long sum(List<Map<String, Object>> rows, String key) {
        long total = 0;
        for (Map<String, Object> row : rows) {
            total += (long) Store.num(row.get(key));
        }
        return total;
    }

    /** The amounts of a ledger's rows, kept as the JSON text `[{"Title","Amount"}]` that Profit sends. */
    private static long ledgerSum(Object json) {
        List<Map<String, Object>> rows = new Gson().fromJson(Store.str(json), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        return rows == null ? 0 : sum(rows, "Amount");
    }
}
