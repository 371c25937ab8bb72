/*
 * API stand-in: signing in and out for the three roles, forgotten passwords, and what Home reads
 * after a login (logo, banners, remaining days).
 */
package gymapi;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gymapi.ApiServer.reply;

class AuthApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("api.php", "member_login", req -> login(store, req, "members"));
        api.on("api.php", "vendor_login", req -> login(store, req, "vendors"));
        api.on("api.php", "trainer_login", req -> login(store, req, "trainers"));
        api.on("api.php", "Member_Forget_Password", req -> forgot(store, req, "members"));
        api.on("api.php", "Vendor_Forget_Password", req -> forgot(store, req, "vendors"));
        api.on("api.php", "Employee_Forget_Password", req -> forgot(store, req, "trainers"));
        api.on("member_management_api.php", "get_logo", req -> {
            Map<String, Object> vendor = store.find("vendors", "id", req.get("vendor_id"));
            return vendor == null ? reply(0, "No gym found")
                    : reply(1, "Logo").with("logo_image", req.images + Store.str(vendor.get("logo_image")));
        });
        api.on("api.php", "home_page_banner", req -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> row : store.where("banners", "vendor_id", req.get("vendor_id"))) {
                Map<String, Object> banner = new LinkedHashMap<>(row);
                banner.put("image", req.images + row.get("image"));
                banners.add(banner);
            }
            return reply(banners.isEmpty() ? 0 : 1, banners.isEmpty() ? "No banner" : "Banners").with("data", banners);
        });
        api.on("api.php", "Get_Member_Remaining_Days", req -> {
            Map<String, Object> who = store.find("vendor".equals(req.get("type")) ? "vendors" : "members", "id", req.get("member_id"));
            return who == null ? reply(0, "Not found") : reply(1, "Remaining days").with("remaning_days", remainingDays(who));
        });
        api.on("api.php", "logout", req -> {
            for (String[] role : new String[][]{{"member_id", "members"}, {"vendor_id", "vendors"}, {"trainer_id", "trainers"}}) {
                Map<String, Object> who = store.find(role[1], "id", req.get(role[0]));
                if (who != null) {
                    who.put("device_token", "");
                    return reply(1, "Logout successfully");
                }
            }
            return reply(0, "Not signed in");
        });
    }

    private static Object login(Store store, ApiServer.Req req, String table) {
        Map<String, Object> who = store.find(table, "email", req.get("email").trim());
        if (who == null || !Store.str(who.get("password")).equals(req.get("password"))) {
            return reply(0, "Invalid email or password");
        }
        who.put("device_token", req.get("device_token"));
        ApiServer.Reply out = reply(1, "Login successfully")
                .with("cart_qty", store.where("cart", "user_id", Store.str(who.get("id"))).size())
                .with("image_path", req.images)
                .with("data", table.equals("members") ? withPackage(who) : who);
        if (table.equals("vendors")) {
            out.with("banner_image", req.images + who.get("banner_image"));
        }
        return out;
    }

    /**
     * Only looks the email up in the table; despite what its reply says, this stub changes no
     * password and sends no mail.
     */
    private static Object forgot(Store store, ApiServer.Req req, String table) {
        return store.find(table, "email", req.get("email").trim()) == null
                ? reply(0, "This email is not registered with us")
                : reply(1, "Your new password has been sent to your email address");
    }

    /** Days from today to the end of the membership: joining date plus `membership` months. */
    static long remainingDays(Map<String, Object> who) {
        LocalDate end = Store.date(who.get("joining_date")).plusMonths((long) Store.num(who.get("membership")));
        return ChronoUnit.DAYS.between(LocalDate.now(), end);
    }

    /** A member as stored plus the membership's expiry date, its total and its remaining days. */
    static Map<String, Object> withPackage(Map<String, Object> row) {
        LocalDate joined = Store.date(row.get("joining_date"));
        LocalDate end = joined.plusMonths((long) Store.num(row.get("membership")));
        Map<String, Object> member = new LinkedHashMap<>(row);
        member.put("pack_expiry_date", Store.format(end));
        member.put("total_days", String.valueOf(ChronoUnit.DAYS.between(joined, end)));
        member.put("remaining_days", String.valueOf(remainingDays(row)));
        return member;
    }
}
