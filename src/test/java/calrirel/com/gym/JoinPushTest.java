/*
 * Drives the gym owner's join form, Firebase push handling and two link-out screens through
 * Robolectric. Results are checked in the fake API's store and call log. joinUs() opens the form
 * from the login screen and waits for the package list to load. fill() types every field, picks
 * state, city and package, and adds one opening-time row through openingTimes(). A test can then
 * submit at once, or first undo one field to reach a validation message. PaymentService is
 * installed as a shadow for this class, so its static posted field records what the payment page
 * sent.
 */
package calrirel.com.gym;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import calrirel.com.gym.Activitys.CominngSoon;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.JoinUS;
import calrirel.com.gym.Activitys.Login;
import calrirel.com.gym.Activitys.PayuMoney;
import calrirel.com.gym.Activitys.Selection;
import calrirel.com.gym.Activitys.TCActivity;
import calrirel.com.gym.service.MyFirebaseMessagingService;
import payment.PaymentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Join us, push messages, the terms pages and the coming-soon tiles. */
@Config(shadows = PaymentService.class)
public class JoinPushTest extends ScreenTest {

    /**
     * Opens the join form from the login screen reached by loginAs(1). It returns only after
     * get_packages_list has been called and no dialog is still showing, so the package picker in
     * fill() already has its list.
     */
    private static JoinUS joinUs() {
        Login login = loginAs(1);
        login.findViewById(R.id.join_us_button).performClick();
        JoinUS join = open(JoinUS.class, next(login));
        waitFor(() -> api.calls.contains("get_packages_list") && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        return join;
    }

    /** Adds an opening-time row and sets its two times through the time picker. */
    private static void openingTimes(JoinUS join, int open, int close) {
        join.findViewById(R.id.time_add_image).performClick();
        ViewGroup times = join.findViewById(R.id.time_add);
        // The newly added row is the last child of the time container. Its children 0 and 1 are
        // the opening and closing fields, in that order, and they match hours[0] and hours[1].
        ViewGroup row = (ViewGroup) times.getChildAt(times.getChildCount() - 1);
        int[] hours = {open, close};
        for (int i = 0; i < 2; i++) {
            row.getChildAt(i).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Minutes are always 0, so an open hour of 6 and a close hour of 22 reach the request
            // as 06:00AM and 10:00PM.
            picker.updateTime(hours[i], 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
        }
    }

    /**
     * Fills every required field with valid values. State index 0 and city index 1 in the place
     * pickers are stored in the request as state 1 and city 12, as anOwnerSendsAJoinRequest
     * asserts.
     */
    private static void fill(JoinUS join) {
        type(join, R.id.name, "Steel Gym");
        type(join, R.id.email, "steel@gym.test");
        type(join, R.id.contact_person, "Ravi");
        type(join, R.id.mobile_number, "9800000011");
        type(join, R.id.address, "1 Main road");
        type(join, R.id.pincode, "400001");
        type(join, R.id.number_of_trainer, "3");
        type(join, R.id.number_of_member, "80");
        type(join, R.id.services, "Cardio, weights");
        pickPlace(join, R.id.state, 0);
        pickPlace(join, R.id.city, 1);
        // Opens the package list. The click on position 1 chooses the second package, which is
        // shown as "Pro ( 9000 )" and saved as package 42.
        join.findViewById(R.id.packages_and_amount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        openingTimes(join, 6, 22);
    }

    @Test
    public void anOwnerSendsAJoinRequest() {
        JoinUS join = joinUs();
        fill(join);
        // The package field shows the package name with its amount in brackets.
        assertEquals("Pro ( 9000 )", ((EditText) join.findViewById(R.id.packages_and_amount)).getText().toString());
        ((CheckBox) join.findViewById(R.id.agree)).setChecked(true);
        join.findViewById(R.id.save).performClick();
        waitFor(() -> "Thank you, we will contact you soon".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored join request is the one just sent. Its time field holds a JSON array
        // with one object per opening-time row, and cash is the payment type when no other is
        // chosen.
        Map<String, Object> request = api.store.table("join_requests").get(0);
        assertEquals("Steel Gym", request.get("name"));
        assertEquals("1", request.get("state"));
        assertEquals("12", request.get("city"));
        assertEquals("42", request.get("package"));
        assertEquals("[{\"o_time\":\"06:00AM\",\"c_time\":\"10:00PM\"}]", request.get("time"));
        assertEquals("cash", request.get("payment_type"));
    }

    @Test
    public void theFormHoldsBackAnIncompleteRequestAndPayuOpensThePaymentPage() {
        JoinUS join = joinUs();
        fill(join);
        // The agree box is still unchecked here, so saving stops at the privacy toast before any
        // other check runs.
        join.findViewById(R.id.save).performClick();
        assertEquals("Please accept privacy and policy.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) join.findViewById(R.id.agree)).setChecked(true);
        type(join, R.id.services, "");
        join.findViewById(R.id.save).performClick();
        // An empty services field is flagged by swapping its background to the error shape, not by
        // a toast.
        assertEquals(R.drawable.editerror_shape, shadowOf(join.findViewById(R.id.services).getBackground()).getCreatedFromResId());
        type(join, R.id.services, "Cardio");
        ((ViewGroup) join.findViewById(R.id.time_add)).removeAllViews();
        // With every time row removed, the form asks for operation time, so at least one row is
        // required.
        join.findViewById(R.id.save).performClick();
        assertEquals("Fill operation time", ShadowToast.getTextOfLatestToast());
        openingTimes(join, 7, 21);

        ((RadioGroup) join.findViewById(R.id.payment_type)).check(R.id.payu);
        // Choosing PayU sends the save to the payment page instead of submitting directly.
        join.findViewById(R.id.save).performClick();
        PayuMoney payu = open(PayuMoney.class, next(join));
        // A failed payment leaves the page open and shows a toast. The Pro package's amount of
        // 9000 was still posted, and the request is stored anyway, marked online.
        waitFor(() -> "Failed payment".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payu.isFinishing());
        assertTrue(PaymentService.posted, PaymentService.posted.contains("totalAmount=9000"));
        waitFor(() -> !api.store.table("join_requests").isEmpty());
        assertEquals("online", api.store.table("join_requests").get(0).get("payment_type"));
    }

    @Test
    public void aPushTokenIsStoredAndSentAndAMessageReachesSelectionAndTheNotificationArea() {
        Context app = RuntimeEnvironment.getApplication();
        // Firebase is initialised through its content provider before the service is created.
        // Selection is opened so that a screen exists to show the push toast.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        open(Selection.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new token is saved in the ah_firebase preferences at once. Registering it also queues
        // a topic operation in Firebase's own appid preferences, and the wait holds until that
        // queue names global.
        service.onNewToken("token-7");
        assertEquals("token-7", app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("fcm_reg_id", null));
        waitFor(() -> app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!global"));

        // A data message with a message key shows a toast on the open screen and posts a
        // notification whose text is that message.
        service.onMessageReceived(new RemoteMessage.Builder("gym@fcm.googleapis.com").addData("message", "Gym closed on Sunday").build());
        waitFor(() -> "Push notification: Gym closed on Sunday".equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Gym closed on Sunday", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Signing in clears the notification area and sends the saved token, which lands in member
        // 3's device_token.
        signIn(0, MEMBER);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("token-7", api.store.find("members", "id", "3").get("device_token"));
    }

    @Test
    public void joinUsTermsLinkOpensTheCentresTermsAndShopTilesSayComingSoon() {
        JoinUS join = joinUs();
        // The agreement text carries clickable spans. The first one opens the terms screen, which
        // loads the centre's terms page.
        Spanned agree = (Spanned) ((TextView) join.findViewById(R.id.agreetext)).getText();
        agree.getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(join.findViewById(R.id.agreetext));
        TCActivity terms = open(TCActivity.class, next(join));
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.simpleWebView)).getLastLoadedUrl().endsWith("/webview/center.html"));

        // Both the shop and offers tiles lead to the same coming-soon screen, checked by its class
        // name and by its visible text.
        Home home = signIn(0, MEMBER);
        for (int tile : new int[]{R.id.shop, R.id.offers}) {
            home.findViewById(tile).performClick();
            Intent soon = next(home);
            assertEquals(".Activitys.CominngSoon", screenOf(soon));
            assertTrue(texts(open(CominngSoon.class, soon).getWindow().getDecorView()).contains("Coming soon"));
        }
    }
}
