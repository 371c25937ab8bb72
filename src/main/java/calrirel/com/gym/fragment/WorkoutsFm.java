/*
 * Shows a member's workout log for one month. onCreateView reads the member id from the activity
 * intent and calls api with the current year and month, which hides the list and posts to the
 * Workout_Report endpoint. onSuccess rebuilds the rows with a new WorkoutFregmentAdapter, or shows
 * "No Workouts" when the reply has none. The years offered by the menu's picker come from the last
 * response, and a chosen year and month go back through api, so every load takes the same hide,
 * request, render path.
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
import java.util.List;

import calrirel.com.gym.Adapter.WorkoutFregmentAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportWorkOutJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class WorkoutsFm extends Fragment implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {
    RecyclerView recyclerView;
    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;
    /**
     * Read once in onCreateView and reused by every later api call.
     */
    String idMember;
    /**
     * Reused list instance, cleared at the start of each success so rows from different months
     * never mix.
     */
    final List<DemoGetterSetter> workout_add = new ArrayList<>();
    /**
     * Overwritten by every response, even with null when a reply has no year field; the null check
     * in onOptionsItemSelected covers that case.
     */
    List<String> years_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add the picker item and receive its clicks.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.report_member_diet, container, false);
        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        recyclerView = view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progresslayout = view.findViewById(R.id.progresslayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        // The first load sets the wait state here; setYearAndMonthSelect sets it again before each
        // later load.
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        api(Utilss.getY_M_D(AppString.YEAR), Utilss.getY_M_D(AppString.MONTH));
        return view;
    }
    private void api(String Year, String Month) {
        // Hiding the list here covers both the first load and picker loads, so the previous
        // month's rows stay out of sight while the request runs.
        recyclerView.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("member_id", idMember);
        params.put("year", Year);
        params.put("month", Month);
        requestApi(params, "https://api.example/gym/admin//Api/reporting_api.php?method=Workout_Report", 1);
    }

    private void requestApi(RequestParams params, String Url, int which) {
        new NetworkManager().callAPI(Finds.context, Constant.VAL_POST, Url, params, "Title for Dilog", WorkoutsFm.this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        final ReportWorkOutJson workoutReportJson = JsonDeserializer.deserializeJson(response, ReportWorkOutJson.class);
        workout_add.clear();
        years_list = workoutReportJson.year;
        if (workoutReportJson.workout != null && workoutReportJson.workout.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "");
            for (int i = 0; i < workoutReportJson.workout.size(); i++) {
                // Title is the workouts text, and the subtitle joins date and day on two lines,
                // e.g. date X and day Y give "Date: X\nDay: Y"; the image field is always empty.
                workout_add.add(new DemoGetterSetter(
                        workoutReportJson.workout.get(i).workouts,
                        "Date: " + workoutReportJson.workout.get(i).date + "\nDay: " + workoutReportJson.workout.get(i).day,
                        workoutReportJson.workout.get(i).id, ""
                ));
            }

            final WorkoutFregmentAdapter adapter = new WorkoutFregmentAdapter(getContext(), workout_add);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } else {
            // Hidden again here so an empty month shows only the "No Workouts" state.
            recyclerView.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No Workouts");
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean block = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Month names come from Utilss.month_list each time the picker opens; only the
                // year list depends on a reply.
                if (years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, Utilss.month_list(), WorkoutsFm.this, 1);
                }
                break;
            default:
                block = super.onOptionsItemSelected(item);
                break;
        }
        return block;
    }

    @Override
    public void setYearAndMonthSelect(boolean success, String Year, String Month, int type) {
        // Sets the wait state before calling api, since api only hides the list.
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        api(Year, Month);
    }
}
