package calrirel.com.gym;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Login;
import calrirel.com.gym.Activitys.Selection;
import calrirel.com.gym.Activitys.Splace;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, role choice, sign-in, forgotten password and sign-out. */
public class SessionTest extends ScreenTest {

    /**
     * The order must match Splace's request, since assertArrayEquals compares element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The screen Splace opens 2 s after the permissions it asks for are granted. */
    private static String splaceGoesTo() {
        Splace splace = open(Splace.class);
        // Splace must request exactly these permissions as soon as it is set up.
        assertArrayEquals(PERMISSIONS, shadowOf(splace).getLastRequestedPermission().requestedPermissions);
        // The grant is made on the application shadow as well, so permission checks agree with the
        // result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splace.onRequestPermissionsResult(10, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Advancing the clock by 2 s runs Splace's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screenOf(next(splace));
    }

    @Test
    public void splaceAsksForPermissionsThenOpensSelectionWithoutSessionAndHomeWithOne() {
        assertEquals(".Activitys.Selection", splaceGoesTo());
        // The second run denies the permissions on the shadow, yet still reports them granted to
        // Splace; with _ID stored it then goes to Home.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        SharedPref.putSP(AppString._ID, "3");
        assertEquals(".Activitys.Home", splaceGoesTo());
    }

    @Test
    public void selectionStoresTheRoleAndOpensLogin() {
        String[] roles = {AppString.MEMBER, AppString.VENDOR, AppString.TRAINER};
        int[] images = {R.id.member, R.id.owner, R.id.tranner};
        for (int i = 0; i < 3; i++) {
            Selection selection = open(Selection.class);
            selection.findViewById(images[i]).performClick();
            Intent login = next(selection);
            assertEquals(".Activitys.Login", screenOf(login));
            // The tapped image's index, 0 to 2, goes to Login as the SELECTION extra.
            assertEquals(i, login.getIntExtra(AppString.SELECTION, -1));
            assertEquals(roles[i], SharedPref.getSP(AppString.SELECTION_NAME));
        }
    }

    @Test
    public void eachRoleSignsInToItsHome() {
        String[][] accounts = {MEMBER, OWNER, TRAINER};
        // Each id is a tile found only on that role's Home: member, owner, trainer in turn.
        int[] tiles = {R.id.call_trainer, R.id.trainer, R.id.pt_record};
        for (int role = 0; role < 3; role++) {
            Home home = signIn(role, accounts[role]);
            assertEquals(accounts[role][0], SharedPref.getSP(AppString._EMAIL));
            assertTrue(SharedPref.getSP(AppString._LOGO).endsWith("/Api/uploads/logo.png"));
            assertNotNull(home.findViewById(tiles[role]));
            RoboMenu menu = new RoboMenu(home);
            home.onCreateOptionsMenu(menu);
            assertNotNull(menu.findItem(R.id.logout));
            SliderLayout slider = home.findViewById(R.id.slider);
            // hasSlides guards against the slider's division by a zero slide count.
            waitFor(() -> hasSlides(slider));
            TextView days = home.findViewById(R.id.setdays);
            // The trainer's Home keeps the days count hidden; the other roles show an integer,
            // which may be negative.
            if (role == 2) {
                assertEquals(View.GONE, days.getVisibility());
            } else {
                waitFor(() -> days.getVisibility() == View.VISIBLE);
                assertTrue(days.getText().toString().matches("-?\\d+"));
            }
            // Clearing the stored session lets the next role start signed out.
            SharedPref.clearSp();
        }
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndBadEmailIsNotSent() {
        Login login = loginAs(0);
        EditText email = login.findViewById(R.id.input_email);
        EditText password = login.findViewById(R.id.input_password);
        TextView error = login.findViewById(R.id.errorr_text);
        email.setText(MEMBER[0]);
        // Typing key by key, then settling, shows that typing alone sends no login request.
        for (char key : "wrong-password".toCharArray()) {
            password.append(String.valueOf(key));
        }
        settle();
        assertFalse("typing sends nothing", api.calls.contains("member_login"));
        login.findViewById(R.id.login).performClick();
        waitFor(() -> error.getText().length() > 0 && api.calls.contains("member_login"));
        assertEquals("Invalid email or password", error.getText().toString());
        assertNull(next(login));
        // An empty string means no member id was stored.
        assertEquals("", SharedPref.getSP(AppString._ID));

        api.calls.clear();
        for (String bad : new String[]{"", "member.gym.test"}) {
            email.setText(bad);
            login.findViewById(R.id.login).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(api.calls.isEmpty());
    }

    @Test
    public void forgottenPasswordIsSentForAKnownEmailOnly() {
        Login login = loginAs(1);
        login.findViewById(R.id.forgot_password).performClick();
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.forgot_input_email)).setText("nobody@gym.test");
        ((Button) form.findViewById(R.id.forgot_submit)).performClick();
        // An unknown email keeps the form open and shows the refusal toast.
        waitFor(() -> "This email is not registered with us".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.forgot_input_email)).setText(OWNER[0]);
        ((Button) form.findViewById(R.id.forgot_submit)).performClick();
        // A known owner email closes the form and sends Vendor_Forget_Password, and another dialog
        // stays shown.
        waitFor(() -> !form.isShowing());
        assertEquals("Vendor_Forget_Password", api.calls.get(api.calls.size() - 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheStart() {
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        // Logout finishes Home, opens Selection, empties the stored id and calls the logout
        // method.
        waitFor(home::isFinishing);
        assertEquals(".Activitys.Selection", screenOf(next(home)));
        assertEquals("", SharedPref.getSP(AppString._ID));
        assertTrue(api.calls.contains("logout"));
    }
}
