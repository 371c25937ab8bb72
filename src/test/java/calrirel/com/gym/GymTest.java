/*
 * Robolectric tests of the owner's enquiries, notifications, maintenance and trainer-support
 * listings, plus the picker helpers that GymPlanTest imports statically. pickInDialog, choose and
 * pickDate each act on ShadowDialog.getLatestDialog, so they must be called right after the click
 * that opens the dialog, or a later dialog would be picked instead. The tests tap, type and pick
 * as a person would, wait for asynchronous answers, and check both the screens and the rows kept
 * in api.store; notificationsOf and sender clear SharedPref and sign in again, so one test can act
 * as several accounts in turn.
 */
package calrirel.com.gym;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calrirel.com.gym.Activitys.EnquiryForm;
import calrirel.com.gym.Activitys.GetEnquiry;
import calrirel.com.gym.Activitys.GrideListing;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.ListingView;
import calrirel.com.gym.Activitys.Notification;
import calrirel.com.gym.Activitys.Sendnotification;
import calrirel.com.gym.Datas.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's enquiries, notifications and maintenance and trainer support. */
public class GymTest extends ScreenTest {

    /** Picks row `position` in the full-screen list dialog the screen has just opened. */
    static void pickInDialog(int position) {
        // The dialog's list is a RecyclerView with id recycler; tapRow clicks the row at position.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), position);
    }

    /** Chooses item `index` of the list the latest alert dialog shows. */
    static void choose(int index) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row's view is built from the adapter so performItemClick gets a real view, with the
        // position also passed as the id.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        waitFor(() -> true);
    }

    /** Sets the date of the date picker the screen has just shown and confirms it. */
    static void pickDate(LocalDate date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so a LocalDate in month 6 is set as 5.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Only the positive button hands the date to the screen's listener; updating the picker
        // alone changes nothing in the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Signs in as `account` and returns all that its Notification screen shows once answered. */
    private static String notificationsOf(int role, String[] account) {
        SharedPref.clearSp();
        Home home = signIn(role, account);
        // A member reaches Notification through the options menu; owner and trainer have a Home
        // tile for it.
        if (role == 0) {
            home.onOptionsItemSelected(new RoboMenuItem(R.id.notification));
        } else {
            home.findViewById(R.id.notification).performClick();
        }
        Notification list = open(Notification.class, next(home));
        View shown = list.getWindow().getDecorView();
        // Either the empty text or at least one drawn row shows the answer has arrived.
        waitFor(() -> texts(shown).contains("No Data") || ((RecyclerView) list.findViewById(R.id.recycler)).getChildCount() > 0);
        return texts(shown);
    }

    /** The owner's way to the sender: Home's notification tile, then the list's add button; recipients item `to`. */
    private static Sendnotification sender(int to) {
        SharedPref.clearSp();
        Home home = signIn(1, OWNER);
        home.findViewById(R.id.notification).performClick();
        Notification list = open(Notification.class, next(home));
        list.findViewById(R.id.notiadd).performClick();
        Sendnotification send = open(Sendnotification.class, next(list));
        type(send, R.id.title, "Gym closed");
        type(send, R.id.message, "Closed on Monday for cleaning");
        send.findViewById(R.id.select).performClick();
        // Recipient item: these tests use 1 for all trainers, 2 for all members and trainers, 3
        // for a chosen member and 4 for a chosen trainer.
        choose(to);
        return send;
    }

    private static void sendAndConfirm(Sendnotification send) {
        send.findViewById(R.id.send).performClick();
        // The success alert is awaited, confirmed with its positive button, and the sender is
        // expected to close after.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("successfully sent"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(send::isFinishing);
    }

    /** Fills the enquiry form as a person does, through its pickers; the trainer is left to the caller. */
    private static void fillEnquiry(EnquiryForm form) {
        type(form, R.id.input_edit_fullname, "Esha Enquirer");
        type(form, R.id.input_edit_mobilenumber, "9800000099");
        type(form, R.id.input_edit_email, "esha@mail.test");
        type(form, R.id.input_edit_address, "5 Sea Road");
        type(form, R.id.input_pincode, "400005");
        type(form, R.id.occupation, "Engineer");
        form.findViewById(R.id.female).performClick();
        form.findViewById(R.id.morning).performClick();
        // the birth date picker (a library dialog) can't be drawn here: its fonts are in the library's assets
        type(form, R.id.dob_member, "3/8/1995");
        // Membership and goal come from alert lists; item 2 of the membership list is what reaches
        // the stored row as member_ship 6.
        form.findViewById(R.id.membership).performClick();
        choose(2);
        form.findViewById(R.id.fitnessgoal).performClick();
        choose(0);
        // State before city, each the first entry; the stored city is later checked as 11.
        pickPlace(form, R.id.input_state, 0);
        pickPlace(form, R.id.input_city, 0);
    }

    /**
     * A field the form rejects gets the editerror_shape background; the tests read that mark
     * instead of any message.
     */
    private static boolean marked(int id, EnquiryForm screen) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.editerror_shape;
    }

    @Test
    public void ownerAddsAnEnquiryThatTheFormChecksAndTheListThenHolds() {
        Home home = signIn(1, OWNER);
        home.findViewById(R.id.enquiry).performClick();
        GetEnquiry enquiries = open(GetEnquiry.class, next(home));
        RecyclerView list = enquiries.findViewById(R.id.recycler);
        TextView none = enquiries.findViewById(R.id.progresstext);
        // An empty enquiry list shows No data in progresstext.
        waitFor(() -> "No data".equals(none.getText().toString()));
        enquiries.findViewById(R.id.enquiry_fab).performClick();
        Intent add = next(enquiries);
        EnquiryForm form = open(EnquiryForm.class, add);
        settle();
        fillEnquiry(form);
        View save = form.findViewById(R.id.save);
        save.performClick();
        // With every field but the trainer filled, saving only shows this toast.
        assertEquals("all fileld required", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.selecttrainer).performClick();
        pickInDialog(0);

        // An address without @ must mark the email field.
        type(form, R.id.input_edit_email, "esha.mail.test");
        save.performClick();
        assertTrue(marked(R.id.input_edit_email, form));
        type(form, R.id.input_edit_email, "esha@mail.test");
        // A five-digit number must be marked while the corrected email loses its mark.
        type(form, R.id.input_edit_mobilenumber, "98000");
        save.performClick();
        assertTrue(marked(R.id.input_edit_mobilenumber, form) && !marked(R.id.input_edit_email, form));
        // None of the refused saves may have reached the add_enquiry call.
        assertFalse(api.calls.contains("add_enquiry"));

        type(form, R.id.input_edit_mobilenumber, "9800000099");
        save.performClick();
        waitFor(form::isFinishing);
        Map<String, Object> row = api.store.find("enquiries", "name", "Esha Enquirer");
        // The row ties the enquiry to vendor 1 and to the picked trainer as emp 2, with the chosen
        // membership, the typed birth date and the picked city.
        assertEquals("1|2|Esha Enquirer|6|3/8/1995|11", row.get("vendor_id") + "|" + row.get("emp_id") + "|" + row.get("name")
                + "|" + row.get("member_ship") + "|" + row.get("dob") + "|" + row.get("city"));
        // As in the workout test, the form's result is handed back by hand so the list reloads.
        shadowOf(enquiries).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> texts(list).contains("Esha Enquirer"));
        // The list row names the trainer picked in the form.
        assertTrue(texts(list).contains("Trainer: Tom Trainer"));

        // Routing get_enquiry to DOWN must leave a fresh list showing Failure.
        reroute("enquiry_report.php", "get_enquiry", DOWN);
        TextView failed = open(GetEnquiry.class).findViewById(R.id.progresstext);
        waitFor(() -> failed.getText().toString().equals("Failure"));
    }

    @Test
    public void trainersEnquiryTileOpensTheFormThatFilesTheEnquiryUnderThemAndTheirGym() {
        Home home = signIn(2, TRAINER);
        home.findViewById(R.id.enquiry).performClick();
        EnquiryForm form = open(EnquiryForm.class, next(home));
        settle();
        // A trainer gets no trainer picker; the enquiry is still filed under vendor 1 and the
        // trainer's own id.
        assertEquals(View.GONE, form.findViewById(R.id.selecttrainer).getVisibility());
        fillEnquiry(form);
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        Map<String, Object> row = api.store.find("enquiries", "name", "Esha Enquirer");
        assertEquals("1|2", row.get("vendor_id") + "|" + row.get("emp_id"));
    }

    @Test
    public void notificationToAllTrainersReachesTheTrainerAndNoMemberAndToAllMembersAndTrainersBoth() {
        // All trainers: the trainer sees the message and the member does not.
        sendAndConfirm(sender(1));
        assertTrue(notificationsOf(2, TRAINER).contains("Gym closed\nClosed on Monday for cleaning"));
        assertFalse(notificationsOf(0, MEMBER).contains("Gym closed"));
        // All members and trainers, under a new title so the earlier message can't satisfy the
        // checks.
        Sendnotification everyone = sender(2);
        type(everyone, R.id.title, "Gym open");
        sendAndConfirm(everyone);
        assertTrue(notificationsOf(0, MEMBER).contains("Gym open"));
        assertTrue(notificationsOf(2, TRAINER).contains("Gym open"));
    }

    @Test
    public void notificationsToAChosenMemberAndAChosenTrainerReachThemAloneAndAClosedPickerChoosesNobody() {
        // A copy of member 3 under another name and email becomes a second member, so picking the
        // right one matters.
        Map<String, Object> other = new LinkedHashMap<>(api.store.find("members", "id", "3"));
        other.put("name", "Nia Other");
        other.put("email", "nia@gym.test");
        api.store.insert("members", other);
        Sendnotification send = sender(3);
        send.findViewById(R.id.member_trainer).performClick();
        settle();
        // Closing the picker by its image chooses nobody; sending is then refused with a toast and
        // no request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dilogimage).performClick();
        send.findViewById(R.id.send).performClick();
        assertEquals("Select member", ShadowToast.getTextOfLatestToast());
        assertFalse(api.calls.contains("send_vendor_notification"));

        send.findViewById(R.id.member_trainer).performClick();
        settle();
        // Row 1 is the member added above, and the single stored notification must carry that
        // member's id.
        pickInDialog(1);
        sendAndConfirm(send);
        List<Map<String, Object>> sent = api.store.where("notifications", "title", "Gym closed");
        assertEquals(1, sent.size());
        assertEquals(other.get("id"), sent.get(0).get("member_id"));
        // A chosen trainer, the first row; afterwards only the added member and the trainer see
        // the message, not the first member.
        Sendnotification toTrainer = sender(4);
        toTrainer.findViewById(R.id.member_trainer).performClick();
        settle();
        pickInDialog(0);
        sendAndConfirm(toTrainer);
        assertTrue(notificationsOf(0, new String[]{"nia@gym.test", "member123"}).contains("Gym closed"));
        assertFalse(notificationsOf(0, MEMBER).contains("Gym closed"));
        assertTrue(notificationsOf(2, TRAINER).contains("Gym closed"));
    }

    @Test
    public void maintenanceAndTrainerSupportShowTheirCategoriesAndACategorysEntries() {
        Home home = signIn(1, OWNER);
        // Each case: the Home tile, a category to wait for, the category row to tap, an entry it
        // must list, an entry of another category it must not list, and a text of the first
        // entry's detail dialog.
        String[][] cases = {{"" + R.id.maintenance, "Cleaning", "0", "FixFit Services", "Sparkle Cleaners", "Treadmill, bike and bench repair"},
                {"" + R.id.trainer_support, "Yoga instructors", "1", "Dev Menon", "Asha Patel", "Experience: 4 years"}};
        for (String[] c : cases) {
            home.findViewById(Integer.parseInt(c[0])).performClick();
            GrideListing grid = open(GrideListing.class, next(home));
            RecyclerView categories = grid.findViewById(R.id.recycler);
            waitFor(() -> texts(categories).contains(c[1]));
            tapRow(categories, Integer.parseInt(c[2]));
            ListingView listing = open(ListingView.class, next(grid));
            RecyclerView entries = listing.findViewById(R.id.recycler);
            waitFor(() -> texts(entries).contains(c[3]));
            assertFalse(texts(entries).contains(c[4]));
            tapRow(entries, 0);
            Dialog detail = ShadowDialog.getLatestDialog();
            assertTrue(texts(detail.getWindow().getDecorView()).contains(c[5]));
            // The detail is dismissed so the next case's dialog is the latest one.
            detail.dismiss();
        }
    }
}
