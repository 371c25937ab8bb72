/*
 * Checks the staff record screens as the owner, a trainer and the member. It covers measurements
 * an owner saves for a member and the member's report of them, owner and trainer editing their own
 * profile, and a trainer's member list and PT records. Each test signs in, opens the next screen
 * from the intent Home's menu or buttons produced, then reads both the screen's text and the rows
 * in api.store.
 */
package calrirel.com.gym;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import calrirel.com.gym.Activitys.GetMemberForTrainer;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Measurement;
import calrirel.com.gym.Activitys.MemberReportsView;
import calrirel.com.gym.Activitys.P_T_record;
import calrirel.com.gym.Activitys.Profile_Center;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import gymapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Measurements and the member's report of them, the owner's and trainer's profile, the trainer's members and PT records. */
public class StaffRecordsTest extends ScreenTest {

    @Test
    public void measurementsSavedByTheOwnerShowInTheMembersReport() {
        // In every call in these files, the number passed to signIn goes with the role: 0 for a
        // member, 1 for an owner and 2 for a trainer.
        Home home = signIn(1, OWNER);
        settle();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.measurement));
        Measurement form = open(Measurement.class, next(home));
        settle();
        form.findViewById(R.id.member_selection).performClick();
        // Picker row 0 selects member 3, whose measurements the lookup below finds.
        tapRow(Finds.RECYCLERVIEW, 0);
        // Fields and values are parallel arrays. Biceps gets 12, which the store keeps under
        // bysaps.
        int[] fields = {R.id.height, R.id.weight, R.id.chest, R.id.lower_waist, R.id.upper_waist, R.id.thigh, R.id.arms, R.id.biceps, R.id.fat};
        String[] values = {"172", "64", "35", "31", "29", "21", "11", "12", "22"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        form.findViewById(R.id.save).performClick();
        waitFor(() -> "Measurement saved".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = api.store.find("measurements", "member_id", "3");
        // One joined string checks owner id 1 as emp_id, the height, its cm unit and the biceps
        // value in a single assertion.
        assertEquals("1/172/cm/12", saved.get("emp_id") + "/" + saved.get("height") + "/" + saved.get("unit_height") + "/" + saved.get("bysaps"));
        // A successful save clears the form.
        assertEquals("", ((TextView) form.findViewById(R.id.height)).getText().toString());

        // Clearing the preferences signs the owner out so the member can sign in.
        SharedPref.clearSp();
        home = signIn(0, MEMBER);
        settle();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.reports));
        MemberReportsView reports = open(MemberReportsView.class, next(home));
        ViewPager pages = reports.findViewById(R.id.viewpager);
        // Page 2 of the report shows the saved values with their units and today's date.
        pages.setCurrentItem(2);
        waitFor(() -> texts(pages).contains("172 cm"));
        String shown = texts(pages);
        assertTrue(shown, shown.contains(Utilss.getCurrentDate()) && shown.contains("64 kg") && shown.contains("12 inch") && shown.contains("22 %"));
    }

    @Test
    public void ownerAndTrainerEditTheirProfile() {
        // The loop runs the same edit for the owner (vendors table) and then the trainer (trainers
        // table). Index i also picks the extra field: landline for the owner, experience for the
        // trainer.
        String[][] accounts = {OWNER, TRAINER};
        String[] tables = {"vendors", "trainers"};
        for (int i = 0; i < 2; i++) {
            Home home = signIn(i + 1, accounts[i]);
            settle();
            home.onOptionsItemSelected(new RoboMenuItem(R.id.profile));
            Profile_Center profile = open(Profile_Center.class, next(home));
            assertEquals(accounts[i][0], ((TextView) profile.findViewById(R.id.email)).getText().toString());
            EditText name = profile.findViewById(R.id.name);
            // The fields stay disabled until the edit menu item is chosen.
            assertFalse(name.isEnabled());
            profile.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
            name.setText("Renamed " + i);
            type(profile, R.id.mobile_no, "98000");
            profile.findViewById(R.id.save).performClick();
            // A five-digit number is rejected with an inline error and no update call, as the
            // Update_ count below confirms.
            assertEquals("Enter a valid mobile number", ((TextView) profile.findViewById(R.id.error)).getText().toString());
            type(profile, R.id.mobile_no, "9877777777");
            type(profile, i == 0 ? R.id.landline_no : R.id.experience, "7");
            profile.findViewById(R.id.save).performClick();
            waitFor(profile::isFinishing);
            // Row 0 is read, so each table is expected to hold only the signed-in account.
            Map<String, Object> row = api.store.table(tables[i]).get(0);
            assertEquals("Renamed " + i + "/9877777777/7", row.get("name") + "/" + row.get("mobile_no") + "/" + row.get(i == 0 ? "land_line_no" : "experience"));
            assertEquals("Renamed " + i, SharedPref.getSP(AppString._NAME));
            assertEquals(".Activitys.Home", screenOf(next(profile)));
            assertEquals(1, api.calls.stream().filter(m -> m.startsWith("Update_")).count());
            // Clearing the calls and preferences lets the trainer pass count its own single
            // Update_ call and sign in fresh.
            api.calls.clear();
            SharedPref.clearSp();
        }
    }

    @Test
    public void trainerSeesOwnMembersAndPtRecords() {
        Map<String, Object> pt = new LinkedHashMap<>();
        pt.put("member_id", "3");
        pt.put("trainer_id", "2");
        // A request starting today lists with today's start date, next to the record the seed
        // already holds.
        pt.put("start_date", Store.today());
        pt.put("amount", "3000");
        api.store.insert("pt_requests", pt);
        Home home = signIn(2, TRAINER);
        settle();
        // The trainer's own members include member 3.
        GetMemberForTrainer mine = open(GetMemberForTrainer.class);
        waitFor(() -> texts(mine.findViewById(R.id.recycler_member_for_trainer)).contains("Mia Member"));

        home.findViewById(R.id.pt_record).performClick();
        P_T_record records = open(P_T_record.class, next(home));
        waitFor(() -> texts(records.findViewById(R.id.recycler)).contains("Mia Member"));
        assertTrue(texts(records.findViewById(R.id.recycler)).contains("Start date: " + Store.today()));
        tapRow(records.findViewById(R.id.recycler), 0);
        String record = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // the seed's record, started 3/5/2025
        assertTrue(record, record.contains("Expire Date : 4/5/2025"));

        // With this call failing, a freshly opened record list shows a Failure toast.
        reroute("api.php", "Get_PT_Trainers_Members_List", DOWN);
        open(P_T_record.class);
        waitFor(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
    }
}
