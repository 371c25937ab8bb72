/*
 * Saves one day's body measurements for a member chosen by the owner or a trainer. onCreate asks
 * for the member list (which 1), whose rows fill member_add for the picker; picking a row sets
 * memberid, which the save reads. The form holds nine values with height and weight unit spinners
 * and a date that starts at today. valid must pass before requestParams sends
 * Add_Member_Measurement (which 2); on status 1 cleanData empties the member and the values for
 * the next entry, while the date and units stay.
 */
package calrirel.com.gym.Activitys;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.GetMemberJson;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * The owner or a trainer picks a member and saves that member's body measurements of a day
 * (Add_Member_Measurement); the member's reports show them.
 */
public class Measurement extends AppCompatActivity implements View.OnClickListener, DilogSimple.onCallbacklist, DatePickerDialog.OnDateSetListener, NetworkManager.onCallback {
    /**
     * error shows one validation message at a time under the form.
     */
    TextView member_select, date, error;
    EditText height, weight, chest, lower_waist, upper_waist, thigh, arms, biceps, fat;
    Spinner heightspinner, weightspinner;
    Button save;
    LinearLayout main_layout;
    /**
     * Picker positions index this list, so it must keep the reply's order.
     */
    final List<DemoGetterSetter> member_add = new ArrayList<>();
    /**
     * Empty until a member is picked, and again after cleanData; valid tests its length.
     */
    String memberid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Measurement");
        findIds();

        // which 1: the member list of the owner (Get_Members_List) or of the trainer.
        RequestParams params = new RequestParams();
        // A trainer gets the members by emp_id; any other selection asks for all members of the
        // vendor id. Both answer as which 1.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            requestApi(params, "https://gym-api.example/admin//Api/get_member_by_employee.php?method=get_employee_members_list", 1);
        } else {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("type", "all");
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Get_Members_List", 1);
        }
    }

    private void findIds() {
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        Utilss.setupUI(main_layout, this);
        member_select = (TextView) findViewById(R.id.member_selection);
        date = (TextView) findViewById(R.id.date);
        error = (TextView) findViewById(R.id.error);
        height = (EditText) findViewById(R.id.height);
        weight = (EditText) findViewById(R.id.weight);
        chest = (EditText) findViewById(R.id.chest);
        lower_waist = (EditText) findViewById(R.id.lower_waist);
        upper_waist = (EditText) findViewById(R.id.upper_waist);
        thigh = (EditText) findViewById(R.id.thigh);
        arms = (EditText) findViewById(R.id.arms);
        biceps = (EditText) findViewById(R.id.biceps);
        fat = (EditText) findViewById(R.id.fat);
        heightspinner = (Spinner) findViewById(R.id.heightspinner);
        weightspinner = (Spinner) findViewById(R.id.weightspinner);
        save = (Button) findViewById(R.id.save);

        // The unit names Utilss.getheightinMetter and getWeightinKg know.
        unitSpinner(heightspinner, Arrays.asList("cm", "inch", "feet"));
        // An ArrayAdapter spinner selects its first item, so cm and kg are the units sent unless
        // changed.
        unitSpinner(weightspinner, Arrays.asList("kg", "lbs"));
        // The date starts at today, so a save without picking a date uses today.
        date.setText(Utilss.getCurrentDate());

        member_select.setOnClickListener(this);
        date.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void unitSpinner(Spinner spinner, List<String> units) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * No progress dialog is opened here, unlike AddWorkout. The member list just fills in when it
     * arrives.
     */
    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_selection:
                // The picker opens only once the list has arrived with at least one member.
                if (member_add.size() > 0) {
                    DilogSimple dilogSimple = new DilogSimple();
                    dilogSimple.callDilogefullscreen(Finds.context, "Select Member", "", this, 0, member_add);
                } else {
                    Utilss.showCenterToast(this, "No members");
                }
                break;
            case R.id.date:
                Calendar calendar = Calendar.getInstance();
                // The picker always starts at today, not at the date already in the field.
                new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.save:
                if (valid()) {
                    requestApi(requestParams(), "https://gym-api.example/admin//Api/api.php?method=Add_Member_Measurement", 2);
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The same dd-MM-yyyy form as Utilss.getCurrentDate, which fills the field at first.
        date.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year));
    }

    @Override
    public void onSelect(boolean status, String message, int pos, int which) {
        // Closing the picker reports status false; the earlier choice stays.
        if (status) {
            member_select.setText(message);
            // pos indexes member_add, which gives the id to send.
            memberid = member_add.get(pos).getId();
            Utilss.textViewtextError(member_select);
        }
    }

    /**
     * All fields are marked first so every gap shows at once. Then only the first problem is
     * reported: the member, then the nine values. INVISIBLE hides the message but keeps its space.
     */
    private boolean valid() {
        Utilss.textViewtextError(member_select);
        EditText[] fields = {height, weight, chest, lower_waist, upper_waist, thigh, arms, biceps, fat};
        for (EditText field : fields) {
            Utilss.edittextError(field);
        }
        if (memberid.length() == 0) {
            error.setText("Select member");
        } else if (!Utilss.fillAllEditText(fields)) {
            error.setText("All fields are required");
        } else {
            error.setVisibility(View.INVISIBLE);
            return true;
        }
        error.setVisibility(View.VISIBLE);
        return false;
    }

    private RequestParams requestParams() {
        RequestParams params = new RequestParams();
        params.put(AppString.FLD_MEMBER_ID, memberid);
        params.put(AppString.EMP_ID, SharedPref.getSP(AppString._ID));
        params.put(AppString.DATE, Utilss.getTextValue(date));
        params.put(AppString.HEIGHT, Utilss.getEditValue(height));
        // The unit text itself is sent, for example "inch".
        params.put("unit_height", heightspinner.getSelectedItem().toString());
        params.put(AppString.WEIGHT, Utilss.getEditValue(weight));
        params.put("unit_weight", weightspinner.getSelectedItem().toString());
        params.put(AppString.CHEST, Utilss.getEditValue(chest));
        params.put("lower_waist", Utilss.getEditValue(lower_waist));
        params.put("upper_waist", Utilss.getEditValue(upper_waist));
        params.put(AppString.THIGH, Utilss.getEditValue(thigh));
        params.put(AppString.ARMS, Utilss.getEditValue(arms));
        // Biceps goes under the key "bysaps", the same key MemberDetails reads back for the
        // details screen.
        params.put("bysaps", Utilss.getEditValue(biceps));
        params.put(AppString.FAT, Utilss.getEditValue(fat));
        return params;
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        switch (which) {
            case 1:
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
                member_add.clear();
                // A null reply or null data leaves the picker list empty, so the picker then shows
                // "No members".
                if (get_Json != null && get_Json.data != null) {
                    for (int i = 0; i < get_Json.data.size(); i++) {
                        member_add.add(new DemoGetterSetter(get_Json.data.get(i).name, "", get_Json.data.get(i).id, get_Json.data.get(i).image));
                    }
                }
                break;
            case 2:
                CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
                // status is checked for null before the compare, because comparing a null status
                // with 1 would throw. Without a message, a fixed text is shown instead.
                if (commonResponce.status != null && commonResponce.status == 1) {
                    Utilss.showCenterToast(this, commonResponce.message != null ? commonResponce.message : "Measurement saved");
                    cleanData();
                } else if (commonResponce.message != null) {
                    Utilss.showCenterToast(this, commonResponce.message);
                }
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Both requests end here, so the toast cannot tell which one failed, and the form is left
        // as it was.
        Utilss.showCenterToast(this, "Failure");
    }

    /**
     * Empties the form for the next member; the date and the units stay.
     */
    private void cleanData() {
        // memberid is emptied too, so the next save needs a new member pick.
        member_select.setText(null);
        memberid = "";
        EditText[] fields = {height, weight, chest, lower_waist, upper_waist, thigh, arms, biceps, fat};
        for (EditText field : fields) {
            field.setText(null);
        }
    }
}
