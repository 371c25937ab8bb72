/*
 * Lists gym enquiries for one month and year fetched from the server, and lets the user change the
 * period or add a new enquiry. ApiCall shows the progress layout and posts the period with which
 * 1. onSuccess then fills the list, stores the reply's years for the period picker and keeps the
 * rows in datums for the tap handler. The add button opens EnquiryForm; a RESULT_OK from the form,
 * or a new period from setYearAndMonthSelect, triggers ApiCall again with the stored month and
 * year.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.EnquiryAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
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

public class GetEnquiry extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener, DilogSimple.setYearAndMonth {
    RecyclerView recyclerView;
    FloatingActionButton enquiry_fab;
    LinearLayout progresslayout;
    TextView progresstext;
    ProgressBar progressBar;
    /**
     * Current period, kept so that a reload after adding an enquiry asks for the same month and
     * year.
     */
    String month, year;
    /**
     * Years offered by the period picker, replaced by each reply's yearList; the menu does nothing
     * while it is null or empty.
     */
    List<String> years_list = new ArrayList<>();
    /**
     * Rows behind the adapter, read by position in the tap handler; assigned only when a reply
     * contains rows.
     */
    List<GetEnqueryJson.EnquiryList> datums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_enquiry);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Enquiry");
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        enquiry_fab = (FloatingActionButton) findViewById(R.id.enquiry_fab);
        enquiry_fab.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_add_24dp, "#FFFFFF"));
        enquiry_fab.setOnClickListener(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Builds the detail text for the tapped row, one labelled line per field, and
                // shows it in a dialog titled with the member's name that is also given the mobile
                // number.
                String data = "Email : " + datums.get(position).email
                        + "\nPhone Number : " + datums.get(position).mobileNo
                        + "\nGender : " + datums.get(position).gender
                        + "\nBatch : " + datums.get(position).batch
                        + "\nDOB : " + datums.get(position).dob
                        + "\nAnniversary date : " + datums.get(position).anniversaryDate
                        + "\nAddress : " + datums.get(position).address
                        + "\nTrainer name : " + datums.get(position).employeeName
                        + "\nOccupation : " + datums.get(position).occupation
                        + "\nCreated at : " + datums.get(position).createdAt+"\n";

                DilogSimple.showAlertCallMsg(GetEnquiry.this, datums.get(position).name, data, datums.get(position).mobileNo);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The initial period comes from Utilss.getY_M_D; note that ApiCall takes the month before
        // the year.
        year = Utilss.getY_M_D(AppString.YEAR);
        month = Utilss.getY_M_D(AppString.MONTH);
        ApiCall(Utilss.getY_M_D(AppString.MONTH), Utilss.getY_M_D(AppString.YEAR));
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);

    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        if (which == 1) {
            GetEnqueryJson enquiryJson = JsonDeserializer.deserializeJson(response, GetEnqueryJson.class);
            years_list = enquiryJson.yearList;
            // A reply with rows gets a new adapter and the list is shown. An empty or missing list
            // leaves the list hidden, since ApiCall hid it, and shows No data.
            if (enquiryJson.enquiryList != null && enquiryJson.enquiryList.size() > 0) {
                datums = enquiryJson.enquiryList;
                EnquiryAdapter enquiryAdapter = new EnquiryAdapter(Finds.context, enquiryJson.enquiryList);
                recyclerView.setAdapter(enquiryAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            } else {
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // The list stays hidden from ApiCall, and the progress layout shows Failure.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enquiry_fab:
                Intent intent = new Intent(getApplicationContext(), EnquiryForm.class);
                // Request code 1 lets onActivityResult reload only when the form returns
                // RESULT_OK.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ApiCall(month, year);
            }
        }
    }

    private void ApiCall(String month, String year) {
        // Hides the previous rows and shows the waiting state until onSuccess or onFailure
        // switches the layout.
        recyclerView.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams params = new RequestParams();
        // The logged-in id is sent as emp_id with type vendor.
        params.put("emp_id", SharedPref.getSP(AppString._ID));
        params.put("type", "vendor");
        params.put("month", month);
        params.put("year", year);
        requestApi(params, "https://gym.example/admin//Api/enquiry_report.php?method=get_enquiry", 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_splace, menu);
        Utilss.tintAllIcons(menu, R.color.white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.active:
            // Both menu items open the year and month picker, whose choice arrives in
            // setYearAndMonthSelect.
            case R.id.action_settings:
                if (years_list != null && years_list.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.dilogYearAnDMonthSpinner(this, "Select year and month", years_list, Utilss.month_list(), this, 1);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void setYearAndMonthSelect(boolean success, String years, String months, int which) {
        // The choice is stored before loading so later reloads, such as after adding an enquiry,
        // keep it.
        year = years;
        month = months;
        ApiCall(month, year);

    }
}
