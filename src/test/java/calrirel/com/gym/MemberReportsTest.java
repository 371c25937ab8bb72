/*
 * Checks a signed-in member's report screen, the About and Contact us screens, and a home banner's
 * link. Each check runs against rows placed in the fake API's store. Each report tab is a fragment
 * reached through the view pager's adapter, and choose() sets its year and month in the options
 * dialog. Each tab is checked for an empty state, for the chosen month's data, and for the Failure
 * text once reroute makes its endpoint answer DOWN. Rows added with MemberTest.store before
 * sign-in are what the tabs fetch later.
 */
package calrirel.com.gym;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import calrirel.com.gym.Activitys.About;
import calrirel.com.gym.Activitys.Contactus;
import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.MapsActivity;
import calrirel.com.gym.Activitys.MemberReportsView;
import gymapi.ApiServer;

import static calrirel.com.gym.MemberTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's reports by month, About with its pictures, Contact us, and a banner's link. */
public class MemberReportsTest extends ScreenTest {

    @Test
    public void reportTabsShowTheMonthChosen() {
        // Adds one attendance day and one measurement in March 2026 for member 3, a diet row with
        // an empty day, and twenty complaints that all share one date.
        store("attendance", "member_id", "3", "date", "3/10/2026");
        store("measurements", "member_id", "3", "date", "3/12/2026", "height", "165");
        store("diets", "member_id", "3", "day", "", "breakfast", "Eggs", "created_at", "3/9/2026");
        for (int i = 0; i < 20; i++) {
            store("complaints", "member_id", "3", "subject", "Loud music " + i, "created_at", "3/1/2026");
        }
        Home home = signIn(0, MEMBER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.reports));
        MemberReportsView reports = open(MemberReportsView.class, next(home));
        ViewPager pager = reports.findViewById(R.id.viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();

        Fragment attendance = tabs.getItem(0);
        TextView attended = attendance.getView().findViewById(R.id.total_attend);
        // Before a month is chosen the attendance tab shows 0. After picking March 2026 it counts
        // the one stored day, and total days is 31, the length of March.
        waitFor(() -> attended.getText().toString().equals("Total attendence: 0"));
        choose(attendance, "2026", "3");
        waitFor(() -> attended.getText().toString().equals("Total attendence: 1"));
        assertEquals("Total days: 31", ((TextView) attendance.getView().findViewById(R.id.totaldays)).getText().toString());
        // From here the attendance call answers DOWN, so choosing the month again replaces the
        // figures with Failure.
        reroute("attendance.php", "get_attendance", DOWN);
        choose(attendance, "2026", "3");
        waitFor(() -> texts(attendance.getView()).contains("Failure"));

        Fragment diet = tabs.getItem(1);
        TextView noDiet = diet.getView().findViewById(R.id.progresstext);
        waitFor(() -> noDiet.getText().toString().equals("No Data"));
        choose(diet, "2026", "3");
        RecyclerView diets = diet.getView().findViewById(R.id.recycler);
        waitFor(() -> diets.getAdapter() != null);
        // The first diet row, Oats with banana, comes from the store's existing data, and the Eggs
        // row added above follows it.
        assertTrue(texts(row(diets, 0)).contains("Oats with banana"));
        assertTrue(texts(row(diets, 1)).contains("Eggs"));
        reroute("reporting_api.php", "Diet_Report", DOWN);
        choose(diet, "2026", "3");
        // A failed diet report both shows Failure and hides the list.
        waitFor(() -> noDiet.getText().toString().equals("Failure") && diets.getVisibility() == View.GONE);

        // The pager only builds the pages next to the current one, so it moves to tab 2 before
        // that fragment has a view. Tab 4 below needs the same step.
        pager.setCurrentItem(2);
        Fragment graph = tabs.getItem(2);
        waitFor(() -> graph.getView() != null);
        TextView noMeasure = graph.getView().findViewById(R.id.progresstext);
        waitFor(() -> noMeasure.getText().toString().equals("No Data"));
        choose(graph, "2026", "3");
        // The measurement is listed as label and value on separate lines.
        waitFor(() -> texts(graph.getView()).contains("Date\n3/12/2026\nHeight\n165"));
        // a month whose answer carries no attendance still shows its measurements
        Map<String, Object> measured = new LinkedHashMap<>();
        measured.put("measure_date", "3/20/2026");
        measured.put("height", "170");
        reroute("api.php", "Member_Attendance", req -> ApiServer.reply(1, "Attendance")
                .with("year", Collections.singletonList("2026")).with("measurement", Collections.singletonList(measured)));
        choose(graph, "2026", "3");
        waitFor(() -> texts(graph.getView()).contains("Date\n3/20/2026\nHeight\n170"));

        // Tab 3 already has a view while the pager sits on tab 2, so no page change is needed
        // here.
        Fragment workouts = tabs.getItem(3);
        TextView noWorkout = workouts.getView().findViewById(R.id.progresstext);
        waitFor(() -> noWorkout.getText().toString().equals("No Workouts"));
        choose(workouts, "2026", "3");
        RecyclerView done = workouts.getView().findViewById(R.id.recycler);
        waitFor(() -> done.getAdapter() != null);
        assertTrue(texts(row(done, 0)).contains("Date: 3/5/2026\nDay: Thursday\nSquat"));
        reroute("reporting_api.php", "Workout_Report", DOWN);
        choose(workouts, "2026", "3");
        waitFor(() -> noWorkout.getText().toString().equals("Failure"));

        pager.setCurrentItem(4);
        Fragment complaints = tabs.getItem(4);
        waitFor(() -> complaints.getView() != null);
        RecyclerView sent = complaints.getView().findViewById(R.id.recycler);
        // Complaints load ten at a time: 10, then 20, then 21. The 21st is a complaint the store
        // already held for member 3 alongside the twenty added. Scrolling far down after each
        // check requests the next page.
        for (int shown : new int[]{10, 20, 21}) {
            waitFor(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == shown);
            // a further page keeps the list where it was scrolled to
            assertTrue(shown == 10 || ((LinearLayoutManager) sent.getLayoutManager()).findFirstVisibleItemPosition() > 0);
            sent.scrollBy(0, 100000);
        }
        // The last complaint stored, Loud music 19, comes first in the list.
        assertTrue(texts(row(sent, 0)).contains("Loud music 19"));
    }

    @Test
    public void aboutShowsItsPictureAndLeadsToContactAndCallAndABannerToItsLink() {
        Home home = signIn(0, MEMBER);
        SliderLayout slider = home.findViewById(R.id.slider);
        // Waits for the banner slides to load before clicking the current one, which opens the map
        // screen on that banner's link.
        waitFor(() -> hasSlides(slider));
        home.onSliderClick(slider.getCurrentSlider());
        MapsActivity map = open(MapsActivity.class, next(home));
        String link = shadowOf((WebView) map.findViewById(R.id.simpleWebView)).getLastLoadedUrl();
        assertTrue(link, link.startsWith("https://maps.example/iron-temple-"));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        About about = open(About.class, next(home));
        TextView text = about.findViewById(R.id.about_text);
        // About loads its text with an inline picture. The picture's drawable has zero width until
        // it has loaded, hence the second wait.
        waitFor(() -> text.getText().toString().contains("Fitness for everyone, in every city."));
        ImageSpan picture = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        waitFor(() -> picture.getDrawable().getBounds().width() > 0);
        about.findViewById(R.id.call).performClick();
        // The call button dials a fixed number through a tel: URI.
        assertEquals("tel:9800000099", next(about).getDataString());

        about.findViewById(R.id.message).performClick();
        Contactus contact = open(Contactus.class, next(about));
        ((EditText) contact.findViewById(R.id.name)).setText("Mia");
        ((EditText) contact.findViewById(R.id.mobile_no)).setText("9800000003");
        ((EditText) contact.findViewById(R.id.message)).setText("Please add a yoga batch");
        contact.findViewById(R.id.send).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Confirming the dialog after sending closes the contact screen. The message is stored
        // under the signed-in member's email, not under the typed name.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(contact.isFinishing());
        assertEquals("Please add a yoga batch", api.store.find("contact_messages", "email", MEMBER[0]).get("message"));
    }

    /** Picks a year and month in a report tab's picker and confirms. */
    private static void choose(Fragment tab, String year, String month) {
        // Opens the month picker through the tab's settings menu item.
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each pair holds a spinner id and the wanted item. The id is written as a string so both
        // fit in one String array, and it is parsed back before the lookup. If no item matches,
        // the spinner keeps its current selection.
        for (String[] choice : new String[][]{{"" + R.id.spinner_year, year}, {"" + R.id.spinner_month, month}}) {
            Spinner spinner = picker.findViewById(Integer.parseInt(choice[0]));
            for (int i = 0; i < spinner.getCount(); i++) {
                if (choice[1].equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                }
            }
        }
        // Running the main looper lets the spinners' posted selection callbacks fire before OK is
        // pressed, so the dialog reads the chosen year and month.
        shadowOf(Looper.getMainLooper()).idle();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
