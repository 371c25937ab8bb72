/*
 * Builds a list of report types in a RecyclerView, and the rows depend on the role stored under
 * SELECTION_NAME: vendors see member, employee and sales reports, and trainers see their own and
 * member reports. Tapping a row opens a report screen directly, opens MemberForReports for a
 * result that onActivityResult turns into a MemberReportsView launch, or fetches the trainer list
 * and shows a picker whose choice returns through onSelect. The recycler in Finds, the adapter in
 * CmdAdapter and Finds.context are shared static holders assigned here, so they point at this
 * screen while it is shown.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.Models.getters_setters.GettersSettersNew;
import calrirel.com.gym.Others.RecyclerTouchListener;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Reports extends AppCompatActivity implements DilogSimple.onCallbacklist, NetworkManager.onCallback {
    /**
     * Filled from a which 1 response and handed to the full-screen member picker.
     */
    final List<GettersSettersNew> member_add = new ArrayList<>();
    /**
     * Backs the row adapter; the prepare methods append rows to it and the click handler reads it
     * by position.
     */
    List<DemoGetterSetter> add = new ArrayList<>();

    /**
     * Filled from the trainer list response; onSelect indexes it by picker position, so it must
     * not change between showing the picker and receiving the choice.
     */
    final List<DemoGetterSetter> trainer_add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Reports");
        findsids();
    }

    private void findsids() {
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created over the still empty list; rows are added afterwards and the
        // prepare methods call notifyDataSetChanged.
        CmdAdapter.notification_adapter = new Notification_Adapter(this, add, 2);
        CmdAdapter.notification_adapter.notifyDataSetChanged();
        Finds.RECYCLERVIEW.setAdapter(CmdAdapter.notification_adapter);

        Finds.RECYCLERVIEW.addOnItemTouchListener(new RecyclerTouchListener(this, Finds.RECYCLERVIEW, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Rows are matched by their trimmed, lowercased label rather than by position, so
                // the labels in the prepare methods must stay in step with these strings.
                if (add.get(position).getName().trim().toLowerCase().equals("member reports")) {
                    Intent intent = new Intent(getApplicationContext(), MemberForReports.class);
                    startActivityForResult(intent, 100);
                } else if (add.get(position).getName().trim().toLowerCase().equals("employee reports")) {

                    // requestParams(3) sends the vendor id under FLD_VENDOR_ID, and the reply
                    // arrives in onSuccess with which 2.
                    requestApi(requestParams(3), "https://gym-api.example/fitnesscap/admin//Api/api.php?method=get_trainers_list", 2);

                } else if (add.get(position).getName().trim().toLowerCase().equals("my reports")) {

                    // My reports opens the trainer report for the logged-in user's own name and
                    // id.
                    Intent intent = new Intent(getApplicationContext(), TrainerReport.class);
                    intent.putExtra(AppString._NAME, SharedPref.getSP(AppString._NAME));
                    // The empty-string concatenation turns the stored id into a String extra.
                    intent.putExtra(AppString._ID, "" + SharedPref.getSP(AppString._ID));
                    startActivity(intent);
                } else if (add.get(position).getName().trim().toLowerCase().equals("sales reports")) {
                    Intent intent = new Intent(getApplicationContext(), ReportSales.class);
                    intent.putExtra(AppString._NAME, SharedPref.getSP(AppString._NAME));
                    intent.putExtra(AppString._ID, "" + SharedPref.getSP(AppString._ID));
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // If the stored role is neither vendor nor trainer, no rows are added and the list stays
        // empty.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            prepareReportsVendor();
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            prepareReportsEmployee();
        }
    }

    private void prepareReportsEmployee() {
        DemoGetterSetter report = new DemoGetterSetter("My reports",
                "", "1", "");
        add.add(report);
        report = new DemoGetterSetter("Member reports",
                "", "2", "");
        add.add(report);
        CmdAdapter.notification_adapter.notifyDataSetChanged();
    }

    private void prepareReportsVendor() {
        DemoGetterSetter report = new DemoGetterSetter("Member reports",
                "", "1", "");
        add.add(report);
        report = new DemoGetterSetter("Employee reports",
                "", "2", "");
        add.add(report);
        report = new DemoGetterSetter("Sales reports",
                "", "3", "");
        add.add(report);
        CmdAdapter.notification_adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelect(boolean success, String response, int position, int which) {
        switch (which) {
            case 1:
                if (success) {
                    Intent intent = new Intent(getApplicationContext(), TrainerReport.class);
                    intent.putExtra(AppString._NAME, trainer_add.get(position).getName());
                    intent.putExtra(AppString._ID, "" + trainer_add.get(position).getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The argument selects the parameter set: 1 asks for the vendor's active members, 2 sends the
     * employee id, and 3 sends the vendor id for the trainer list.
     */
    private RequestParams requestParams(int which) {
        RequestParams params = new RequestParams();
        switch (which) {
            case 1:
                params.put("vendor_id", SharedPref.getSP(AppString._ID));
                params.put("type", "active");
                break;
            case 2:
                params.put("emp_id", SharedPref.getSP(AppString._ID));
                break;
            case 3:
                params.put(AppString.FLD_VENDOR_ID, SharedPref.getSP(AppString._ID));
                break;
        }
        return params;

    }

    private void requestApi(RequestParams params, String url, int which) {
        // A progress dialog is shown before every request; onSuccess and onFailure both dismiss
        // it.
        Utilss.progressDialog(this, "Please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url
                , params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // Dismissed before the branch runs, so the dialog closes whatever the response holds.
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
                // The member picker only opens when data is non-empty; otherwise member_add keeps
                // its previous contents.
                if (get_Json.data != null && get_Json.data.size() > 0) {
                    member_add.clear();
                    if (get_Json.data != null && get_Json.data.size() > 0) {
                        for (int i = 0; i < get_Json.data.size(); i++) {
                            member_add.add(new GettersSettersNew("" + get_Json.data.get(i).id, get_Json.data.get(i).image,
                                    get_Json.data.get(i).name, "" + get_Json.data.get(i).membership,
                                    get_Json.data.get(i).remainingDays, ""));
                        }
                        DilogSimple dilogSimple = new DilogSimple();
                        dilogSimple.callDilogefullscreen_new(Finds.context, "Select Member", "", this, 0, member_add);
                    }
                }
                break;

            case 2:
                Trainers_list_Json getTrainerjson = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);
                // Cleared before data is checked, so an empty response leaves no trainers and
                // shows no picker.
                trainer_add.clear();
                if (getTrainerjson.data != null && getTrainerjson.data.size() > 0) {
                    for (int i = 0; i < getTrainerjson.data.size(); i++) {
                        // The image is the response's base path joined to the file name, so a base
                        // of "img/" and an image of "t1.png" give "img/t1.png".
                        trainer_add.add(new DemoGetterSetter(getTrainerjson.data.get(i).name, "", getTrainerjson.data.get(i).id,
                                getTrainerjson.base_image_path + getTrainerjson.data.get(i).image));
                    }
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.callDilogefullscreen(Finds.context, "Select Trainer", "", this, 1, trainer_add);
                }
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Child screens reassign the static context, so it is pointed back here when this screen
        // returns to the foreground.
        Finds.context = this;
        SharedPref.init(Finds.context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the MemberForReports launch; its result_id and result_name extras are passed
        // on, and a cancelled result does nothing.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String member_id = data.getStringExtra("result_id");
                String member_name = data.getStringExtra("result_name");
                Intent intent = new Intent(getApplicationContext(), MemberReportsView.class);
                intent.putExtra(AppString._NAME, member_name);
                intent.putExtra(AppString._ID, "" + member_id);
                startActivity(intent);

            }
        }
    }
}
