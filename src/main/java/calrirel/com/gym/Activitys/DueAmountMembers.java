/*
 * Shows the members who still owe money to the current vendor and lets the user record a payment
 * for one of them. onCreate starts the list request with which 1, and onSuccess fills the shared
 * static RecyclerView through CmdAdapter.dueAmountAdapter. A tap opens the DilogSimple pay dialog,
 * whose answer comes back through the four-argument onSuccess, which posts the payment with which
 * 2. When the server returns status 1 for a payment, the list request runs again so the shown
 * amounts are reloaded. The data field must keep the same list the adapter shows, because tap
 * positions index into it.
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

import java.util.List;

import calrirel.com.gym.Adapter.new_adapter.DueAmountAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.getters_setters.DueAmountJson;
import calrirel.com.gym.Models.getters_setters.PayDueAmountJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class DueAmountMembers extends AppCompatActivity implements NetworkManager.onCallback,DilogSimple.onCallbackDuePay{
    DilogSimple dilogSimple;
    LinearLayout progresslayout;
    TextView progresstext;
    ProgressBar progressBar;
    /**
     * Same list object that is passed to the adapter on a successful load, so a position from the
     * touch listener points at the row the user tapped; an empty or null reply leaves the previous
     * value in place.
     */
    List<DueAmountJson.Datum> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_due_amount_members);
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);

        // The view is kept in the static Finds.RECYCLERVIEW, and every later step in this activity
        // reaches it through that field.
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler_member);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());

        dilogSimple=new DilogSimple();

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(DueAmountMembers.this,
                Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override public void onClick(View view, int position) {
            click(position); }
            @Override
            public void onLongClick(View view, int position) { }}));
        // The list stays hidden and the progress layout is shown in mode 0 until the first reply
        // arrives; the request is keyed by the vendor id stored in SharedPref.
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams requestParams = new RequestParams();
        requestParams.put("vendor_id",SharedPref.getSP(AppString._ID));
        requestApi(requestParams,"https://gym-api.example/admin//Api/due_member_list_api.php?method=get_due_member_list",1);
    }

    private void click(int position) {
        // Passes the row's name, total, due amount, position and id (as text) to the dialog, with
        // this activity as its callback, so the entered amount arrives in onSuccess(boolean, int,
        // String, String).
        dilogSimple.payAmountDilog(DueAmountMembers.this,
                data.get(position).name,
                data.get(position).totalPayment,
                data.get(position).dueAmount,
                position,
                DueAmountMembers.this,
                ""+data.get(position).id);
    }

    private void requestApi(RequestParams requestParams, String url, int which) {
        // A new NetworkManager is made for each call; the which tag is handed back unchanged so
        // onSuccess can tell the list reply from the payment reply.
        NetworkManager networkManager=new NetworkManager();
        networkManager.callAPI(DueAmountMembers.this, Constant.VAL_POST,url,requestParams,"Title for Dilog",DueAmountMembers.this,true,which);
    }
    // which: 1 = due member list, 2 = pay due amount
    @Override
    public void onSuccess(boolean isSuccess, String response, int which) {
        if(which==1){
            DueAmountJson dueAmountJson=JsonDeserializer.deserializeJson(response,DueAmountJson.class);
            // A null or empty list shows "No data" in mode 2 and never creates an adapter.
            if(dueAmountJson.data!=null && dueAmountJson.data.size()>0){
                data=dueAmountJson.data;
                Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
                CmdAdapter.dueAmountAdapter=new DueAmountAdapter(DueAmountMembers.this,dueAmountJson.data);
                CmdAdapter.dueAmountAdapter.notifyDataSetChanged();
                Finds.RECYCLERVIEW.setAdapter(CmdAdapter.dueAmountAdapter);
            }else{
                Utilss.apiTimeLayoutVisibleAndGone(2,progresslayout,progresstext,progressBar,"No data");
            }
        }else if(which==2){
            PayDueAmountJson json=JsonDeserializer.deserializeJson(response,PayDueAmountJson.class);
            // On status 1 the list is hidden and fetched again so that paid members drop out or
            // show new amounts; on any other status the old list is shown again. The server
            // message is toasted in both cases.
            if(json.status==1){
                Finds.RECYCLERVIEW.setVisibility(View.GONE);
                Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
                RequestParams requestParams = new RequestParams();
                requestParams.put("vendor_id",SharedPref.getSP(AppString._ID));
                requestApi(requestParams,"https://gym-api.example/admin//Api/due_member_list_api.php?method=get_due_member_list",1);
            }else{
                Finds.RECYCLERVIEW.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            }
            Utilss.showCenterToast(DueAmountMembers.this,json.message);
        }
    }
    @Override
    public void onFailure(boolean isSuccess, String response, int which) {
        // Used for both requests; after a failed payment call the list stays hidden, because the
        // dialog callback hid it before posting.
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }
    @Override
    public void onSuccess(boolean isSuccess, int pos, String pay, String member_id) {
        Finds.RECYCLERVIEW.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams requestParams=new RequestParams();
        requestParams.put("pay_amount",pay);
        requestParams.put("member_id",member_id);
        requestApi(requestParams,"https://gym-api.example/admin//Api/pay_due_amount.php?method=pay_due_amount",2);
    }
}
