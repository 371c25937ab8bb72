/*
 * Lists workouts for the signed-in user. On create it posts the stored id as emp_id to the
 * vendor-workout endpoint, and onSuccess shows the rows through WorkOutViewAdapter or a "No Data"
 * message. The raw response text is kept so the floating add button can pass it to AddWorkout. The
 * add menu item starts AddWorkoutType for a result, and an OK result repeats the same request;
 * returnData sends a chosen id and name back to whichever activity started this one.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.WorkOutViewAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.DemoUse.MultiselectionModel;
import calrirel.com.gym.Models.GetWorkOutVendrorJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class WorkOutsView extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {
    RecyclerView recycler_member;
    LinearLayout progresslayout;
    List<MultiselectionModel> multiselectionModels;
    AlertDialog alertDialog;
    TextView progresstext;
    ProgressBar progressBar;
    /**
     * Rows from the last non-empty response; left unchanged when a response has none.
     */
    List<GetWorkOutVendrorJson.Datum> data;
    private FloatingActionButton addworkout;
    /**
     * Raw JSON of the last workout response, stored before parsing so it is passed on even when
     * the list is empty; null until the first response.
     */
    String responceWOrkoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_outs_view);

        Finds.context = WorkOutsView.this;
        SharedPref.init(Finds.context);

        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Workouts");

        //find widget
        addworkout = (FloatingActionButton) findViewById(R.id.addworkoutss);
        // The add icon is tinted white before display.
        addworkout.setImageDrawable(Utilss.setTintTextDrawableIcon(this,R.drawable.ic_add_24dp,"#FFFFFF"));

        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);

        //Recycler View
        recycler_member = (RecyclerView) findViewById(R.id.recycler_member);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_member.setLayoutManager(mLayoutManager);
        recycler_member.setItemAnimator(new DefaultItemAnimator());

        //FloatingButton Click
        addworkout.setOnClickListener(this);


        // The list and add button stay hidden until a response arrives, so the button cannot start
        // AddWorkout before responceWOrkoute is set.
        recycler_member.setVisibility(View.GONE);
        addworkout.setVisibility(View.GONE);

        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");

        RequestParams params = new RequestParams();
        params.put("emp_id", SharedPref.getSP(AppString._ID));
        // which = 2 tags this request; onSuccess acts only on that value.
        requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Vendor_Workout", 2);
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // The shared progress dialog is dismissed first in both callbacks, before the result is
        // handled.
        Utilss.dismissProgressDialog();

        if (which == 2) {
            responceWOrkoute = response;
            GetWorkOutVendrorJson getWorkOutVendrorJson = JsonDeserializer.deserializeJson(response, GetWorkOutVendrorJson.class);

            // A non-empty list shows the list and add button; an empty or missing list still shows
            // the add button, with a "No Data" message, so a first workout can be added.
            if (getWorkOutVendrorJson.data != null && getWorkOutVendrorJson.data.size() > 0) {
                data = getWorkOutVendrorJson.data;

                recycler_member.setVisibility(View.VISIBLE);
                addworkout.setVisibility(View.VISIBLE);

                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");

                //Set data with adapter
                WorkOutViewAdapter viewAdapter = new WorkOutViewAdapter(this, getWorkOutVendrorJson.data);
                viewAdapter.notifyDataSetChanged();
                recycler_member.setAdapter(viewAdapter);

            } else {
                addworkout.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No Data");
            }


        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addworkoutss:

                Intent intent = new Intent(getApplicationContext(), AddWorkout.class);
                // AddWorkout receives the raw JSON string under AppString.INT_MYDATA, not parsed
                // objects.
                intent.putExtra(AppString.INT_MYDATA, responceWOrkoute);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        // The add button stays hidden after a failure, so nothing can be added until a later
        // request succeeds.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    /**
     * Finishes with RESULT_OK and the id and name under result_id and result_name, for a caller
     * that started this screen with startActivityForResult.
     */
    public void returnData(String id, String name) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result_id", id);
        returnIntent.putExtra("result_name", name);
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_workout, menu);
        Utilss.tintAllIcons(menu, R.color.white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = false;
        int id = item.getItemId();

        switch (id) {
            // Opens AddWorkoutType only when the stored selection equals TRAINER and not VENDOR;
            // in every other case the item is still reported as handled with no action.
            case R.id.add:
                // Only trainers can add a workout type
                if(!SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)
                        && SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)){
                    Intent intent1=new Intent(getApplicationContext(),AddWorkoutType.class);
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(intent1,1);
                }
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }

        return value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads: panels hidden, waiting state shown, and the
        // same emp_id request sent with which = 2, so onSuccess rebuilds the adapter.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                recycler_member.setVisibility(View.GONE);
                addworkout.setVisibility(View.GONE);

                Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
                RequestParams params = new RequestParams();
                params.put("emp_id", SharedPref.getSP(AppString._ID));
                requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Vendor_Workout", 2);
            }
        }
    }
}
