/*
 * Loads the signed-in member's diet entries from one POST request and shows them in a list. The
 * request starts in onCreate with the member id from SharedPref. Its response either fills an
 * adapter or shows "No data", and a failed call shows "Failure".
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Adapter.DietViewAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.ViewDietJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

    /**
     * Handles only a single request, tagged 1, so onSuccess ignores any other which value.
     */
    public class DietView extends AppCompatActivity implements NetworkManager.onCallback {
        private NetworkManager networkManager;
        ProgressBar progressBar;
        TextView progresstext;
        LinearLayout progresslayout;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_diet_view);
            Finds.context=this;
            SharedPref.init(Finds.context);
            CmdRequest.toolbarCommonFinshActivity(Finds.context, "Diet");
            progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progresstext = (TextView) findViewById(R.id.progresstext);
            // The list view is kept in the static Finds.RECYCLERVIEW, and the adapter in
            // CmdAdapter, so both are shared outside this activity and replaced each time this
            // screen is created.
            Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
           RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
            Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
            RequestParams params = new RequestParams();
            params.put(AppString.FLD_MEMBER_ID, SharedPref.getSP(AppString._ID));
            // The list stays hidden behind the "Please wait..." state until a response arrives.
            Finds.RECYCLERVIEW.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(0,progresslayout,progresstext,progressBar,"Please wait...");
            requestApi(params, "https://gymapp.example/gym/admin//Api/api.php?method=Get_Member_Diet",1);
        }
        private void requestApi(RequestParams params, String url, int which){
            networkManager = new NetworkManager();
            // Uses Finds.context, which onCreate set to this activity.
            networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true,which);
        }
        @Override
        public void onSuccess(boolean success, String response, int which) {
            if (which == 1) {
                    ViewDietJson dietJson = JsonDeserializer.deserializeJson(response, ViewDietJson.class);
                    // A null or empty data list counts as no data and shows the "No data" state.
                    if (dietJson.data != null && dietJson.data.size() > 0) {
                         CmdAdapter.dietViewAdapter =new DietViewAdapter(Finds.context,dietJson.data);
                         Finds.RECYCLERVIEW.setAdapter(CmdAdapter.dietViewAdapter);
                        Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                        Utilss.apiTimeLayoutVisibleAndGone(1,progresslayout,progresstext,progressBar,"Please wait...");
                    } else {
                        Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout,progresstext,progressBar,"No data");
                    }
                }
            }
        @Override
        public void onFailure(boolean success, String response, int which) {
            // Shows the "Failure" message in the progress layout for any failed request, and the
            // list stays hidden.
            Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout,progresstext,progressBar,"Failure");
        }
    }
