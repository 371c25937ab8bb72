package calrirel.com.gym;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.Login;
import calrirel.com.gym.Activitys.Selection;
import calrirel.com.gym.Activitys.StateAndCity;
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

    /** Lets the answers still on their way reach their screens before the next test begins. */
    @After
    public void drainAnswers() {
        awaitQuiet();
        if (rerouted) {
            api.stop();
            api = null;
            rerouted = false;
        }
    }

    /** Runs the main looper until the stand-in has answered everything and stayed idle a while. */
    protected static void awaitQuiet() {
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = api.busy() ? 0 : quiet[0] + 1) > 5);
    }

    private static boolean rerouted;

    /** A route that fails as a server in trouble does: the app gets an error status. */
    protected static final ApiServer.Route DOWN = req -> {
        throw new IllegalStateException("down");
    };

    /** Answers `method` of `script` with `route` for this test only; the next test gets a fresh stand-in. */
    protected static void reroute(String script, String method, ApiServer.Route route) {
        api.on(script, method, route);
        rerouted = true;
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
        login.findViewById(R.id.login).performClick();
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

    /** Waits until no progress dialog is up, that is until the screen's requests are answered. */
    protected static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Taps row `position` of a list the way a finger does (the screens listen to touches, not clicks). */
    protected static void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        // a second tap soon after the first would count as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** A row of a list, made by the list's adapter and filled for each of `positions` in turn, as a row reused in scrolling is. */
    protected static View row(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** The text colours of a member row's name and status. */
    protected static String colours(View row) {
        return ((TextView) row.findViewById(R.id.name)).getCurrentTextColor() + "/" + ((TextView) row.findViewById(R.id.status)).getCurrentTextColor();
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks a button (DialogInterface.BUTTON_...) of the alert dialog shown last. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps `field` of `form`, chooses row `row` on the StateAndCity screen it opens, and hands it back. */
    protected static void pickPlace(Activity form, int field, int row) {
        form.findViewById(field).performClick();
        Intent ask = next(form);
        StateAndCity picker = open(StateAndCity.class, ask);
        tapRow(picker.findViewById(R.id.recycler_member), row);
        shadowOf(form).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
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
