/*
 * Shows a trainer's personal-training report for one month. onCreateView posts the trainer id and
 * the current year and month to the Trainer_PT_Report endpoint, and onSuccess turns each returned
 * record into a list row. The list view is kept in the static Finds.RECYCLERVIEW and its adapter
 * in CmdAdapter.dilogAdapter, so code reading those fields sees this fragment's list. The year
 * list arrives with each response, while the month list is built locally. The menu's settings item
 * opens a year/month picker only once both lists have entries, and the picked values send the same
 * request again.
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

import calrirel.com.gym.Adapter.DilogAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.ReportTrainerPtJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Serves as both the network callback and the picker callback, so every request it starts reports
 * back to onSuccess or onFailure here.
 */
public class TrainerPTReport extends Fragment implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {
    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;

    String idTrainer;
    /**
     * Rows for the adapter; the field is final and cleared on each success, so the same list
     * instance is reused across reloads.
     */
    final List<DemoGetterSetter> pt_add = new ArrayList<>();
    /**
     * Starts empty and is replaced only when a response carries a non-empty year list, so a reply
     * without years keeps the last known ones.
     */
    List<String> years_list = new ArrayList<>();
    List<String> month_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.trainer_salary_report, container, false);

        progresslayout = view.findViewById(R.id.progresslayout);
        progressBar = view.findViewById(R.id.progressBar);
        progresstext = view.findViewById(R.id.progresstext);
        // The list view lives in the static Finds.RECYCLERVIEW, and onSuccess writes to whatever
        // view that field holds when the reply arrives.
        Finds.RECYCLERVIEW = view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        // The trainer id is read from the hosting activity's intent under the AppString._ID key.
        idTrainer = Utilss.getintentString(AppString._ID, getActivity().getIntent());
        RequestParams params = new RequestParams();
        params.put("emp_id", idTrainer);
        // The first load uses the current year and month from Utilss.getY_M_D; later loads use the
        // picker's values in setYearAndMonthSelect.
        params.put("year", Utilss.getY_M_D(AppString.YEAR));
        params.put("month", Utilss.getY_M_D(AppString.MONTH));
        month_list = Utilss.month_list();
        // Hidden until a reply with records arrives, while progress state 0 shows the wait text.
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");

        requestApi(params, "https://api.example/gym/admin//Api/reporting_api.php?method=Trainer_PT_Report", 1);
        return view;
    }

    private void requestApi(RequestParams params, String Url, int which) {
        NetworkManager networkManager = new NetworkManager();
        // Passes this fragment as the callback; which is 1 for both the first and the picker
        // requests, so onSuccess never branches on it.
        networkManager.callAPI(Finds.context, Constant.VAL_POST, Url, params, "Title for Dilog", TrainerPTReport.this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        ReportTrainerPtJson ptReportJson = JsonDeserializer.deserializeJson(response, ReportTrainerPtJson.class);
        // Cleared before rebuilding so rows from an earlier month never mix with the new ones.
        pt_add.clear();
        if (ptReportJson.year != null && ptReportJson.year.size() > 0) {
            years_list = ptReportJson.year;
        }
        if (ptReportJson.ptRecord != null && ptReportJson.ptRecord.size() > 0) {
            Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            for (int i = 0; i < ptReportJson.ptRecord.size(); i++) {
                // Each row gets the name as title, a two-line subtitle of start date and amount
                // prefixed with the R.string.Rs text, the record id, and an image URL made by
                // appending image to image_base_url, e.g. base "img/" and image "a.jpg" give
                // "img/a.jpg".
                pt_add.add(new DemoGetterSetter(
                        ptReportJson.ptRecord.get(i).name,
                        "Start date: " + ptReportJson.ptRecord.get(i).startDate + "\n Amount: " + getActivity().getResources().getString(R.string.Rs) + ptReportJson.ptRecord.get(i).amount,
                        ptReportJson.ptRecord.get(i).id,
                        ptReportJson.image_base_url + ptReportJson.ptRecord.get(i).image
                ));
            }
            // A new adapter is built on every successful reply and stored in the static
            // CmdAdapter.dilogAdapter before being attached.
            CmdAdapter.dilogAdapter = new DilogAdapter(getContext(), pt_add);
            Finds.RECYCLERVIEW.setAdapter(CmdAdapter.dilogAdapter);
        } else {
            // No records: the list, whose rows were cleared above, is hidden and progress state 2
            // shows "No data".
            Finds.RECYCLERVIEW.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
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
                // The picker opens only when both lists have entries; otherwise the item does
                // nothing but still returns true as handled.
                if (month_list != null && month_list.size() > 0 && years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, month_list, TrainerPTReport.this, 1);
                }
                break;
            default:
                block = super.onOptionsItemSelected(item);
                break;
        }
        return block;
    }

    @Override
    public void setYearAndMonthSelect(boolean success, String Year, String Month, int typeWhich) {
        // Builds the request from the chosen year and month; unlike the first load, it neither
        // hides the list nor sets the wait state.
        RequestParams params = new RequestParams();
        params.put("emp_id", idTrainer);
        params.put("year", Year);
        params.put("month", Month);
        requestApi(params, "https://api.example/gym/admin//Api/reporting_api.php?method=Trainer_PT_Report", 1);
    }
}
