/*
 * Lists the members of the gym for the owner, or of the trainer for a trainer, and opens a
 * member's details or the add form. apiFiter sends the list request, and onSuccess keeps each
 * reply twice: parsed into datas for the adapter, and raw in rows. Tapping a row turns its raw
 * JSON into a string through DETAIL_KEYS and opens MemberFullDetails with it. An add (code 1) or a
 * delete (code 2) returning RESULT_OK reloads the list, and scrolling hides and shows the add
 * button.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.MemberAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Others.HideShowScrollListener;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * The members of the gym (owner) or of the trainer. A row opens the
 * member's details, the button adds a member; the list is reloaded after an add or a delete.
 */
public class MemberDetails extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    RecyclerView recyclerView;
    LinearLayout progresslayout;
    ProgressBar progressBar;
    TextView progresstext;
    /**
     * Replaced on each load and handed to a new adapter. An empty reply sets a new empty list.
     */
    List<GetMemberJson.Datum> datas = new ArrayList<>();
    /**
     * The same rows read raw, for the keys of the details screen that GetMemberJson does not hold.
     */
    JSONArray rows = new JSONArray();

    /**
     * Keys of MemberFullDetails, each with the key of the list row it is read from.
     */
    private static final String[][] DETAIL_KEYS = {
            {"_id", "id"}, {"member_id", "id"}, {"name", "name"}, {"email", "email"}, {"image", "image"},
            {"password", "password"}, {"mobile_no", "mobile_no"},
            {"em_contact_name1", "em_contact_name_1"}, {"em_relationship1", "em_relationship_1"},
            {"em_mobile_no1", "em_mobile_no_1"}, {"em_contact_name2", "em_contact_name_2"},
            {"em_relationship2", "em_relationship_2"}, {"em_mobile_no2", "em_mobile_no_2"},
            {"m_package", "membership"}, {"created_at", "created_at"}, {"joining_date", "joining_date"},
            {"pack_expiry_date", "pack_expiry_date"}, {"remaining_days", "remaining_days"},
            {"total_days", "total_days"}, {"gender", "gender"}, {"dob", "dob"}, {"address", "address"},
            {"totalAmount", "total_payment"}, {"payAmount", "amount_pay"}, {"paymentMode", "payment_mode"},
            {"medicalHistory", "medical_history"}, {"fitnessGole", "fitness_goal"},
            {"weight", "weight"}, {"height", "height"}, {"chest", "chest"}, {"waist", "lower_waist"},
            {"upper_waist", "uper_waist"}, {"thigh", "thigh"}, {"arms", "forarms"}, {"fat", "total_fat"},
            {"batch", "batch"}, {"bysaps", "bysaps"}, {"due_amount", "due_amount"}, {"pincode", "pincode"},
            {"state", "state_name"}, {"city", "city_name"}, {"unit_weight", "unit_weight"},
            {"unit_height", "unit_height"}, {"trainer_name", "trainer_name"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Members");
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_member);
        // The button is kept in the static Finds field, which the scroll listener below animates.
        Finds.ADD_MEMBER_FAB = (FloatingActionButton) findViewById(R.id.addmember_fab);
        Finds.ADD_MEMBER_FAB.setOnClickListener(this);
        Finds.ADD_MEMBER_FAB.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_add_24dp, "#FFFFFF"));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position comes from the touch listener and indexes rows through memberData.
                Intent intent = new Intent(getApplicationContext(), MemberFullDetails.class);
                intent.putExtra(AppString.INT_MYDATA, memberData(position));
                // Request code 2: MemberFullDetails answers RESULT_OK after a delete.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        recyclerView.addOnScrollListener(new HideShowScrollListener() {
            @Override
            public void onHide() {
                // Scaling to 0 hides the button while scrolling; onShow scales it back to 1.
                Finds.ADD_MEMBER_FAB.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(0.0F).scaleY(0.0F);
            }

            @Override
            public void onShow() {
                Finds.ADD_MEMBER_FAB.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(1.0F).scaleY(1.0F);
            }
        });

        // First load. onActivityResult calls this again to reload.
        apiFiter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addmember_fab:
                Intent intent = new Intent(getApplicationContext(), AddMember.class);
                // Flag 0 asks AddMember for the member form; request code 1 reloads the list.
                intent.putExtra(AppString.ADD_MEMBER_AND_TRAINEE, 0);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * The owner's members come from Get_Members_List (vendor_id), a trainer's from
     * get_employee_members_list (emp_id), all of them.
     */
    private void apiFiter() {
        // The list is hidden and the progress state (0) shown until a reply arrives.
        recyclerView.setVisibility(View.GONE);
        Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
        RequestParams params = new RequestParams();
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            // Both requests use which 0, and onSuccess ignores which, so both replies are handled
            // the same way.
            requestApi(params, "https://gym-api.example/admin//Api/get_member_by_employee.php?method=get_employee_members_list", 0);
        } else {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Members_List", 0);
        }
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // The same response is parsed twice: typed for the adapter, and raw below for keys that
        // GetMemberJson lacks.
        GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
        if (get_Json != null && get_Json.data != null && get_Json.data.size() > 0) {
            datas = get_Json.data;
            try {
                // Without a "data" array, rows is empty, so memberData gives "" for every key
                // while the list still shows.
                rows = new JSONObject(response).getJSONArray("data");
            } catch (JSONException e) {
                rows = new JSONArray();
            }
            recyclerView.setVisibility(View.VISIBLE);
            Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
            // A new adapter on each load, so a reload replaces the whole list.
            CmdAdapter.mAdapter = new MemberAdapter(this, datas);
            recyclerView.setAdapter(CmdAdapter.mAdapter);
        } else {
            // The list stays hidden, as apiFiter set it, and the progress area shows "No data"
            // (state 2).
            datas = new ArrayList<>();
            rows = new JSONArray();
            Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.showCenterToast(Finds.context, "Failure");
        Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "Failure");
    }

    /**
     * The row at position as the JSON string MemberFullDetails reads; a key the row lacks is "".
     * state and city are the names (state_name, city_name) when the row has them.
     */
    private String memberData(int position) {
        // Starts from the row's own key and falls back to the output key when that value is empty.
        // For example, a row {"id": "7"} gives "_id" and "member_id" as "7", and "email" as "",
        // because isNull is true for a missing key.
        JSONObject out = new JSONObject();
        try {
            // optJSONObject gives null for a position outside rows, and the empty object then
            // makes every value "".
            JSONObject row = rows.optJSONObject(position);
            if (row == null) {
                row = new JSONObject();
            }
            for (String[] key : DETAIL_KEYS) {
                String value = row.isNull(key[1]) ? "" : row.optString(key[1]);
                if (value.length() == 0 && !row.isNull(key[0])) {
                    value = row.optString(key[0]);
                }
                out.put(key[0], value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: a member was added; 2: a member was deleted.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            apiFiter();
        }
    }
}
