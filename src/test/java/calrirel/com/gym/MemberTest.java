/*
 * Runs a member's everyday tasks from Home end to end and checks each outcome in the fake API's
 * store, in toasts, or in the screens that follow. Most tests sign in as the first member, whose
 * rows carry member id 3. They walk a screen through clicks and dialog answers, then read back the
 * stored row; the attendance test also signs in as a trainer. Failure paths are forced with
 * reroute, after which a freshly opened screen must show Failure. The static store() helper adds
 * rows as if another screen had written them, and MemberReportsTest reuses it.
 */
package calrirel.com.gym;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calrirel.com.gym.Activitys.Attendence;
import calrirel.com.gym.Activitys.ChangePassword;
import calrirel.com.gym.Activitys.Complent;
import calrirel.com.gym.Activitys.ComplentView;
import calrirel.com.gym.Activitys.EditMemberProfile;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Login;
import calrirel.com.gym.Activitys.MemberFullDetails;
import calrirel.com.gym.Activitys.Notification;
import calrirel.com.gym.Activitys.PT;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import gymapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's own jobs from Home: attendance, calling the trainer, feedback, profile and password, complaints, notifications, personal training. */
public class MemberTest extends ScreenTest {

    @Test
    public void attendanceIsMarkedOnceADayAndListed() {
        Home home = signIn(0, MEMBER);
        Attendence screen = open(Attendence.class);
        // Marking attendance from the attendance screen and confirming lists today's date as the
        // first row.
        screen.findViewById(R.id.attendence).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        RecyclerView dates = screen.findViewById(R.id.recycler_attendence);
        waitFor(() -> dates.getAdapter() != null);
        assertEquals(Store.today(), texts(row(dates, 0)).trim());

        // Marking again from Home on the same day still leaves a single attendance row for member
        // 3 and saves today as the last marked date in shared preferences. A third tap is stopped
        // by that saved date alone, with a toast and no dialog.
        home.findViewById(R.id.attendence).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Utilss.getCurrentDate().equals(SharedPref.getSP(AppString.ATTENDENCE_DATE)));
        assertEquals(1, api.store.where("attendance", "member_id", "3").size());
        home.findViewById(R.id.attendence).performClick();
        assertEquals("Today ATTENDANCE already Count...", ShadowToast.getTextOfLatestToast());

        Attendence again = open(Attendence.class);
        RecyclerView listed = again.findViewById(R.id.recycler_attendence);
        waitFor(() -> listed.getAdapter() != null);
        // With INT_WHITCH set to 1, the screen opens as a view of the list and still shows today
        // first.
        RecyclerView viewed = open(Attendence.class, new Intent().putExtra(AppString.INT_WHITCH, 1)).findViewById(R.id.recycler_attendence);
        waitFor(() -> viewed.getAdapter() != null);
        assertEquals(Store.today(), texts(row(viewed, 0)).trim());
        // A second mark from this screen reaches the server, which refuses it with the Already
        // toast.
        again.findViewById(R.id.attendence).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Already...".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing shared preferences signs the member out so the trainer at index 2 can sign in.
        // A trainer's mark goes to emp_attendance with emp_id 2.
        SharedPref.clearSp();
        Home trainer = signIn(2, TRAINER);
        trainer.findViewById(R.id.attendence).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> api.store.find("emp_attendance", "date", Store.today()) != null);
        assertEquals("2", api.store.find("emp_attendance", "date", Store.today()).get("emp_id"));
        waitFor(() -> Utilss.getCurrentDate().equals(SharedPref.getSP(AppString.ATTENDENCE_DATE)));

        // the next day, the server refuses without a message
        SharedPref.putSP(AppString.ATTENDENCE_DATE, "");
        reroute("api.php", "Add_Emp_Attendance", req -> "{\"status\":0}");
        trainer.findViewById(R.id.attendence).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Waits for the second Add_Emp_Attendance call, then for pending work to settle. A status
        // 0 answer with no message leaves the saved date empty, so the trainer can try again.
        waitFor(() -> api.calls.stream().filter("Add_Emp_Attendance"::equals).count() == 2);
        awaitQuiet();
        assertEquals("", SharedPref.getSP(AppString.ATTENDENCE_DATE));
    }

    @Test
    public void callMyTrainerDialsTheTrainersNumber() {
        // CALL_PHONE is granted first so that the tap starts the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Home home = signIn(0, MEMBER);
        home.findViewById(R.id.call_trainer).performClick();
        // A lambda cannot assign a local variable, so a one-slot array keeps the intent the wait
        // finds.
        Intent[] call = new Intent[1];
        waitFor(() -> (call[0] = next(home)) != null);
        // The call uses ACTION_CALL, which dials directly, on the trainer's number.
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:9800000002", call[0].getDataString());
    }

    @Test
    public void feedbackFromTheMenuIsStored() {
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.feedback));
        // Feedback opens as a dialog rather than a screen, so its fields are found on the latest
        // dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id._input_feebbace)).setText("Friendly trainers");
        ((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4);
        form.findViewById(R.id._submit).performClick();
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> feedback = api.store.find("feedback", "member_id", "3");
        assertEquals("Friendly trainers", feedback.get("comment"));
        // The rating bar's float value is stored as text, so a rating of 4 reads 4.0.
        assertEquals("4.0", feedback.get("rating"));
    }

    @Test
    public void ownProfileIsShownAndEditedWithTheStateAndCityPicker() {
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.profile));
        MemberFullDetails profile = open(MemberFullDetails.class, next(home));
        String shown = texts(profile.getWindow().getDecorView());
        // The profile lists name, email and phone on consecutive lines.
        assertTrue(shown, shown.contains("Mia Member\nmember@gym.test\n9800000003\n") && shown.contains("Address : 22 Lake View"));
        // joined 12/1/2026 for 12 months
        assertTrue(shown, shown.contains("Expiry date : 12/1/2027"));
        // The progress bar's maximum is the plan length in days. From 12/1/2026 to 12/1/2027 is
        // 365 days, since no leap day falls between them.
        assertEquals(365, ((ProgressBar) profile.findViewById(R.id.pb)).getMax());

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        EditMemberProfile edit = open(EditMemberProfile.class, next(profile));
        // The image button starts a picker, and its result is handed back with a content URI as
        // the chosen image.
        edit.findViewById(R.id.imageuploade).performClick();
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        ((EditText) edit.findViewById(R.id.input_edit_fullname)).setText("Mia Moved");
        ((EditText) edit.findViewById(R.id.input_pincode)).setText("560001");
        // In this data set, state index 1 gives Karnataka and city index 0 gives Bengaluru.
        pickPlace(edit, R.id.input_state, 1);
        pickPlace(edit, R.id.input_city, 0);
        assertEquals("Karnataka", ((TextView) edit.findViewById(R.id.input_state)).getText().toString());
        edit.findViewById(R.id.update).performClick();
        waitFor(edit::isFinishing);

        // Saving finishes the edit screen and returns to Home, whose title now shows the new name.
        // The stored member gets the picked city's name and the new pincode.
        Home after = open(Home.class, next(edit));
        assertEquals("Mia Moved", ((TextView) after.findViewById(R.id.title)).getText().toString());
        Map<String, Object> member = api.store.find("members", "id", "3");
        assertEquals("Bengaluru 560001", member.get("city_name") + " " + member.get("pincode"));
        // Editing leaves the plan untouched, so the expiry date and the 365-day bar are unchanged.
        after.onOptionsItemSelected(new RoboMenuItem(R.id.profile));
        MemberFullDetails again = open(MemberFullDetails.class, next(after));
        shown = texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Expiry date : 12/1/2027"));
        assertEquals(365, ((ProgressBar) again.findViewById(R.id.pb)).getMax());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.profile));
        MemberFullDetails profile = open(MemberFullDetails.class, next(home));
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.changepassword));
        ChangePassword screen = open(ChangePassword.class, next(profile));
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(MEMBER[1]);
        ((EditText) screen.findViewById(R.id.newpassword)).setText("gym45678");
        ((EditText) screen.findViewById(R.id.confirmpassword)).setText("gym45679");
        screen.findViewById(R.id.save).performClick();
        // A mismatched confirmation is reported on the screen and never reaches the server.
        assertEquals("New password does not match the confirm password.", ((TextView) screen.findViewById(R.id.error)).getText().toString());
        assertFalse(api.calls.contains("Change_Password"));

        ((EditText) screen.findViewById(R.id.confirmpassword)).setText("gym45678");
        // With matching passwords the screen finishes and moves to Selection, so the member must
        // sign in again.
        screen.findViewById(R.id.save).performClick();
        waitFor(screen::isFinishing);
        assertEquals(".Activitys.Selection", screenOf(next(screen)));

        // The old password now fails with the login error text, while the new one signs in as
        // member 3.
        Login login = loginAs(0);
        ((EditText) login.findViewById(R.id.input_email)).setText(MEMBER[0]);
        ((EditText) login.findViewById(R.id.input_password)).setText(MEMBER[1]);
        login.findViewById(R.id.login).performClick();
        TextView error = login.findViewById(R.id.errorr_text);
        waitFor(() -> error.getText().toString().equals("Invalid email or password"));
        signIn(0, new String[]{MEMBER[0], "gym45678"});
        assertEquals("3", SharedPref.getSP(AppString._ID));
    }

    @Test
    public void complaintsAreWrittenListedPageByPageAndDeleted() {
        // Tops member 3 up to twenty complaints, however many the store already held. With the one
        // written below, the list then has 21.
        for (int i = api.store.where("complaints", "member_id", "3").size(); i < 20; i++) {
            store("complaints", "member_id", "3", "subject", "Old complaint " + i, "created_at", "3/1/2026");
        }
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.complaint));
        ComplentView view = open(ComplentView.class, next(home));
        RecyclerView list = view.findViewById(R.id.recycler_shop);
        // The wait holds until rows are laid out, not just until an adapter is set.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        view.findViewById(R.id.feedback).performClick();
        Intent write = next(view);
        Complent form = open(Complent.class, write);
        ((EditText) form.findViewById(R.id.subject)).setText("Cold showers");
        ((EditText) form.findViewById(R.id.message)).setText("No hot water since Monday");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        form.findViewById(R.id.send).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        Map<String, Object> sent = api.store.find("complaints", "subject", "Cold showers");
        // The stored complaint carries send status 1, vendor 1 and employee 2.
        assertEquals("1 1 2", sent.get("send_status") + " " + sent.get("vendor_id") + " " + sent.get("emp_id"));

        // Hands the form's result back to the list screen as if the form had returned, which
        // reloads the list.
        shadowOf(view).receiveResult(write, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list loads pages of ten, and each long scroll loads the next page until all 21 are
        // shown.
        for (int shown : new int[]{10, 20, 21}) {
            waitFor(() -> list.getAdapter().getItemCount() == shown);
            list.scrollBy(0, 100000);
        }
        // Scrolls back to the top and lets layout run, so row 0 is the new complaint.
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cold showers", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Tapping a row and confirming two dialogs deletes it. The count falls to 20 and the
        // complaint's member_status reads 1.
        tapRow(list, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("1", sent.get("member_status"));

        // With the complaint report down, a newly opened list shows Failure instead of rows.
        reroute("reporting_api.php", "Complaint_Report", DOWN);
        TextView failed = open(ComplentView.class).findViewById(R.id.progresstext);
        waitFor(() -> failed.getText().toString().equals("Failure"));
    }

    @Test
    public void notificationsAreListedAndOneIsDeleted() {
        // Without a signed-in user, the notification screen finishes at once.
        assertTrue("no one signed in", open(Notification.class).isFinishing());
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.notification));
        RecyclerView list = open(Notification.class, next(home)).findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        View holiday = row(list, 0);
        assertTrue(texts(holiday).contains("Holiday\nThe gym is closed on Sunday"));
        holiday.findViewById(R.id.delete).performClick();
        // On this delete dialog the negative button carries out the delete: the list empties and
        // member 3 has no notification left.
        answer(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertNull(api.store.find("notifications", "member_id", "3"));

        // With Get_Notifications down, a newly opened notification screen shows Failure.
        reroute("api.php", "Get_Notifications", DOWN);
        TextView failed = open(Notification.class).findViewById(R.id.progresstext);
        waitFor(() -> failed.getText().toString().equals("Failure"));
    }

    @Test
    public void personalTrainingIsAskedOfATrainerFromTheList() {
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.Go_for_pt));
        PT pt = open(PT.class, next(home));
        RecyclerView list = pt.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        // Makes two passes over the trainer list. The first shows the trainer with one P.T. and
        // sends a request; the second reloads and shows two.
        for (String total : new String[]{"1", "2"}) {
            // Each click on input_trainer sets a new adapter, so waiting for one different from
            // before waits for the reload.
            RecyclerView.Adapter before = list.getAdapter();
            pt.findViewById(R.id.input_trainer).performClick();
            waitFor(() -> list.getAdapter() != before);
            View tom = row(list, 0);
            assertTrue(texts(tom).contains("Tom Trainer") && texts(tom).contains("Total P.T. : " + total));
            if (total.equals("1")) {
                tom.findViewById(R.id.forpt).performClick();
                answer(DialogInterface.BUTTON_POSITIVE);
                waitFor(() -> "Your request has been sent to the trainer".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        // The latest request for member 3 names trainer 2, an amount of 3000 and today's date as
        // the start.
        List<Map<String, Object>> asked = api.store.where("pt_requests", "member_id", "3");
        Map<String, Object> request = asked.get(asked.size() - 1);
        assertEquals("2 3000 " + Utilss.getCurrentDateMMDDYY(), request.get("trainer_id") + " " + request.get("amount") + " " + request.get("start_date"));
    }

    /** Adds a row that another screen would have written. */
    static void store(String table, String... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        // The pairs alternate column and value, so an odd count throws when the last key has no
        // value. Values stay strings, and LinkedHashMap keeps the columns in the given order.
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        api.store.insert(table, row);
    }

}
