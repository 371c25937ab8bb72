/*
 * Shows the member list for the signed-in vendor or trainer and, when a row is tapped, hands that
 * member's id and name back to the activity that started this one. onCreate sets up the list and
 * asks apiFiter for the "all" set. apiFiter picks the endpoint from the saved role, and requestApi
 * posts the request with this activity as the callback. onSuccess stores the returned list in data
 * and gives the same list to the adapter, so the tap handler can read a row's member by its
 * position. The menu items run apiFiter again with other type values.
 */
package calrirel.com.gym.Activitys;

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

import com.loopj.android.http.RequestParams;

import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.MemberAdaptersForReports;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * Implementing NetworkManager.onCallback lets requestApi pass this activity as the receiver, so
 * replies come back through onSuccess and onFailure.
 */
public class MemberForReports extends AppCompatActivity implements NetworkManager.onCallback {
    /**
     * Holds the list from the latest onSuccess, which is the same list the adapter shows, so a
     * tapped position indexes it directly. It is null until the first reply arrives and is
     * replaced even when a reply has no rows.
     */
    List<GetMemberJson.Datum> data;
    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;
    TextView exmembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_for_reports);

        // Finds.context is set before SharedPref.init and the toolbar helper, because both receive
        // it.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Members");
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        exmembers = (TextView) findViewById(R.id.exmembers);
        // The RecyclerView is kept in the static Finds.RECYCLERVIEW, because apiFiter and
        // onSuccess later hide it, show it and attach adapters to it through that field.
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler_member);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(MemberForReports.this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Reads the member at the tapped position from data and returns it to the caller,
                // which ends this activity.
                returnData(data.get(position).id, data.get(position).name);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Loads the unfiltered list at start. If the saved role is neither vendor nor trainer,
        // apiFiter sends nothing and the list stays empty.
        apiFiter("all");
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {

        }

    }


    /**
     * Each call posts requestParams to url through a new NetworkManager, naming this activity as
     * both context and callback.
     */
    private void requestApi(RequestParams requestParams, String url) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(MemberForReports.this, Constant.VAL_POST, url, requestParams, "Title for Dilog", MemberForReports.this, true, 0);
    }

    @Override
    public void onSuccess(boolean b, String response, int i) {
        GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
        // data is assigned before the emptiness check, so a reply with no rows also replaces the
        // previous list.
        data = get_Json.data;
        if (get_Json.data != null && get_Json.data.size() > 0) {
            Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            // A new adapter is built for each reply and kept in the static CmdAdapter.forReports
            // before it is attached to the list.
            CmdAdapter.forReports = new MemberAdaptersForReports(MemberForReports.this, get_Json.data);
            CmdAdapter.forReports.notifyDataSetChanged();
            Finds.RECYCLERVIEW.setAdapter(CmdAdapter.forReports);
        } else {
            // With no rows the list stays hidden, as apiFiter left it, and the status area shows
            // "No data".
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
        }
    }


    @Override
    public void onFailure(boolean b, String response, int which) {
        // Shows a toast and puts "Failure" in the status area. The list stays hidden.
        Utilss.showCenterToast(Finds.context, "Failure");
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.members_details, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        // Each filter item sends a fixed type string to the server: "active", "inactive", "1",
        // "3", "6" or "12". Handled items return true, and other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.active:
                apiFiter("active");
                returnValue = true;
                break;
            case R.id.nonactive:
                apiFiter("inactive");
                returnValue = true;
                break;
            case R.id.monthly:
                apiFiter("1");
                returnValue = true;
                break;
            case R.id.quarterly:
                apiFiter("3");
                returnValue = true;
                break;
            case R.id.half_yearly:
                apiFiter("6");
                returnValue = true;
                break;
            case R.id.yearly:
                apiFiter("12");
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * The caller reads the picked member from the "result_id" and "result_name" extras of this
     * RESULT_OK intent. finish() then closes the list.
     */
    public void returnData(String id, String name) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result_id", id);
        returnIntent.putExtra("result_name", name);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Vendors send their saved _ID as vendor_id and trainers send it as emp_id, each with the type
     * filter and to a different endpoint. The list is hidden and the status area shows "Please
     * wait..." until the reply arrives.
     */
    private void apiFiter(String type) {
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            Finds.RECYCLERVIEW.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
            RequestParams requestParams = new RequestParams();
            requestParams.put("vendor_id", SharedPref.getSP(AppString._ID));
            requestParams.put("type", type);
            requestApi(requestParams, "https://gym-app.example/admin//Api/api.php?method=Get_Members_List");
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            Finds.RECYCLERVIEW.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
            RequestParams requestParams = new RequestParams();
            requestParams.put("emp_id", SharedPref.getSP(AppString._ID));
            requestParams.put("type", type);
            requestApi(requestParams, "https://gym-app.example/admin//Api/get_member_by_employee.php?method=get_employee_members_list");
        }
    }
}
