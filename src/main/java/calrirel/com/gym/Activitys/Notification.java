/*
 * Shows the notification list for whichever role is signed in, loading it from the server once
 * when the screen opens. onCreate reads the stored role and id from SharedPref, builds the POST
 * parameters for that role and sends them through NetworkManager, which reports back to onSuccess
 * or onFailure on this activity. onSuccess turns each returned item into a DemoGetterSetter row
 * and binds the rows to the recycler kept in Finds, through the adapter kept in CmdAdapter. The
 * add button is made visible only for vendors and opens Sendnotification.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.Notification_Adapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.MemberLoginJson;
import calrirel.com.gym.Models.NotiJson;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Notification extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {

    ProgressBar progressBar;
    TextView  progresstext;
    LinearLayout progresslayout;
    /**
     * Rows handed to the adapter; onSuccess appends to this list and never clears it, so it holds
     * what the single request made in onCreate returned.
     */
    List<DemoGetterSetter> add = new ArrayList<>();
    FloatingActionButton  notiadd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Finds.context and Finds.RECYCLERVIEW are static fields that each activity here
        // overwrites in its own onCreate; SharedPref.init has to run before the first getSP call
        // below.
        Finds.context = Notification.this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Notifications");
        // With no stored _ID there is no signed-in user to query for, so the activity closes; the
        // return keeps the view setup and the request below from running.
        if (SharedPref.getSP(AppString._ID).isEmpty()) {
            finish();
            return;
        }
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);

        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        notiadd = (FloatingActionButton) findViewById(R.id.notiadd);
        notiadd.setImageDrawable(Utilss.setTintTextDrawableIcon(Notification.this, R.drawable.ic_add_24dp, "#FFFFFF"));

        // Each role sends its own id key; members and trainers also send the vendorId parsed from
        // the login JSON saved under _DATASTRING. A role matching none of the three sends an empty
        // parameter set.
        RequestParams params = new RequestParams();
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            MemberLoginJson loginJson2 = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), MemberLoginJson.class);
            params.put("member_id", SharedPref.getSP(AppString._ID));
            params.put("m_vendor_id", loginJson2.data.vendorId);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            // Only vendors see the add button, so only they can reach Sendnotification through
            // onClick.
            notiadd.setVisibility(View.VISIBLE);

        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            TrainerLoginJsoin trainerresponce = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), TrainerLoginJsoin.class);
            params.put("trainer_id", SharedPref.getSP(AppString._ID));
            params.put("t_vendor_id", trainerresponce.data.vendorId);
        }
        notiadd.setOnClickListener(this);
        // Request code 0 comes back unchanged as which; this activity makes only this one request,
        // so its callbacks do not look at it.
        requestApi(params, "https://api.example/gym/admin//Api/api.php?method=Get_Notifications", 0);
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Notification.this, Constant.VAL_POST,
                url, params, "Title for Dilog",
                Notification.this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        NotiJson notiJson = JsonDeserializer.deserializeJson(response, NotiJson.class);
        // A null or empty data list leaves progresslayout on screen with the spinner removed and
        // its text set to No Data.
        if (notiJson.data != null && notiJson.data.size() > 0) {
            progresslayout.setVisibility(View.GONE);
            for (int i = 0; i < notiJson.data.size(); i++) {
                // The image URL is the response's imagePath followed by the item's image name;
                // message and id are concatenated onto an empty string to make them Strings.
                add.add(new DemoGetterSetter(notiJson.data.get(i).title, "" + notiJson.data.get(i).message, "" + notiJson.data.get(i).id, notiJson.imagePath + notiJson.data.get(i).image));
            }
            // The same Notification_Adapter is built in mode 1 here, while PT builds it in mode 0.
            CmdAdapter.notification_adapter = new Notification_Adapter(Notification.this, add, 1);
            CmdAdapter.notification_adapter.notifyDataSetChanged();
            Finds.RECYCLERVIEW.setAdapter(CmdAdapter.notification_adapter);
        } else {
            progressBar.setVisibility(View.GONE);
            progresstext.setText("No Data");
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Passes the progress layout, its text and its bar to the shared helper together with the
        // Failure message.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notiadd:
                Intent intent = new Intent(getApplicationContext(), Sendnotification.class);
                startActivity(intent);
                break;
        }
    }
}
