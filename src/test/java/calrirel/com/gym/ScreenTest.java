package calrirel.com.gym;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Login;
import calrirel.com.gym.Activitys.Selection;
import calrirel.com.gym.Datas.SharedPref;
import gymapi.ApiServer;
import gymapi.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the API stand-in runs on this machine with its seed data fresh for each
 * test, and the app is pointed at it through -Dgym.api.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static ApiServer api;

    @Before
    public void startApi() throws Exception {
        if (api == null) {
            api = new ApiServer(new Store());
            System.setProperty("gym.api", api.start(0));
        }
        api.store.reset();
        api.calls.clear();
        SharedPref.init(RuntimeEnvironment.getApplication());
    }

    protected static final String[] MEMBER = {"member@gym.test", "member123"};
    protected static final String[] OWNER = {"owner@gym.test", "owner123"};
    protected static final String[] TRAINER = {"trainer@gym.test", "trainer123"};

    /** Picks the role on Selection (0 member, 1 owner, 2 trainer) and returns the Login it opens. */
    protected static Login loginAs(int role) {
        Selection selection = open(Selection.class);
        selection.findViewById(new int[]{R.id.member, R.id.owner, R.id.tranner}[role]).performClick();
        return open(Login.class, next(selection));
    }

    /** Signs in through Selection and Login as a person would, and returns the Home it opens. */
    protected static Home signIn(int role, String[] account) {
        Login login = loginAs(role);
        ((EditText) login.findViewById(R.id.input_email)).setText(account[0]);
        ((EditText) login.findViewById(R.id.input_password)).setText(account[1]);
        waitFor(login::isFinishing);
        return open(Home.class, next(login));
    }

    /** Whether Home's banner slider holds slides yet (the slider divides by its count when it has none). */
    protected static boolean hasSlides(SliderLayout slider) {
        try {
            return slider.getCurrentSlider() != null;
        } catch (ArithmeticException e) {
            return false;
        }
    }

    /** Runs the main looper, as the app's answers from the stand-in arrive, until `done` holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The screen the activity started last, or null; it is taken off the list. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String screenOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** Every text the view tree shows, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
