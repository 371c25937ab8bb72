package calrirel.com.gym;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import calrirel.com.gym.Activitys.Home;
import calrirel.com.gym.Activitys.MemberForReports;
import calrirel.com.gym.Activitys.MemberReportsView;
import calrirel.com.gym.Activitys.Profit;
import calrirel.com.gym.Activitys.ReportSales;
import calrirel.com.gym.Activitys.Reports;
import calrirel.com.gym.Activitys.TrainerReport;
import calrirel.com.gym.Activitys.ViewBlanceSheet;
import calrirel.com.gym.Datas.AppString;
import gymapi.ApiServer;
import gymapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's and trainer's reports, the sales chart, the ledger (Profit) and the balance sheets with their PDF. */
public class ReportTest extends ScreenTest {

    /** Opens Reports from Home's menu. */
    private static Reports reports(Home home) {
        // The menu item makes Home start Reports, and next(home) takes that Intent off Home's
        // started list, so the Reports built here gets whatever extras Home put in.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.reports));
        return open(Reports.class, next(home));
    }

    /** Chooses a year and month in the picker a screen has just opened, and confirms it. */
    @SuppressWarnings("unchecked")
    private static void pickMonth(String year, String month) {
        // The picker must be the dialog shown last; if another dialog came up after it, the
        // spinner lookups below would find nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair holds a spinner id and the label to select in it, with the year set before the
        // month.
        for (Object[] pick : new Object[][]{{R.id.spinner_year, year}, {R.id.spinner_month, month}}) {
            Spinner spinner = dialog.findViewById((Integer) pick[0]);
            // getPosition looks the label up among the adapter's own strings, so the label passed
            // in must match one of them exactly.
            spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition((String) pick[1]));
        }
        // Advancing the clock lets the spinners' posted selection callbacks run before the
        // positive button reads the chosen year and month.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // android.R.id.button1 is the positive button of a platform alert dialog.
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /** The page of a TrainerReport tab, shown. */
    private static Fragment tab(TrainerReport report, int position) {
        ViewPager pager = report.findViewById(R.id.viewpager);
        // Passing false skips the page animation, and the idle that follows lets the pager attach
        // the page before its fragment is fetched.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Waits for the page's first answer, then asks the page's picker for March 2025. */
    private static void pageForMarch2025(Fragment page, String shownFirst) {
        // Waits for the page's first load to show shownFirst, so that load's answer cannot land
        // after, and overwrite, the March answer; the empty-state text differs in case between
        // pages ("No Data" and "No data").
        waitFor(() -> texts(page.getView()).contains(shownFirst));
        // action_settings is the menu item that opens each page's month picker.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
    }

    @Test
    public void ownerPicksAMemberAndGetsTheirReports() {
        Reports reports = reports(signIn(1, OWNER));
        // As these tests use the owner's list, row 0 opens the member picker, row 1 the trainer
        // choice and row 2 the sales chart.
        tapRow(reports.findViewById(R.id.recycler), 0);
        Intent pick = next(reports);
        MemberForReports members = open(MemberForReports.class, pick);
        tapRow(members.findViewById(R.id.recycler_member), 0);
        // The picker finishes with a result, so the test hands its result code and intent to
        // Reports, as onActivityResult would receive them.
        assertTrue(members.isFinishing());
        shadowOf(reports).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        Intent opened = next(reports);
        // "3" is the id of Mia Member, the first row of the member list.
        assertEquals("3", opened.getStringExtra(AppString._ID));
        MemberReportsView view = open(MemberReportsView.class, opened);
        assertEquals(5, ((TabLayout) view.findViewById(R.id.tabs)).getTabCount());
        assertTrue(texts(view.getWindow().getDecorView()).contains("Mia Member"));

        // a row that showed a member whose package ends today, reused for an active one, is not left red
        reroute("api.php", "Get_Members_List", req -> ApiServer.reply(1, "Members").with("data", Arrays.asList(
                row("id", "3", "name", "Mia Member", "membership", "1", "remaining_days", "0", "package_status", "1", "image", ""),
                row("id", "4", "name", "Ned Member", "membership", "12", "remaining_days", "200", "package_status", "1", "image", ""))));
        // A fresh picker, opened with no intent, loads the rerouted two-row list.
        RecyclerView again = open(MemberForReports.class).findViewById(R.id.recycler_member);
        waitFor(() -> again.getAdapter() != null);
        // row(again, 0, 1) binds one holder first to Mia (0 days left) and then to Ned, as a
        // recycled row would be; its colours must equal those of a holder bound to Ned alone.
        assertEquals(colours(row(again, 1)), colours(row(again, 0, 1)));

        // With the list request failing, the progress text must end up as "Failure".
        reroute("api.php", "Get_Members_List", DOWN);
        TextView wait = open(MemberForReports.class, pick).findViewById(R.id.progresstext);
        waitFor(() -> wait.getText().toString().equals("Failure"));
    }

    @Test
    public void ownerPicksATrainerAndSeesTheMonthsAttendanceAndSalary() {
        Reports reports = reports(signIn(1, OWNER));
        tapRow(reports.findViewById(R.id.recycler), 1);
        // For a trainer the choice opens in a dialog, not a new screen, so the test waits until
        // the dialog's list exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 0);
        Intent opened = next(reports);
        assertEquals("2", opened.getStringExtra(AppString._ID));
        // Tab 1 of TrainerReport is the attendance page.
        Fragment attendance = tab(open(TrainerReport.class, opened), 1);
        pageForMarch2025(attendance, "No Data");
        // The second day appearing shows the March answer has been drawn.
        waitFor(() -> texts(attendance.getView()).contains("3/4/2025"));
        String shown = texts(attendance.getView());
        // Two attended days against the 31 days of March.
        assertTrue(shown, shown.contains("Total attendence: 2 / 31"));
        // This matches the daily rate the profit test works out, 20000 / 31 per day: 2 days give
        // 1290.32, shown as 1290.
        assertTrue(shown, shown.contains("Total salary: Rs.1290"));
        assertTrue(shown, shown.contains("3/3/2025"));

        // an answer with the salary but no attendance still shows the days attended
        reroute("reporting_api.php", "Trainer_Attendence_Report", req -> new ApiServer.Reply().with("year", Arrays.asList("2025"))
                .with("salary", row("total_salary", "0")).with("data", Arrays.asList("3/9/2025")));
        // Picking the same month again sends the rerouted request.
        attendance.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
        waitFor(() -> texts(attendance.getView()).contains("3/9/2025"));
        reroute("reporting_api.php", "Trainer_Attendence_Report", DOWN);
        attendance.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
        // The old dates must also vanish, so a failed answer clears the list instead of leaving
        // the last month on screen.
        waitFor(() -> texts(attendance.getView()).contains("Failure") && !texts(attendance.getView()).contains("3/9/2025"));
    }

    @Test
    public void trainersOwnReportsFollowThePickedMonth() {
        // The 20 complaints inserted here, together with the seed data, make the complaints list
        // long enough to load in pages.
        for (int i = 0; i < 20; i++) {
            api.store.insert("complaints", row("emp_id", "2", "send_status", "1", "subject", "Noisy fan " + i, "created_at", "3/7/2025"));
        }
        Reports reports = reports(signIn(2, TRAINER));
        tapRow(reports.findViewById(R.id.recycler), 0);
        Intent opened = next(reports);
        assertEquals("2", opened.getStringExtra(AppString._ID));
        TrainerReport report = open(TrainerReport.class, opened);
        Fragment pt = tab(report, 0);
        // The PT page shows "No data" until its first answer.
        pageForMarch2025(pt, "No data");
        waitFor(() -> texts(pt.getView()).contains("Mia Member"));
        assertTrue(texts(pt.getView()).contains("Amount: Rs.3000"));
        pt.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // April has no PT rows, so Mia's entry must give way to "No data".
        pickMonth("2025", "4");
        waitFor(() -> texts(pt.getView()).contains("No data"));
        assertFalse(texts(pt.getView()).contains("Mia Member"));
        reroute("reporting_api.php", "Trainer_PT_Report", DOWN);
        pt.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
        waitFor(() -> texts(pt.getView()).contains("Failure"));
        // Tab 2 is the sent-complaints page.
        Fragment complaints = tab(report, 2);
        RecyclerView sent = complaints.getView().findViewById(R.id.recycler);
        // Scrolling to the end loads the next page: 10 rows, then 20, then 21, which is the 20
        // inserted plus one more from the seed data.
        for (int shown : new int[]{10, 20, 21}) {
            // The lambda captures the loop's shown, which is effectively final for each pass.
            waitFor(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == shown);
            sent.scrollBy(0, 100000);
        }
        waitFor(() -> texts(complaints.getView()).contains("Broken treadmill"));
        // Tab 3 is the enquiries page.
        Fragment enquiries = tab(report, 3);
        pageForMarch2025(enquiries, "No data");
        waitFor(() -> texts(enquiries.getView()).contains("Eli Enquirer"));
        reroute("enquiry_report.php", "get_enquiry", DOWN);
        enquiries.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
        waitFor(() -> texts(enquiries.getView()).contains("Failure"));
    }

    @Test
    public void salesChartPlotsTheYearsPaymentsByMonth() {
        Reports reports = reports(signIn(1, OWNER));
        tapRow(reports.findViewById(R.id.recycler), 2);
        ReportSales sales = open(ReportSales.class, next(reports));
        TextView members = sales.findViewById(R.id.total_no_member);
        // Waits for the first fill, so the March answer is the last one to arrive.
        waitFor(() -> members.getText().length() > 0);
        sales.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "3");
        // The label keeps two spaces after the colon.
        waitFor(() -> members.getText().toString().equals("Total no member / price:  1 / 4000"));
        assertEquals("Total P.T. / price:  1 / 3000", ((TextView) sales.findViewById(R.id.total_pt)).getText().toString());
        List<Float> values = new ArrayList<>();
        // The first series holds one point per month, January to December; the payments fall into
        // March (4000) and May (2500).
        for (ValueLinePoint point : ((ValueLineChart) sales.findViewById(R.id.cubiclinechart)).getDataSeries().get(0).getSeries()) {
            values.add(point.getValue());
        }
        assertEquals(Arrays.asList(0f, 0f, 4000f, 0f, 2500f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), values);

        // A raw JSON answer with an empty growth_data must zero both totals and leave the chart
        // with no series.
        reroute("reporting_api.php", "Vendor_Sales_Growth_Report", req -> "{\"year\":[\"2025\"],\"growth_data\":[]}");
        sales.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("2025", "4");
        waitFor(() -> members.getText().toString().equals("Total no member / price:  0 / 0"));
        assertTrue(((ValueLineChart) sales.findViewById(R.id.cubiclinechart)).getDataSeries().isEmpty());
    }

    /** Fills the empty last row of a ledger column (Profit's earnings or expenses). */
    private static void fillRow(LinearLayout column, String title, String amount) {
        ((EditText) column.getChildAt(column.getChildCount() - 2)).setText(title);
        ((EditText) ((LinearLayout) column.getChildAt(column.getChildCount() - 1)).getChildAt(0)).setText(amount);
    }

    /**
     * Pairs the arguments in order as key, value, key, value in a LinkedHashMap, which keeps
     * insertion order; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    @Test
    public void profitTakesTheMonthsFiguresAddsRowsAndSavesTheSheetThatTheBalanceSheetsAndItsPdfShow() throws Exception {
        // Empties both tables, so the month's figures come only from today's 1500 payment and one
        // attendance day.
        api.store.table("payments").clear();
        api.store.table("emp_attendance").clear();
        api.store.insert("payments", row("vendor_id", "1", "member_id", "3", "amount", "1500", "date", Store.today()));
        api.store.insert("emp_attendance", row("emp_id", "2", "date", Store.today()));
        // One day of a 20000 monthly salary: in a 30-day month 20000 / 30 = 666.67, rounded to
        // 667.
        long salary = Math.round(20000.0 / YearMonth.now().lengthOfMonth());
        Home home = signIn(1, OWNER);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.profit));
        Profit profit = open(Profit.class, next(home));
        TextView income = profit.findViewById(R.id.memberincome);
        waitFor(() -> income.getText().length() > 0);
        assertEquals("Rs.1500", income.getText().toString());
        assertEquals("Rs." + salary, ((TextView) profit.findViewById(R.id.trainerout)).getText().toString());
        // text_earn adds an empty row to the earnings column, which fillRow then fills.
        profit.findViewById(R.id.text_earn).performClick();
        fillRow(profit.findViewById(R.id.earning), "Locker rent", "700");
        profit.findViewById(R.id.text_lose).performClick();
        fillRow(profit.findViewById(R.id.lose), "Electricity", "900");
        profit.findViewById(R.id.getvalue).performClick();
        // In a 30-day month this is 1500 + 700 - 667 - 900 = 633.
        long left = 1500 + 700 - salary - 900;
        assertEquals("Rs." + left, ((TextView) profit.findViewById(R.id.show_totalbal)).getText().toString());
        // Confirms the save dialog that getvalue opened.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !api.store.table("balance_sheets").isEmpty());
        // a save the server refuses gives the ledger back
        reroute("api.php", "Add_Balance_Sheet", req -> ApiServer.reply(0, "Not saved"));
        profit.findViewById(R.id.getvalue).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // A refused save must bring the ledger form back rather than leave the progress view up.
        waitFor(() -> profit.findViewById(R.id.main_layout).isShown());
        reroute("api.php", "Add_Balance_Sheet", DOWN);
        profit.findViewById(R.id.getvalue).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> texts(profit.findViewById(R.id.progresslayout)).contains("Failure"));
        assertTrue(profit.findViewById(R.id.main_layout).isShown());

        profit.onOptionsItemSelected(new RoboMenuItem(R.id.view));
        ViewBlanceSheet sheets = open(ViewBlanceSheet.class, next(profit));
        TextView balance = sheets.findViewById(R.id.show_totalbal);
        waitFor(() -> balance.getText().length() > 0);
        // This screen puts two spaces after "Rs.".
        assertEquals("Rs.  " + left, balance.getText().toString());
        // 2200 is the member income of 1500 plus the 700 added row.
        assertEquals("Rs.2200", ((TextView) sheets.findViewById(R.id.total_income)).getText().toString());
        assertTrue(texts(sheets.findViewById(R.id.recycler_member)).contains("Locker rent\nRs.700"));

        // downlod writes the PDF and starts a viewer for it, which handedOverPdf picks up.
        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.downlod));
        String pdf = handedOverPdf(sheets);
        assertTrue(pdf, pdf.contains("Iron Temple Gym  Ledger"));
        assertTrue(pdf, pdf.contains("Total income: Rs. 2200"));
        assertTrue(pdf, pdf.contains("Locker rent: Rs.700"));
        assertTrue(pdf, pdf.contains("Electricity: Rs.900"));

        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // Picks next month in the same year (January in December), a month with no saved sheet.
        pickMonth("" + LocalDate.now().getYear(), "" + (LocalDate.now().getMonthValue() % 12 + 1));
        waitFor(() -> texts(sheets.findViewById(R.id.progresslayout)).contains("No Record Found"));
        // With no record the balance falls back to Rs. 0, and the PDF below shows zero totals and
        // no rows.
        assertEquals("Rs.  0", balance.getText().toString());
        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.downlod));
        pdf = handedOverPdf(sheets);
        assertTrue(pdf, pdf.contains("Total income: Rs. 0") && !pdf.contains("Locker rent"));

        // a month answered without totals, then a failed answer
        reroute("api.php", "Get_Balance_Sheet", req -> "{\"data\":[]}");
        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // The current month again, answered with an empty data list and no totals.
        pickMonth("" + LocalDate.now().getYear(), "" + LocalDate.now().getMonthValue());
        waitFor(() -> texts(sheets.findViewById(R.id.progresslayout)).contains("No Record Found"));
        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.downlod));
        pdf = handedOverPdf(sheets);
        // Without totals in the answer the PDF has no "Total income" line at all.
        assertTrue(pdf, !pdf.contains("Total income"));
        reroute("api.php", "Get_Balance_Sheet", DOWN);
        sheets.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        pickMonth("" + LocalDate.now().getYear(), "" + LocalDate.now().getMonthValue());
        waitFor(() -> texts(sheets.findViewById(R.id.progresslayout)).contains("Failure"));
        reroute("reporting_api.php", "Vendor_Balance_Sheet", DOWN);
        // A fresh Profit whose figures request fails shows "Failure" in its progress layout.
        Profit down = open(Profit.class);
        waitFor(() -> texts(down.findViewById(R.id.progresslayout)).contains("Failure"));
    }

    /** The PDF's text, once the screen has handed it over as a content URI that the viewer may read. */
    private static String handedOverPdf(ViewBlanceSheet sheets) throws IOException {
        // The Intent the screen started last is the viewer request for the PDF.
        Intent view = next(sheets);
        // The file goes out as a FileProvider content URI with the PDF MIME type, not as a file
        // path.
        assertEquals("application/pdf content://calrirel.com.gym.fileprovider/pdf/FITNESSCAP.pdf", view.getType() + " " + view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reads page 1 of the file the screen wrote under external storage, at PDF/FITNESSCAP.pdf.
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDF/FITNESSCAP.pdf");
        return PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
    }
}
