/*
 * Exercises the owner's and trainer's member, trainer and due screens, checking screen text and
 * api.store rows together. Forms are filled as a person would: pickPhoto feeds a real PNG through
 * the Photos provider, fillMember types every field, and saveAndReadPassword saves, reads the
 * generated password and closes the form. The list screens start their forms for a result, so each
 * test passes the finished form's result back to the list with receiveResult before checking that
 * the list reloaded. New accounts then sign in with the password read from the dialog.
 */
package calrirel.com.gym;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calrirel.com.gym.Activitys.AddMember;
import calrirel.com.gym.Activitys.DueAmountMembers;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.MemberDetails;
import calrirel.com.gym.Activitys.MemberFullDetails;
import calrirel.com.gym.Activitys.TrainerDetails;
import calrirel.com.gym.Activitys.TrainerFullDetails;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import gymapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's and trainer's members (list, details, adding, deleting), trainers and dues. */
public class StaffTest extends ScreenTest {

    /** The gallery: one picture, at `path`. */
    public static class Photos extends ContentProvider {
        /**
         * Query reads this at call time, so it must be set before the result that triggers the
         * lookup is delivered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Whatever the uri or selection, the answer is a single row with path in the image
            // DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing here: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Stores a copy of `member` as another member, who joined in 2020 and whose package has long run out. */
    private static Map<String, Object> storeExpired(Map<String, Object> member, String name) {
        // The copy keeps every other field of member, so only the name, email and joining date
        // differ.
        Map<String, Object> old = new LinkedHashMap<>(member);
        old.put("name", name);
        old.put("email", "old@gym.test");
        old.put("joining_date", "1/1/2020");
        return api.store.insert("members", old);
    }

    /** Taps the photo and picks a picture in the gallery the form opens. */
    static void pickPhoto(Activity form) throws IOException {
        // The tap must come first so next() returns the gallery intent. The result is then
        // delivered against that same intent so the form can match it to its request.
        form.findViewById(R.id.imageuploade).performClick();
        Intent pick = next(form);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 x 8 PNG gives the form a real, decodable file at the path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Photos.class, "photos");
        Photos.path = file.getPath();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
    }

    /** Fills AddMember's member form as a person would; the owner also picks the trainer (row 0). */
    static void fillMember(AddMember form) throws IOException {
        pickPhoto(form);
        pickPlace(form, R.id.input_state, 0);
        // City row 1 is the Pune stored for the new member below.
        pickPlace(form, R.id.input_city, 1);
        type(form, R.id.joiningdate, Store.today());
        type(form, R.id.input_edit_fullname, "Nia New");
        type(form, R.id.input_edit_email, "nia@gym.test");
        type(form, R.id.input_edit_mobilenumber, "9811111111");
        // The date of birth is thirty years back, written in the M/d/yyyy form used for the typed
        // dates.
        type(form, R.id.dob_member, LocalDate.now().minusYears(30).format(DateTimeFormatter.ofPattern("M/d/yyyy")));
        type(form, R.id.input_edit_address, "4 Hill Road");
        type(form, R.id.input_pincode, "411001");
        type(form, R.id.height, "170");
        type(form, R.id.weight, "70");
        for (int id : new int[]{R.id.chest, R.id.waist, R.id.waist_uper, R.id.thigh, R.id.bysaps, R.id.arms}) {
            type(form, id, "30");
        }
        type(form, R.id.input_edit_Contact_name, "Ned New");
        type(form, R.id.input_edit_Relationship, "Father");
        type(form, R.id.input_edit_Contactmobilenumber, "9822222222");
        // An amount of 6000 less 4000 paid gives the 2000 due that the form shows and stores.
        type(form, R.id.amount, "6000");
        type(form, R.id.payamount, "4000");
        ((Spinner) form.findViewById(R.id.memberspinner)).setSelection(2);
        form.findViewById(R.id.selectclass).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The trainer picker is used only when the form shows it, so one helper serves both owners
        // and trainers.
        if (form.findViewById(R.id.selecttraineer).getVisibility() == View.VISIBLE) {
            form.findViewById(R.id.selecttraineer).performClick();
            tapRow(Finds.RECYCLERVIEW, 0);
        }
        // Tapping the plus adds a medical row, and its first child is the text box filled in next.
        form.findViewById(R.id.medical_add_image).performClick();
        LinearLayout medical = form.findViewById(R.id.medical_add);
        ((EditText) ((LinearLayout) medical.getChildAt(0)).getChildAt(0)).setText("Asthma");
        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        waitFor(() -> true);
    }

    /** Saves the form and returns the password the success dialog shows; OK closes the form. */
    static String saveAndReadPassword(AddMember form, int save) {
        // The save button differs between the member and trainer forms, so callers pass its id.
        form.findViewById(save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The capture is every non-space character after "Password = ", read before the dialog is
        // closed.
        Matcher password = Pattern.compile("Password = (\\S+)").matcher(message);
        assertTrue(message, password.find());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        // The form must finish with RESULT_OK, which callers pass on to the list that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return password.group(1);
    }

    /**
     * Taps trainer row `row` and picks `item` (0 view, 1 call, 2 delete) in the bottom sheet it opens. Robolectric's
     * showDialog asks only onCreateDialog(int), so the sheet is built here through onCreateDialog(int, Bundle), which
     * the screen implements and a device's showDialog asks.
     */
    static void sheetItem(TrainerDetails trainers, int row, int item) throws ReflectiveOperationException {
        tapRow(trainers.findViewById(R.id.recycler_trainer), row);
        Method create = TrainerDetails.class.getDeclaredMethod("onCreateDialog", int.class, Bundle.class);
        create.setAccessible(true);
        // Dialog id 0 with no arguments builds the sheet the tap asked for.
        Dialog sheet = (Dialog) create.invoke(trainers, 0, null);
        sheet.show();
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // Position and id are both item, so a listener keyed on either sees the chosen entry.
        items.performItemClick(null, item, item);
        waitFor(() -> true);
    }

    @Test
    public void ownerListsCallsAndDeletesAMember() {
        // The call button's dial intent is expected with CALL_PHONE granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Home home = signIn(1, OWNER);
        settle();
        home.findViewById(R.id.member).performClick();
        MemberDetails details = open(MemberDetails.class, next(home));
        RecyclerView list = details.findViewById(R.id.recycler_member);
        waitFor(() -> texts(list).contains("Mia Member"));
        // Each member row also shows how much of the package remains.
        assertTrue(texts(list).contains("Remaining "));
        TextView progress = details.findViewById(R.id.progresstext);

        tapRow(list, 0);
        Intent open = next(details);
        MemberFullDetails full = open(MemberFullDetails.class, open);
        String shown = texts(full.getWindow().getDecorView());
        assertTrue(shown, shown.contains("member@gym.test") && shown.contains("Trainer :     Tom Trainer")
                && shown.contains("State :   Maharashtra") && shown.contains("1. None"));
        full.findViewById(R.id.fab).performClick();
        // The call button dials the member's mobile number.
        assertEquals("tel:9800000003", next(full).getDataString());

        // Delete asks for confirmation, and the positive answer removes member 3 and closes the
        // details screen.
        full.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(full::isFinishing);
        assertNull(api.store.find("members", "id", "3"));
        // Passing the details screen's result back makes the list reload. With its only member
        // gone, the list hides and shows "No data".
        shadowOf(details).receiveResult(open, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        waitFor(() -> list.getVisibility() == View.GONE && "No data".equals(progress.getText().toString()));
    }

    @Test
    public void ownerAddsAMemberWhoThenSignsIn() throws IOException {
        // An expired copy of member 3 is stored so the list holds both an expired row and an
        // active row.
        storeExpired(api.store.find("members", "id", "3"), "Old Member");
        Home home = signIn(1, OWNER);
        settle();
        home.findViewById(R.id.member).performClick();
        MemberDetails details = open(MemberDetails.class, next(home));
        settle();
        RecyclerView members = details.findViewById(R.id.recycler_member);
        waitFor(() -> texts(members).contains("Package expired"));
        // a row that showed the expired member, reused for an active one, keeps none of its red
        assertEquals(colours(row(members, 0)), colours(row(members, 1, 0)));
        details.findViewById(R.id.addmember_fab).performClick();
        Intent add = next(details);
        AddMember form = open(AddMember.class, add);
        settle();
        // a provider that answers with no cursor leaves the form as it was
        form.findViewById(R.id.imageuploade).performClick();
        shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        fillMember(form);
        // The due shows exactly once: splitting the screen text on the label yields two pieces.
        assertEquals("Due amount: 2000", ((TextView) form.findViewById(R.id.duepayment)).getText().toString());
        assertEquals(2, texts(form.getWindow().getDecorView()).split("Due amount:").length);
        // 1.20 x 70 / (1.7 x 1.7) + 0.23 x 30 - 10.8 (male) - 5.4 = 19.77
        assertEquals("19", ((TextView) form.findViewById(R.id.fat)).getText().toString());
        String password = saveAndReadPassword(form, R.id.save);

        Map<String, Object> nia = api.store.find("members", "email", "nia@gym.test");
        // Eight fields joined with slashes are checked in one assertion. They include owner 1,
        // trainer 2 named Tom Trainer, the city, the 2000 due, and the fat value 19 cut from
        // 19.77.
        assertEquals("1/2/Tom Trainer/Pune/3/weight gain/2000/19",
                nia.get("vendor_id") + "/" + nia.get("emp_id") + "/" + nia.get("trainer_name") + "/" + nia.get("city_name")
                        + "/" + nia.get("membership") + "/" + nia.get("fitness_goal") + "/" + nia.get("due_amount") + "/" + nia.get("total_fat"));
        // The stored image name must match a file the api received as an upload.
        assertTrue(api.store.uploads.containsKey(Store.str(nia.get("image"))));
        shadowOf(details).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> texts(details.findViewById(R.id.recycler_member)).contains("Nia New"));

        SharedPref.clearSp();
        // The password from the dialog signs the new member in, and the stored name shows who
        // signed in.
        signIn(0, new String[]{"nia@gym.test", password});
        assertEquals("Nia New", SharedPref.getSP(AppString._NAME));
    }

    @Test
    public void trainerAddsAMemberToOwnGymOnceTheFormIsValid() throws IOException {
        Home home = signIn(2, TRAINER);
        settle();
        home.findViewById(R.id.member).performClick();
        MemberDetails details = open(MemberDetails.class, next(home));
        waitFor(() -> texts(details.findViewById(R.id.recycler_member)).contains("Mia Member"));
        details.findViewById(R.id.addmember_fab).performClick();
        AddMember form = open(AddMember.class, next(details));
        settle();
        fillMember(form);
        // Clearing the calls after filling lets the count below prove that none of the rejected
        // saves reached the api.
        api.calls.clear();
        int[] fields = {R.id.input_edit_fullname, R.id.input_edit_email, R.id.input_edit_mobilenumber};
        // Each pass breaks one field (empty name, an email without @, a five-digit mobile), saves,
        // checks the error background, then restores the good value.
        String[] bad = {"", "nia.gym.test", "98111"};
        for (int i = 0; i < fields.length; i++) {
            EditText input = form.findViewById(fields[i]);
            String good = input.getText().toString();
            input.setText(bad[i]);
            form.findViewById(R.id.save).performClick();
            waitFor(() -> true);
            // getCreatedFromResId tells which drawable the background was built from.
            assertEquals(R.drawable.editerror_shape, shadowOf(input.getBackground()).getCreatedFromResId());
            input.setText(good);
        }
        saveAndReadPassword(form, R.id.save);
        assertEquals(1, api.calls.stream().filter("add_member"::equals).count());
        Map<String, Object> nia = api.store.find("members", "email", "nia@gym.test");
        // The trainer's new member is filed under owner 1 with trainer 2, Tom Trainer.
        assertEquals("1/2/Tom Trainer", nia.get("vendor_id") + "/" + nia.get("emp_id") + "/" + nia.get("trainer_name"));
    }

    @Test
    public void ownerAddsViewsAndDeletesTrainers() throws IOException, ReflectiveOperationException {
        Home home = signIn(1, OWNER);
        settle();
        home.findViewById(R.id.trainer).performClick();
        TrainerDetails trainers = open(TrainerDetails.class, next(home));
        RecyclerView list = trainers.findViewById(R.id.recycler_trainer);
        waitFor(() -> texts(list).contains("Tom Trainer"));
        // Item 2 deletes. Removing the only listed trainer empties the list, so the new trainer is
        // row 0 later.
        sheetItem(trainers, 0, 2);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getVisibility() == View.GONE);
        assertNull(api.store.find("trainers", "id", "2"));

        trainers.findViewById(R.id.addtrainee_fab).performClick();
        Intent add = next(trainers);
        AddMember form = open(AddMember.class, add);
        pickPhoto(form);
        pickPlace(form, R.id.input_state, 0);
        pickPlace(form, R.id.input_city, 1);
        type(form, R.id.joiningdate, Store.today());
        type(form, R.id.input_edit_name_addtrainee, "Tara Trainer");
        type(form, R.id.input_edit_email_addtrainee, "tara@gym.test");
        type(form, R.id.input_phone, "9833333333");
        type(form, R.id.dob_member, "2/3/1992");
        type(form, R.id.input_address, "9 Fort Lane");
        type(form, R.id.input_pincode, "411002");
        type(form, R.id.salary, "18000");
        type(form, R.id.experience, "3");
        ((Spinner) form.findViewById(R.id.memberspinner)).setSelection(3);
        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        waitFor(() -> true);
        // Trainer forms save with Savetrainee rather than save.
        String password = saveAndReadPassword(form, R.id.Savetrainee);
        shadowOf(trainers).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> texts(list).contains("Tara Trainer"));

        // Item 0 opens the full details of the trainer in row 0.
        sheetItem(trainers, 0, 0);
        TrainerFullDetails tara = open(TrainerFullDetails.class, next(trainers));
        waitFor(() -> texts(tara.getWindow().getDecorView()).contains("tara@gym.test"));
        String shown = texts(tara.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Manager") && shown.contains("Pune") && shown.contains("18000"));

        // With the trainer list call failing, a new TrainerDetails shows Failure in its progress
        // text.
        reroute("api.php", "get_trainers_list", DOWN);
        TextView failed = open(TrainerDetails.class).findViewById(R.id.progresstext);
        waitFor(() -> failed.getText().toString().equals("Failure"));

        SharedPref.clearSp();
        // The new trainer signs in as a trainer with the password the dialog showed.
        signIn(2, new String[]{"tara@gym.test", password});
        assertEquals("Tara Trainer", SharedPref.getSP(AppString._NAME));
    }

    @Test
    public void ownerTakesADuePaymentButNotMoreThanTheDue() {
        // Max Due copies member 3 with 8000 paid and 4000 due, and Old Due then copies Max as an
        // expired member.
        Map<String, Object> max = new LinkedHashMap<>(api.store.find("members", "id", "3"));
        max.put("name", "Max Due");
        max.put("email", "max@gym.test");
        max.put("amount_pay", "8000");
        max.put("due_amount", "4000");
        api.store.insert("members", max);
        storeExpired(max, "Old Due").put("membership", "1");
        Home home = signIn(1, OWNER);
        settle();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.dueamount));
        DueAmountMembers dues = open(DueAmountMembers.class, next(home));
        RecyclerView list = dues.findViewById(R.id.recycler_member);
        waitFor(() -> texts(list).contains("Due amount:  4000"));
        assertFalse(texts(list).contains("Mia Member"));
        // a row that showed the expired member, reused for another, is not left red
        assertEquals(colours(row(list, 0)), colours(row(list, 1, 0)));

        // Row 0 is Max Due, as the change to max checked below shows.
        tapRow(list, 0);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edit_due)).setText("4500");
        pay.findViewById(R.id.payamount).performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.edit_due)).setText("1500");
        pay.findViewById(R.id.payamount).performClick();
        // Paying 1500 leaves 4000 - 1500 = 2500 due and raises the paid amount to 8000 + 1500 =
        // 9500, with one api call and one payment row.
        waitFor(() -> texts(list).contains("Due amount:  2500"));
        assertEquals(1, api.calls.stream().filter("pay_due_amount"::equals).count());
        // This reads the map that was passed to insert, so it relies on the store updating that
        // same map.
        assertEquals("2500/9500", max.get("due_amount") + "/" + max.get("amount_pay"));
        assertEquals(1, api.store.where("payments", "member_id", Store.str(max.get("id"))).size());

        // With the due list call failing, a new DueAmountMembers shows Failure in its progress
        // text.
        reroute("due_member_list_api.php", "get_due_member_list", DOWN);
        TextView failed = open(DueAmountMembers.class).findViewById(R.id.progresstext);
        waitFor(() -> failed.getText().toString().equals("Failure"));
    }
}
