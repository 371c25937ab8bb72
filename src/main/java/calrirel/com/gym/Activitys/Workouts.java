/*
 * Shows a list of workouts fetched from a server, with the request chosen by the role stored in
 * shared preferences. A member gets their own workouts. A trainer gets their members' workouts and
 * also sees a button that opens AddWorkout. A vendor or any other role sends no request. Requests
 * go through NetworkManager, which calls onSuccess or onFailure with the same "which" code that
 * was passed in, and that code decides how the response body is parsed. The progress layout takes
 * the list's place while loading and shows "No data" on an empty result.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import calrirel.com.gym.Adapter.WorkoutAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Models.WorkoutsJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Workouts extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DilogSimple.onCallbacklist {
    private FloatingActionButton addworkout;
    private RecyclerView recyclerView;
    private WorkoutAdapter mAdapter;
    ProgressBar progressBar;
    LinearLayout progresslayout;
    TextView progresstext;
    EditText title, dis, selectmamber;
    /**
     * Id of the member picked in the selection dialog, kept as text; it stays empty until onSelect
     * runs and is sent as member_id by request code 2.
     */
    String selectmemberID = "";
    /**
     * Rows offered in the "Select Member" dialog; onSelect indexes into it by the position the
     * dialog returns, so it must not change between showing the dialog and the selection.
     */
    final List<DemoGetterSetter> member_add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workouts);
        // The shared context is set before SharedPref.init, the toolbar call and requestApi,
        // because each of them is handed Finds.context.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Work Outs");
        addworkout = (FloatingActionButton) findViewById(R.id.addworkoutss);
        addworkout.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_add_24dp, "#FFFFFF"));
        // The add button starts hidden and is made visible only in the trainer branch below.
        addworkout.setVisibility(View.GONE);
        addworkout.setOnClickListener(this);
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstext = (TextView) findViewById(R.id.progresstext);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_workouts);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list stays hidden until a response arrives, while state 0 of the progress helper
        // shows "Please wait...". Vendors fall through both branches and send no request.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            recyclerView.setVisibility(View.GONE);
            Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
            requestApi(requestParams(4), "https://gymapp.example/admin//Api/api.php?method=Get_Member_Workout", 4);
        } else if (!SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
                addworkout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Utilss.apiTimeLayoutVisibleAndGone(0, progresslayout, progresstext, progressBar, "Please wait...");
                // The trainer request sends trainer_id (params code 5) but passes which 4, so its
                // response is parsed by the same WorkoutsJson branch as the member request.
                requestApi(requestParams(5), "https://gymapp.example/admin//Api/api.php?method=Get_Trainer_Member_Workout", 4);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addworkoutss:
                Intent intent = new Intent(getApplicationContext(), AddWorkout.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a modal progress dialog, then posts the params. "which" is handed to NetworkManager
     * and comes back unchanged in the callbacks, so it must match a case in onSuccess.
     */
    private void requestApi(RequestParams params, String url, int which) {
        Utilss.progressDialog(this, "Please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // The dialog is dismissed first on every response, including codes that fall through to
        // default.
        Utilss.dismissProgressDialog();
        Log.d("Responce", response);
        switch (which) {
            // Code 1 is a member list. member_add is rebuilt only when data is non-empty, so an
            // empty reply keeps the earlier entries and opens no dialog. Each member becomes
            // DemoGetterSetter(name, "", id, image), and the dialog is opened with code 0, which
            // onSelect checks for.
            case 1:
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
                if (get_Json.data != null && get_Json.data.size() > 0) {
                    member_add.clear();
                    if (get_Json.data != null && get_Json.data.size() > 0) {
                        for (int i = 0; i < get_Json.data.size(); i++) {
                            member_add.add(new DemoGetterSetter(get_Json.data.get(i).name, "", get_Json.data.get(i).id, get_Json.data.get(i).image));
                        }
                        DilogSimple dilogSimple = new DilogSimple();
                        dilogSimple.callDilogefullscreen(Finds.context, "Select Member", "", this, 0, member_add);
                    }
                }
                break;
            // Code 2 is a save reply: the server message is always toasted, and status 1 also
            // closes the activity.
            case 2:
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                Utilss.showCenterToast(this, commonResponce.message);
                if (commonResponce.status == 1) {
                    finish();
                }
                break;
            // Code 4 is the workout list. Null or empty data switches the progress layout to state
            // 2 with "No data" and leaves the list hidden. Otherwise it switches to state 1, and a
            // new WorkoutAdapter is set on every reply.
            case 4:
                WorkoutsJson get_Json2 = JsonDeserializer.deserializeJson(response, WorkoutsJson.class);
                if (get_Json2.data == null || get_Json2.data.size() <= 0) {
                    Utilss.apiTimeLayoutVisibleAndGone(2, progresslayout, progresstext, progressBar, "No data");
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                Utilss.apiTimeLayoutVisibleAndGone(1, progresslayout, progresstext, progressBar, "Please wait...");
                mAdapter = new WorkoutAdapter(this, get_Json2.data);
                recyclerView.setAdapter(mAdapter);
                return;
            default:
                return;
        }
    }


    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
    }

    /**
     * Builds the POST body for a code. Codes 1, 3, 4 and 5 send the stored user id under
     * vendor_id, the FLD_VENDOR_ID key, member_id or trainer_id. Code 2 sends it as emp_id along
     * with the form text and the selected member. Unknown codes give an empty body.
     */
    private RequestParams requestParams(int which) {
        RequestParams params = new RequestParams();
        switch (which) {
            case 1:
                params.put("vendor_id", SharedPref.getSP(AppString._ID));
                break;
            case 2:
                params.put("workout_name", title.getText().toString());
                params.put("member_id", selectmemberID);
                params.put("emp_id", SharedPref.getSP(AppString._ID));
                params.put("description", dis.getText().toString());
                break;
            case 3:
                params.put(AppString.FLD_VENDOR_ID, SharedPref.getSP(AppString._ID));
                break;
            case 4:
                params.put("member_id", SharedPref.getSP(AppString._ID));
                break;
            case 5:
                params.put("trainer_id", SharedPref.getSP(AppString._ID));
                break;
            default:
                break;
        }
        return params;
    }

    @Override
    public void onSelect(boolean success, String responce, int pos, int which) {
        if (success && which == 0) {
            selectmamber.setText(member_add.get(pos).getName());
            selectmemberID = "" + member_add.get(pos).getId();
        }
    }
}
