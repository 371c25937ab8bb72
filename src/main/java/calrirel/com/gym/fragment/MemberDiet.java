/*
 * Shows a member's diet report for one month in a vertical list. onCreateView takes the member id
 * from the host activity's intent, derives the current year and month from Calendar and requests
 * that month; setYearAndMonthSelect repeats the request for a month picked in the dialog. Each
 * response either sets a new adapter over its diet list or shows No Data, then overwrites
 * years_list with the response's year list. The dialog is offered only when years_list and
 * month_list both hold entries. The other lifecycle overrides only log under the Fregment tag.
 */
package calrirel.com.gym.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import calrirel.com.gym.Adapter.ReportDietAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportDietJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class MemberDiet extends Fragment implements NetworkManager.onCallback,DilogSimple.setYearAndMonth{
    RecyclerView recyclerView;

    String idMember;

    ProgressBar progressBar;
    TextView progresstext;
    LinearLayout progresslayout;
    List<DemoGetterSetter> add = new ArrayList<>();
    List<String> years_list = new ArrayList<>();
    List<String> month_list = new ArrayList<>();
    private Calendar calendar;
    /**
     * Filled in onCreateView; only year and month feed the request.
     */
    private int year, month, day;
    String months, years;
    /**
     * Cleared at each response, then replaced by the response's own list when that list has rows.
     */
    List<ReportDietJson.Diet> diets = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the year-and-month menu item would not be added.
        setHasOptionsMenu(true);
        Log.d("Fregment","onCreate");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Fregment","onResume");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("Fregment","onAttach");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fregment","onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Fregment","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Fregment","onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Fregment","onPause");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.report_member_diet, container, false);
        Log.d("Fregment","onCreateView");
        idMember = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so one is added: January is 0 and is sent as "1", December
        // as "12".
        months = "" + (month + 1);
        years = "" + year;
        recyclerView = view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first request goes out before the progress views are looked up; those views are used
        // only once the response or failure arrives.
        RequestParams requestParams = new RequestParams();
        requestParams.put("member_id", idMember);
        requestParams.put("year", years);
        requestParams.put("month", months);

        requestApi(requestParams, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Diet_Report", 1);
        // month_list is fixed from here on, while years_list stays empty until a response supplies
        // years.
        month_list = Utilss.month_list();
        progresslayout = view.findViewById(R.id.progresslayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        return view;
    }

    private void requestApi(RequestParams requestParams, String url, int type) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true,type);
    }

    @Override
    public void onSuccess(boolean success, String result, int tag) {

        ReportDietJson reportDietJson = JsonDeserializer.deserializeJson(result, ReportDietJson.class);
        // Clearing empties the list the previous adapter was showing; a non-empty response then
        // swaps in its own list object.
        diets.clear();
        if (reportDietJson.diet != null && reportDietJson.diet.size() > 0) {
            diets=reportDietJson.diet;
            progresslayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made for every non-empty response, so rows from an earlier month
            // are never mixed in.
            final ReportDietAdapter reportDietAdapter = new ReportDietAdapter(getContext(), diets);
            recyclerView.setAdapter(reportDietAdapter);
            reportDietAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing diet list hides the list and shows No Data with the spinner
            // hidden.
            recyclerView.setVisibility(View.GONE);
            progresslayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progresstext.setText("No Data");
        }
        // Taken from every response as is; when it is null or empty, the null and size check in
        // the menu handler keeps the dialog from opening.
        years_list=reportDietJson.year;

    }

    @Override
    public void onFailure(boolean success, String result, int tag) {
        // The list is hidden before the Failure message, so the previous month's rows do not stay
        // visible.
        recyclerView.setVisibility(View.GONE);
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
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Both spinners need entries, so the dialog cannot open before a response has
                // supplied years.
                if (month_list != null && month_list.size() > 0 && years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, month_list, MemberDiet.this, 1);
                }
                // The item counts as handled even when no dialog was shown.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public void setYearAndMonthSelect(boolean success, String firstSpinner, String SecondSpinner, int type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("member_id", idMember);
        requestParams.put("year", firstSpinner);
        requestParams.put("month", SecondSpinner);
        requestApi(requestParams, "https://gym-api.example/app/admin//Api/reporting_api.php?method=Diet_Report", 1);
    }
}
