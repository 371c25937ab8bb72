/*
 * Shows a month's enquiry report as a vertical list, fetched for the signed-in user and a role
 * type read from shared preferences. onCreateView puts the list view in the shared
 * Finds.RECYCLERVIEW slot, shows the progress panel and asks for the current month and year.
 * onSuccess keeps the returned year list, stores the enquiry rows in datums and fills the list.
 * The menu item opens a year-and-month picker once years have arrived, and the picker's answer in
 * setYearAndMonthSelect repeats the request for that period. Tapping a row opens a dialog built
 * from that row's fields.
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

import calrirel.com.gym.Adapter.EnquiryAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetEnqueryJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Acts as both the network callback and the picker callback, handing itself as `this` to each, so
 * results and choices come back to this instance.
 */
public class Total_enquery extends Fragment implements NetworkManager.onCallback, DilogSimple.setYearAndMonth {


    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;

    /**
     * Replaced by the server's yearList on each successful response, so it can become null when a
     * response has none; the menu handler checks for both null and empty.
     */
    List<String> years_list = new ArrayList<>();
    /**
     * Stays empty unless the stored selection matches the vendor or trainer constant, and is sent
     * as the "type" request parameter.
     */
    String type = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.total_enquary_fm, container, false);

        progresslayout = (LinearLayout) view.findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progresstext = (TextView) view.findViewById(R.id.progresstext);

        // The view lives in the static Finds.RECYCLERVIEW slot, not a field, so onSuccess, ApiCall
        // and the picker callback all reach it there; any later assignment of that slot changes
        // which view they update.
        Finds.RECYCLERVIEW = (RecyclerView) view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(getContext(), Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The tapped position indexes datums, which is set from the same enquiryList the
                // adapter is built from, so rows and entries line up one to one.
                String data = "Email : " + datums.get(position).email + "\n" +
                        "Phone Number : " + datums.get(position).mobileNo + "\n" +
                        "Gender : " + datums.get(position).gender + "\n" +
                        "Batch : " + datums.get(position).batch + "\n" +
                        "DOB : " + datums.get(position).dob + "\n" +
                        "Anniversary date : " + datums.get(position).anniversaryDate + "\n" +
                        "Address : " + datums.get(position).address + "\n" +
                        "Trainer name : " + datums.get(position).employeeName + "\n" +
                        "Occupation : " + datums.get(position).occupation + "\n" +
                        "Created at : " + datums.get(position).createdAt + "\n";

                // The member's name becomes the dialog title, and the mobile number is passed
                // alongside the multi-line text.
                DilogSimple.showAlertCallMsg(getContext(), datums.get(position).name, data, datums.get(position).mobileNo);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Vendor is tested first; any other stored selection leaves type as the empty string.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR))
            type = "vendor";
        else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER))
            type = "trainer";

        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        // Mode 0 shows the panel with the message; the calls below use 1 once rows are shown and 2
        // with "No data" or "Failure".
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        // Month comes before year, matching ApiCall's parameter order.
        ApiCall(Utilss.getY_M_D(AppString.MONTH), Utilss.getY_M_D(AppString.YEAR));

        return view;
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        // Each request is a POST through a new NetworkManager with this fragment as callback; the
        // which code comes back unchanged to onSuccess, which acts only on 1.
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    List<GetEnqueryJson.EnquiryList> datums;

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            GetEnqueryJson enquiryJson = JsonDeserializer.deserializeJson(response, GetEnqueryJson.class);
            // Set before the emptiness check, so a month without enquiries still updates the years
            // the picker offers.
            years_list = enquiryJson.yearList;
            if (enquiryJson.enquiryList != null && enquiryJson.enquiryList.size() > 0) {
                datums = enquiryJson.enquiryList;
                // A fresh adapter over the new rows is stored in the static
                // CmdAdapter.enquiryAdapter and replaces the previous one on the view.
                CmdAdapter.enquiryAdapter = new EnquiryAdapter(Finds.context, enquiryJson.enquiryList);
                CmdAdapter.enquiryAdapter.notifyDataSetChanged();
                Finds.RECYCLERVIEW.setAdapter(CmdAdapter.enquiryAdapter);
                Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            } else {
                // With a missing or empty list the recycler stays hidden, as ApiCall left it, and
                // the panel shows "No data".
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
            }
        }
    }


    @Override
    public void onFailure(boolean success, String response, int which) {
        // The recycler stays hidden from ApiCall, so only the panel with "Failure" is visible.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
    }

    /**
     * Posts emp_id from shared preferences, the role type and the chosen month and year with which
     * code 1, after hiding the list and showing the panel.
     */
    private void ApiCall(String month, String year) {
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams params = new RequestParams();
        params.put("emp_id", SharedPref.getSP(AppString._ID));
        params.put("type", type);
        params.put("month", month);
        params.put("year", year);
        requestApi(params, "https://gym-api.example/app/admin//Api/enquiry_report.php?method=get_enquiry", 1);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Until a response has supplied years the tap is still consumed (true is returned)
                // but nothing opens.
                if (years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    // Passes this fragment and which code 1, so the chosen year and month arrive
                    // in setYearAndMonthSelect.
                    dilogSimple.dilogYearAnDMonthSpinner(Finds.context, "Select year and month", years_list, Utilss.month_list(), Total_enquery.this, 1);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void setYearAndMonthSelect(boolean success, String year, String month, int which) {
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        // Reloads the report for the chosen period; month is passed first, as ApiCall expects.
        ApiCall(month, year);
    }
}
