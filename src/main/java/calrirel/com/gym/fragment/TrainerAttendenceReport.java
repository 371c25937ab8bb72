/*
 * Shows one trainer's attendance for a month as a seven-column grid, with totals for attendance
 * and salary above it. The trainer id comes from the host activity's intent extra under
 * AppString._ID, and onCreateView posts it with the current month and year. onSuccess updates the
 * year list, writes the totals when the response carries them and rebuilds the grid from the data
 * rows. The menu opens a year-and-month picker, and setYearAndMonthSelect stores the chosen period
 * in months and years and posts the same request again.
 */
package calrirel.com.gym.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.AttendenceAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportTrainerAttendenceJson;
import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class TrainerAttendenceReport extends Fragment implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {
    /**
     * Wraps the report content; hidden while loading, on an empty result and on failure, shown
     * once grid rows arrive.
     */
    LinearLayout main_layout;

    RecyclerView recyclerView;
    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;


    TextView total_attend, salary;
    final List<DemoGetterSetter> trainer_add = new ArrayList<>();
    List<String> years_list = new ArrayList<>();
    List<Event> events = new ArrayList<>();

    /**
     * Cleared and refilled on each response with rows, so one month's entries never mix with the
     * previous month's.
     */
    private List<GettersSettersNew> setterses = new ArrayList<GettersSettersNew>();

    AttendenceAdapter mAdapter;
    /**
     * Hold the period last requested: the current month and year at first, then whatever the
     * picker returns.
     */
    String months, years;
    String idTrainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trainer_attendence_report, container, false);
        // Read from the hosting activity's intent, so that activity must carry the id under
        // AppString._ID.
        idTrainer = Utilss.getintentString(AppString._ID, getActivity().getIntent());

        salary = (TextView) view.findViewById(R.id.salary_report);
        main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Seven cells per row; for example 30 entries make four full rows and a fifth holding two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progresslayout = (LinearLayout) view.findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progresstext = (TextView) view.findViewById(R.id.progresstext);
        total_attend = (TextView) view.findViewById(R.id.total_attend_report);

        months = Utilss.getY_M_D(AppString.MONTH);
        years = Utilss.getY_M_D(AppString.YEAR);


        main_layout.setVisibility(View.GONE);
        // Content hidden and progress panel shown until onSuccess or onFailure updates them.
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams params = new RequestParams();
        params.put("emp_id", idTrainer);
        params.put("year", years);
        params.put("month", months);
        requestApi(params, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Trainer_Attendence_Report", 1);

        return view;
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }


    @Override
    public void onSuccess(boolean success, String response, int which) {
        ReportTrainerAttendenceJson attendenceReportJson = JsonDeserializer.deserializeJson(response, ReportTrainerAttendenceJson.class);
        // Years are replaced only by a non-empty list, so a response without years keeps the ones
        // received earlier.
        if (attendenceReportJson.year != null && attendenceReportJson.year.size() > 0) {
            years_list = attendenceReportJson.year;
        }
        // Both totals are written only when salary, attendance and totalAttendence are all
        // present; otherwise the text views keep their earlier text.
        if (attendenceReportJson.salary != null && attendenceReportJson.attendence != null && attendenceReportJson.attendence.totalAttendence != null) {
            // For example a totalAttendence of 22 and totalDays of 30 gives "Total attendence: 22
            // / 30".
            total_attend.setText("Total attendence: " + attendenceReportJson.attendence.totalAttendence + " / " + attendenceReportJson.attendence.totalDays);
            // The currency sign from the Rs string resource is placed right before the amount.
            salary.setText("Total salary: " + getResources().getString(R.string.Rs) + attendenceReportJson.salary.totalSalary);
        }

        if (attendenceReportJson.data != null && attendenceReportJson.data.size() > 0) {
            setterses.clear();
            for (int i = 0; i < attendenceReportJson.data.size(); i++) {
                setterses.add(new GettersSettersNew("0", attendenceReportJson.data.get(i)));
                mAdapter = new AttendenceAdapter(getContext(), setterses);
                // After the loop the view's adapter covers every row added to setterses.
                recyclerView.setAdapter(mAdapter);
            }
            main_layout.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
        } else {
            main_layout.setVisibility(View.GONE);
            // The grid is hidden and the panel shows "No Data" when the response has no rows.
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No Data");
        }
    }


    @Override
    public void onFailure(boolean success, String response, int which) {
        main_layout.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                DilogSimple dilogSimple = new DilogSimple();
                // Opens the picker with whatever years_list holds at that moment; the choice comes
                // back through setYearAndMonthSelect with which code 1.
                dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, Utilss.month_list(), TrainerAttendenceReport.this, 1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void setYearAndMonthSelect(boolean success, String year, String month, int which) {
        // The choice is stored before posting; no progress panel is shown here, so the current
        // content stays visible until the response replaces or hides it.
        years = year;
        months = month;
        RequestParams params = new RequestParams();
        params.put("emp_id", idTrainer);
        params.put("year", years);
        params.put("month", months);
        requestApi(params, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Trainer_Attendence_Report", 1);
    }
}
