/*
 * Lists the members signed up for personal training with the trainer whose id is stored in
 * SharedPref, and shows one entry's details in an alert when it is tapped. onCreate sets up the
 * recycler and sends a single request. onSuccess keeps the returned list in datums and binds it
 * through PTRecordAdapter. The touch listener reads that same datums list by position, so the
 * tapped row and the details shown refer to the same entry.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.PTRecordAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.PtTrainersListJson;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class P_T_record extends AppCompatActivity implements NetworkManager.onCallback {

    List<DemoGetterSetter> add = new ArrayList<>();
    NetworkManager networkManager;
    LinearLayout linearLayout;
    /**
     * Set only when the reply has entries; the adapter is built from this same list, so a tapped
     * position indexes it directly.
     */
    List<PtTrainersListJson.Datum> datums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p__t_record);
        Finds.context = P_T_record.this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "P.T. Record");
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        linearLayout = (LinearLayout) findViewById(R.id.norecord);
        RequestParams params = new RequestParams();
        // The stored _ID is sent as trainer_id, so the list is for the trainer who is signed in.
        params.put("trainer_id", SharedPref.getSP(AppString._ID));
        requestApi(params, "https://api.example/gym/admin//Api/api.php?method=Get_PT_Trainers_Members_List", 1);

        // Registered before the reply arrives; there is nothing to tap until onSuccess sets an
        // adapter.
        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(P_T_record.this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Each detail goes on its own line; a field missing from the reply appears as
                // null, because Java string concatenation writes a null reference that way.
                String data = "Start date : " + datums.get(position).startDate + "\n" +
                        "Expire Date : " + datums.get(position).expireDate + "\n" +
                        "Amount : " + getResources().getString(R.string.Rs) + " " + datums.get(position).amount + "\n"
                        + "Created at : " + datums.get(position).createdAt + "\n";
                DilogSimple.showAlert(P_T_record.this, datums.get(position).name, data);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void requestApi(RequestParams params, String url, int which) {
        // The progress dialog is closed at the start of both callbacks.
        Utilss.progressDialog(Finds.context, "Please wait...");
        networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST,
                url, params, "Title for Dilog",
                P_T_record.this, true, which);
    }

    @Override
    public void onSuccess(boolean b, String response, int which) {
        Utilss.dismissProgressDialog();
        PtTrainersListJson ptTrainersListJson = JsonDeserializer.deserializeJson(response, PtTrainersListJson.class);
        if (ptTrainersListJson.data != null && ptTrainersListJson.data.size() > 0) {

            datums = ptTrainersListJson.data;
            CmdAdapter.ptRecordAdapter = new PTRecordAdapter(P_T_record.this, ptTrainersListJson.data, ptTrainersListJson.baseImagePath);
            CmdAdapter.ptRecordAdapter.notifyDataSetChanged();
            Finds.RECYCLERVIEW.setAdapter(CmdAdapter.ptRecordAdapter);

        } else {
            // With no entries, the empty-state layout is shown and the recycler hidden, and no
            // adapter is set.
            linearLayout.setVisibility(View.VISIBLE);
            Finds.RECYCLERVIEW.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(boolean b, String response, int which) {
        Utilss.dismissProgressDialog();
        // After the dialog closes, a centred toast reports Failure.
        Utilss.showCenterToast(P_T_record.this, "Failure");
    }
}
