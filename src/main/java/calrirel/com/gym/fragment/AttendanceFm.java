/*
 * Shows one member's attendance for a month as a circular gauge plus two text counts. onCreateView
 * reads the member id from the host activity's intent, sets the gauge colours and requests the
 * current year and month; the response fills years_list and the gauge. The options menu opens a
 * year-and-month dialog built from years_list, and the chosen pair comes back through
 * setYearAndMonthSelect, which repeats the same request. Each request is sent with type 1, the
 * only tag onSuccess handles.
 */
package calrirel.com.gym.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.newmodels.AttendanceFm_json;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class AttendanceFm extends Fragment implements NetworkManager.onCallback,DilogSimple.setYearAndMonth{
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView progresstext;
    CircleProgress circleProgress;
    TextView totaldays,total_attend;
    /**
     * Read each time the view is created from the host activity's intent; every request in this
     * fragment sends it as member_id.
     */
    String idMember;
    /**
     * Years offered in the dialog; it starts empty, so the menu item opens nothing until a
     * successful response has supplied a non-null yearList.
     */
    List<String> years_list = new ArrayList<>();
    LinearLayout progresslayout,mainlayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the
        // year-and-month item would not appear.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.attendance_fm, container, false);
        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        progresslayout = view.findViewById(R.id.progresslayout);
        mainlayout=view.findViewById(R.id.mainlayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        circleProgress=view.findViewById(R.id.circle_progress);
        totaldays=view.findViewById(R.id.totaldays);
        total_attend=view.findViewById(R.id.total_attend);
        circleProgress.setUnfinishedColor(getResources().getColor(R.color.white));
        circleProgress.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        circleProgress.setFinishedColor(getResources().getColor(R.color.green));
        // Mode 0 is used before any request here, 1 once counts arrive, and 2 with a message for
        // empty or failed results.
        Utilss.apiTimeLayoutVisibleAndGone(0,progresslayout, progresstext, progressBar, "please wait...");
        // The first load uses today's year and month as given by Utilss.getY_M_D; apicall hides
        // mainlayout until a response with both counts arrives.
        apicall(Utilss.getY_M_D(AppString.YEAR),Utilss.getY_M_D(AppString.MONTH));
        return view;
    }
    private void requestApi(RequestParams requestParams, String url, int type) {
        NetworkManager networkManager = new NetworkManager();
        // This fragment is passed as the callback, so its onSuccess or onFailure receives the
        // outcome of the POST.
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true, type);
    }

    @Override
    public void onSuccess(boolean success, String result, int tag) {
        switch (tag) {
            case 1:
                AttendanceFm_json attendanceView=JsonDeserializer.deserializeJson(result,AttendanceFm_json.class);
                    // A status other than 1 leaves every view untouched.
                    if (attendanceView.status==1) {
                        if (attendanceView.yearList!=null){
                            // yearList is kept only when present, so a response without it keeps
                            // the years from an earlier one.
                            years_list=attendanceView.yearList;
                        }

                        // Both counts arrive as strings and are parsed as integers; for example
                        // totaAttendance "12" and totalDays "30" set progress 12 and max 30, with
                        // the suffix on a new line.
                        if (attendanceView.totaAttendance!=null && attendanceView.totalDays!=null) {
                            mainlayout.setVisibility(View.VISIBLE);
                            Utilss.apiTimeLayoutVisibleAndGone(1,progresslayout, progresstext, progressBar, "please wait...");
                            circleProgress.setSuffixText("\nDay's");
                            circleProgress.setProgress(Integer.parseInt(attendanceView.totaAttendance));
                            circleProgress.setMax(Integer.parseInt(attendanceView.totalDays));
                            totaldays.setText("Total days: " + attendanceView.totalDays);
                            total_attend.setText("Total attendence: " + attendanceView.totaAttendance);

                        } else {
                            // Missing either count shows No Record and leaves mainlayout hidden.
                            Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout, progresstext, progressBar, "No Record");
                        }
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String result, int tag) {
        // Any failure shows the Failure message; mainlayout, hidden when the request was built,
        // stays hidden.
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
                // The dialog is offered only once years_list holds at least one year; months come
                // fresh from Utilss.month_list each time.
                if (years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month",years_list , Utilss.month_list(), AttendanceFm.this, 1);
                }
                // The item counts as handled even when no dialog was shown.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Hiding mainlayout first keeps the previous month's counts off screen while the new month
     * loads.
     */
    private void apicall(String year,String month) {
        mainlayout.setVisibility(View.GONE);
        RequestParams requestParams = new RequestParams();
        requestParams.put("member_id", idMember);
        requestParams.put("year", year);
        requestParams.put("month", month);
        requestApi(requestParams, "https://gym-api.example/app/admin//Api/attendance.php?method=get_attendance", 1);
    }

    @Override
    public void setYearAndMonthSelect(boolean success, String firstSpinner, String SecondSpinner, int type) {
        // The first spinner value is the year and the second the month, in the order years_list
        // and the month list were given to the dialog.
        apicall(firstSpinner,SecondSpinner);
    }
}
