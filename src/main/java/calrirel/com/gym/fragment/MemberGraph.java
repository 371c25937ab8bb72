/*
 * Shows a member's measurements for one month in a horizontal list, requested through the
 * Member_Attendance method. onCreateView hides main_layout, shows the wait state and requests the
 * current year and month from Utilss.getY_M_D; setYearAndMonthSelect repeats the request for a
 * month picked in the dialog. The response is kept in memberReports, its year list, when present,
 * feeds the dialog, and its measurement list decides between showing the list and No Data. The
 * attendance block of the response is checked but changes nothing on screen.
 */
package calrirel.com.gym.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.MeasurmentReportsAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.MemberReportsViewJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class MemberGraph extends Fragment implements NetworkManager.onCallback,DilogSimple.setYearAndMonth{
    /**
     * Holds the latest parsed response; each response replaces it.
     */
    MemberReportsViewJson memberReports;
    RecyclerView recyclerView;
    View view;
    String idMember;
    LinearLayout main_layout,progresslayout;
    ProgressBar progressBar;
    TextView progresstext;
    /**
     * Starts empty; only a response with a non-null year list fills it, so an absent one keeps the
     * previous years.
     */
    List<String> years_list = new ArrayList<>();
    List<String> month_list = new ArrayList<>();
    private Calendar calendar;
    private int year, month, day;
    String months, years;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.report_member_physical, container, false);
        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        months = Utilss.getY_M_D(AppString.MONTH);
        years = Utilss.getY_M_D(AppString.YEAR);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Horizontal layout, so measurement entries scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        main_layout=view.findViewById(R.id.main_layout);
        progresslayout = view.findViewById(R.id.progresslayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        RequestParams requestParams=new RequestParams();
        requestParams.put("member_id", idMember);
        requestParams.put("year", years);
        requestParams.put("month", months);
        // main_layout stays hidden until a response has at least one measurement.
        main_layout.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0,progresslayout, progresstext, progressBar, "Please wait...");
        requestApi( requestParams, "https://gym-api.example/app/admin//Api/api.php?method=Member_Attendance", 1);
        // Fixed month list for the dialog; years come only from responses.
        month_list = Utilss.month_list();
        return view;
    }
    private void requestApi(RequestParams requestParams, String url, int type) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true,type);
    }

    @Override
    public void onSuccess(boolean success, String result, int tag) {
        switch (tag) {
            case 1:
                // This parser comes from the loopjServcice package, not the Cmd one the other
                // fragments use.
                memberReports = JsonDeserializer.deserializeJson(result, MemberReportsViewJson.class);
                if (memberReports.year!=null){
                    years_list=memberReports.year;
                }

                // A response without the attendence object (a month with no attendance) skips
                // this, and its measurements are still shown.
                if ((memberReports.attendence!=null && memberReports.attendence.totalDays!=null && memberReports.attendence.totalAttendence!=null && (memberReports.attendence.totalDays>=memberReports.attendence.totalAttendence))) {

                } else {

                }

                // At least one measurement is needed to show the list, whatever the attendance
                // block held.
                if ((memberReports.measurement!=null && memberReports.measurement.size()>0)) {

                    // A new adapter per response replaces the previous month's entries outright.
                    MeasurmentReportsAdapter mAdapter = new MeasurmentReportsAdapter(getContext(), memberReports.measurement);
                    recyclerView.setAdapter(mAdapter);
                    main_layout.setVisibility(View.VISIBLE);
                    Utilss.apiTimeLayoutVisibleAndGone(1,progresslayout, progresstext, progressBar, "Please wait...");
                } else {
                    main_layout.setVisibility(View.GONE);
                    // No Data replaces the list, also for a later month whose response has no
                    // measurements.
                    Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout, progresstext, progressBar, "No Data");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String result, int tag) {
        // Failure hides any month shown before and shows the Failure message instead.
        main_layout.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout, progresstext, progressBar, "Failure");
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Both spinners need entries, so the dialog cannot open before a response has
                // supplied years.
                if (month_list != null && month_list.size() > 0 && years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, month_list, MemberGraph.this, 1);
                }
                // The item counts as handled even when no dialog was shown.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public void setYearAndMonthSelect(boolean success, String firstSpinner, String SecondSpinner, int type) {
        // Same request as the first load with the dialog's year and month; the wait state is not
        // set again, so the previous month stays on screen until the response arrives.
        RequestParams requestParams=new RequestParams();
        requestParams.put("member_id", idMember);
        requestParams.put("year", firstSpinner);
        requestParams.put("month", SecondSpinner);
        requestApi( requestParams, "https://gym-api.example/app/admin//Api/api.php?method=Member_Attendance", 1);
    }
}
