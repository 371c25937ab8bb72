/*
 * Lets a member pick a personal trainer and a start date and then register for personal training.
 * onCreate fills the date field with today's date and asks the server for the vendor's trainer
 * list. Tapping the trainer field asks for the PT trainer list, and tapping the date field opens a
 * date picker. Every request goes through requestApi with a request code that onSuccess switches
 * on: code 2 rebinds the trainer list, code 3 shows the server's reply to a save, and code 1
 * builds dated PT rows. onSelect records the chosen trainer's id and price, which save then sends.
 */
package calrirel.com.gym.Activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calrirel.com.gym.Adapter.Notification_Adapter;
import calrirel.com.gym.Adapter.new_adapter.PtTrainerAdapter;
import calrirel.com.gym.Cmd.CmdAdapter;
import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.MemberLoginJson;
import calrirel.com.gym.Models.PtTrainersListJson;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class PT extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, NetworkManager.onCallback, DilogSimple.onCallbacklist {

    EditText input_trainer, input_startdate;
    private int year, month, day;
    private Calendar calendar;
    Button save;
    LinearLayout linearLayout;
    /**
     * Values sent by save; trainer_id and price are filled only by onSelect, and start_date is
     * reread from the date field each time save is tapped.
     */
    private String trainer_id = "", start_date = "", price = "";
    private DatePicker datePicker;
    private DilogSimple dilogSimple;
    private NetworkManager networkManager;
    /**
     * add holds the rows built for request code 1; trainer_add mirrors the last trainer list in
     * display order, so onSelect can look a row up by position.
     */
    List<DemoGetterSetter> add = new ArrayList<>(), trainer_add = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt);
        Finds.context = PT.this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Personal trainer");
        input_trainer = (EditText) findViewById(R.id.input_trainer);
        input_startdate = (EditText) findViewById(R.id.input_startdate);

        save = (Button) findViewById(R.id.save);
        input_startdate.setOnClickListener(this);
        input_trainer.setOnClickListener(this);
        save.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so showDate gets month + 1 for display, while the raw
        // fields seed the date picker, which takes the zero-based month.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // set current date into textview
        showDate(year, month + 1, day);
        dilogSimple = new DilogSimple();
        Finds.RECYCLERVIEW = (RecyclerView) findViewById(R.id.recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Finds.RECYCLERVIEW.setLayoutManager(mLayoutManager);
        Finds.RECYCLERVIEW.setItemAnimator(new DefaultItemAnimator());
        linearLayout = (LinearLayout) findViewById(R.id.norecord);
        // The vendor id is read from the login JSON saved at sign-in, parsed as MemberLoginJson.
        MemberLoginJson loginJson2 = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), MemberLoginJson.class);
        RequestParams params = new RequestParams();
        params.put("vendor_id", loginJson2.data.vendorId);
        // Sent with code 2, so the reply is handled as a trainer list.
        requestApi(params, "https://api.example/gym/admin//Api/api.php?method=get_trainers_list", 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                start_date = input_startdate.getText().toString();
                // Nothing is sent until a date is present and a trainer has been chosen through
                // onSelect; amount is whatever price onSelect last stored.
                if (!start_date.equals("") && !trainer_id.equals("")) {
                    RequestParams params2 = new RequestParams();
                    params2.put("member_id", SharedPref.getSP(AppString._ID));
                    params2.put("trainer_id", trainer_id);
                    params2.put("start_date", start_date);
                    params2.put("amount", price);
                    requestApi(params2, "https://api.example/gym/admin//Api/api.php?method=Add_PT_Trainer", 3);
                }
                break;
            case R.id.input_trainer:
                MemberLoginJson loginJson2 = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), MemberLoginJson.class);
                RequestParams params = new RequestParams();
                params.put("vendor_id", loginJson2.data.vendorId);
                // Also uses code 2, so this reply replaces whatever trainer list is on screen.
                requestApi(params, "https://api.example/gym/admin//Api/api.php?method=Get_PT_Trainers_List", 2);
                break;
            case R.id.input_startdate:
                // 999 is the only id onCreateDialog recognises; the picker it returns calls back
                // onDateSet.
                showDialog(999);
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this, this, year, month, day);
        }
        // Any other id gets no dialog.
        return null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so choosing March arrives as 2 and the field shows 3.
        showDate(year, monthOfYear + 1, dayOfMonth);
    }

    private void showDate(int year, int month, int day) {
        // The text is month/day/year with no zero padding, for example showDate(4, 7, y) gives
        // 4/7/y; this string is what save sends as start_date.
        input_startdate.setText(new StringBuilder().append(month).append("/")
                .append(day).append("/").append(year));
    }

    private void requestApi(RequestParams params, String url, int which) {
        // The progress dialog opened here is closed first thing in both onSuccess and onFailure.
        Utilss.progressDialog(Finds.context, "Please wait...");
        networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST,
                url, params, "Title for Dilog",
                PT.this, true, which);
    }

    @Override
    public void onSuccess(boolean b, String response, int which) {
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                PtTrainersListJson ptTrainersListJson = JsonDeserializer.deserializeJson(response, PtTrainersListJson.class);
                if (ptTrainersListJson.data != null && ptTrainersListJson.data.size() > 0) {
                    for (int i = 0; i < ptTrainersListJson.data.size(); i++) {
                        // A row with no expireDate shows only its start; otherwise the start and
                        // end are joined by three spaces. The amount goes on a second line after
                        // the R.string.Rs text.
                        String start_enddate = "";

                        if (ptTrainersListJson.data.get(i).expireDate == null) {
                            start_enddate = "Start " + ptTrainersListJson.data.get(i).startDate;
                        } else {

                            start_enddate = "Start " + ptTrainersListJson.data.get(i).startDate + "   End " + ptTrainersListJson.data.get(i).expireDate;
                        }
                        add.add(new DemoGetterSetter(ptTrainersListJson.data.get(i).name,
                                start_enddate + "\n" + getResources().getString(R.string.Rs) + " " + ptTrainersListJson.data.get(i).amount,
                                ptTrainersListJson.data.get(i).id,
                                ptTrainersListJson.baseImagePath + ptTrainersListJson.data.get(i).image));
                    }
                } else {
                    // With no rows, the empty-state layout replaces the recycler, but an adapter
                    // is still built and set below.
                    linearLayout.setVisibility(View.VISIBLE);
                    Finds.RECYCLERVIEW.setVisibility(View.GONE);
                }
                CmdAdapter.notification_adapter = new Notification_Adapter(PT.this, add, 0);
                CmdAdapter.notification_adapter.notifyDataSetChanged();
                Finds.RECYCLERVIEW.setAdapter(CmdAdapter.notification_adapter);
                break;
            case 2:
                Trainers_list_Json getTrainerjson = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);
                if (getTrainerjson.data != null && getTrainerjson.data.size() > 0) {
                    // Clearing first keeps positions in trainer_add equal to positions in the new
                    // list, which onSelect depends on.
                    trainer_add.clear();
                    for (Trainers_list_Json.Datum trainer : getTrainerjson.data) {
                        // Each description is the R.string.Rs text, one space, then ptAmount,
                        // which is the format onSelect splits apart.
                        trainer_add.add(new DemoGetterSetter(trainer.name, getResources().getString(R.string.Rs) + " " + trainer.ptAmount, trainer.id, getTrainerjson.base_image_path + trainer.image));
                    }
                    // The adapter is given the raw trainer data and image base path rather than
                    // the rows built above.
                    PtTrainerAdapter adapter = new PtTrainerAdapter(PT.this, getTrainerjson.data, getTrainerjson.base_image_path);
                    adapter.notifyDataSetChanged();
                    Finds.RECYCLERVIEW.setAdapter(adapter);
                }
                break;
            case 3:
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                // The server's message is shown as it is, and the form fields are left unchanged.
                Toast.makeText(PT.this, commonResponce.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(boolean b, String response, int which) {
        // Only the progress dialog is closed; no message is shown on failure.
        Utilss.dismissProgressDialog();
    }

    @Override
    public void onSelect(boolean b, String responce, int pos, int which) {
        input_trainer.setText(responce);
        // pos indexes trainer_add, so it has to refer to a list in the same order as the last
        // code-2 reply.
        trainer_id = trainer_add.get(pos).getId();
        // Splitting on spaces and taking index 1 extracts the amount: a description of the Rs
        // text, a space and 500 splits into two parts, and index 1 is 500, as long as the Rs text
        // itself contains no space.
        price = trainer_add.get(pos).getDis().split(" ")[1];
    }
}
