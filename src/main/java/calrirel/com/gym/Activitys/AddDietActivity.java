/*
 * Collects a diet entry for one member and posts it to the server. On create it records today's
 * date for the date picker and requests the member list, picking the owner or employee endpoint
 * from the role stored in SharedPref. The reply fills member_add, which backs the member picker
 * dialog. The picker, the date dialog and the day checkboxes fill the form, and validSetDiet
 * checks it before posting with which 2. Both requests share one callback pair told apart by
 * which, and a successful save shows a confirmation and resets most of the form.
 */
package calrirel.com.gym.Activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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
 * Lets the owner or an employee pick one of their members, choose days and a date range, and save
 * a diet entry for that member.
 */
public class AddDietActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DilogSimple.onCallbacklist, DatePickerDialog.OnDateSetListener,NetworkManager.onCallback{
    TextView member_select;
    CheckBox sunday, monday, tuesday, wednesday, thursday, friday, saturday;
    EditText start_date, end_date, _input_diet;
    Button save_diet;
    /**
     * Filled only from the which-1 response and empty until it arrives, so opening the picker
     * earlier shows no members.
     */
    final List<DemoGetterSetter> member_add=new ArrayList<>();
    /**
     * Today's date, used as the picker's starting value; month is zero-based as Calendar gives it,
     * which is what DatePickerDialog expects.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Picks the field the next chosen date is written to: 2 is start, 3 is end. The starting value
     * 1 writes nothing.
     */
    private int setdate=1;
    private Calendar calendar;
    /**
     * Set by onSelect and sent as member_id; reset to empty after a successful save.
     */
    private String memberid;
    AlertDialog alertDialog;
    LinearLayout main_layout;

    private NetworkManager networkManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);
       Finds.context=this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Diet");
        // Get Current Date
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        findIds();
    }

    public void findIds() {
        main_layout=(LinearLayout)findViewById(R.id.main_layout);
        Utilss.setupUI(main_layout,this);
        member_select = (TextView) findViewById(R.id.member_selection);
        start_date = (EditText) findViewById(R.id.start_date);
        end_date = (EditText) findViewById(R.id.end_date);
        _input_diet = (EditText) findViewById(R.id._input_diet);
        sunday = (CheckBox) findViewById(R.id.sunday);
        monday = (CheckBox) findViewById(R.id.monday);
        tuesday = (CheckBox) findViewById(R.id.tuesday);
        wednesday = (CheckBox) findViewById(R.id.wednesday);
        thursday = (CheckBox) findViewById(R.id.thursday);
        friday = (CheckBox) findViewById(R.id.friday);
        saturday = (CheckBox) findViewById(R.id.saturday);
        save_diet = (Button) findViewById(R.id.save_diet);
        save_diet.setOnClickListener(this);
        member_select.setOnClickListener(this);
        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);

       // get member list: the owner's members, or the employee's own
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            // Both branches use which 1, so onSuccess parses either reply as GetMemberJson; only
            // the id key differs (vendor_id versus emp_id), and both take the same stored _ID.
            requestApi(requestParams(3),"https://gymhost.example/fitclub/admin//Api/api.php?method=Get_Members_List",1);
        } else {
            requestApi(requestParams(1),"https://gymhost.example/fitclub/admin//Api/get_member_by_employee.php?method=get_employee_members_list",1);
        }

    }

    private void requestApi(RequestParams params, String url,int which)
    {
        Utilss.progressDialog(this,"please wait...");
        networkManager=new NetworkManager();
        // The progress dialog opened above stays up until onSuccess or onFailure dismisses it.
        networkManager.callAPI(Finds.context,Constant.VAL_POST ,url,params,"Title for Dilog",this,true,which);
    }
    /**
     * which 1 builds the employee's member-list query, 3 the owner's, and which 2 builds the save
     * payload. Any other value returns empty params.
     */
    private RequestParams requestParams(int which) {
        RequestParams requestParams=new RequestParams();

            switch (which) {
                case 1:
                    requestParams.put("emp_id", SharedPref.getSP(AppString._ID));
                    requestParams.put("type","all");
                    break;
                case 2:
                    requestParams.put("member_id",memberid);
                    requestParams.put("emp_id", SharedPref.getSP(AppString._ID));
                    // A comma-joined list from checkvalue, for example "Monday,Friday".
                    requestParams.put("day", checkvalue());
                    // Only breakfast carries the typed diet text; the other meal fields are sent
                    // empty.
                    requestParams.put("breakfast", _input_diet.getText().toString());
                    requestParams.put("midmorning_snack", "");
                    requestParams.put("lunch", "");
                    requestParams.put("afternoon_snack", "");
                    requestParams.put("dinner","");
                    requestParams.put("afterdinner_snack","");
                    requestParams.put("start_date",start_date.getText().toString());
                    requestParams.put("expire_date",end_date.getText().toString());
                    // Sent as a fixed 0 with every new entry.
                    requestParams.put("follow_status","0");
                    break;
                case 3:
                    requestParams.put("vendor_id", SharedPref.getSP(AppString._ID));
                    requestParams.put("type","all");
                    break;
            }

        return requestParams;
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_diet) {
            validSetDiet();
        }
        if (v.getId() == R.id.end_date) {
            // setdate must be set before the dialog opens so that showDate knows which field to
            // fill.
            setdate=3;
            // The activity builds dialog 999 once through onCreateDialog and reuses it on later
            // calls, so both date fields share one picker.
            showDialog(999);
        }
        if(v.getId()==R.id.start_date) {
            setdate=2;
            showDialog(999);
        }
        if(v.getId()==R.id.member_selection)
        {
            DilogSimple dilogSimple=new DilogSimple();
            // The dialog reports the chosen row through onSelect with its position in member_add.
            dilogSimple.callDilogefullscreen(Finds.context,"Select Member","",this,0,member_add);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 999 is the only id handled; any other id gets no dialog.
        if (id == 999) {
            return new DatePickerDialog(this, this, year, month, day);
        }
        return null;
    }

    @Override
    public void onDateSet(DatePicker view, int year,int monthOfYear,int dayOfMonth) {
        // The month is zero-based, so one is added for display: dayOfMonth 5 with monthOfYear 2
        // produces "5/3/" followed by the year.
        showDate(year, monthOfYear + 1, dayOfMonth);


    }
    private void showDate(int year, int month, int day) {
        if(setdate==1){

        }else if(setdate==2){
            // There is no zero padding, and these strings are sent unchanged as start_date and
            // expire_date.
            start_date.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));
        }else if(setdate==3){
            end_date.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));

        }

    }

    @Override
    public void onSelect(boolean success, String responce,int pos,int which) {
        member_select.setText(responce);
        // pos indexes member_add, so the dialog list must keep the same order as member_add.
        memberid=member_add.get(pos).getId();

    }

    @Override
    public void onSuccess(boolean success, String response,int which) {
        // Dismissed first for both request kinds.
        Utilss.dismissProgressDialog();
        switch (which) {
            case 1:
                // Each member becomes a DemoGetterSetter with its name, an empty second field, its
                // id and its image, in server order. A null or empty data list leaves member_add
                // empty.
                GetMemberJson get_Json = JsonDeserializer.deserializeJson(response, GetMemberJson.class);
                if (get_Json.data != null && get_Json.data.size() > 0) {
                    if(get_Json.data!= null && get_Json.data.size()>0) {
                        for (int i = 0; i < get_Json.data.size(); i++) {
                            String name = get_Json.data.get(i).name;

                            member_add.add(new DemoGetterSetter(name, "", get_Json.data.get(i).id, get_Json.data.get(i).image));
                        }
                    }
                }
                break;
            case 2:
                CommonResponce commonResponce=JsonDeserializer.deserializeJson(response, CommonResponce.class);
                // Status 1 counts as saved; any other status toasts the server message and keeps
                // the form as it is.
                if(commonResponce.status==1){
                    // The name is read before cleanedata empties member_select.
                    dilogClick(member_select.getText().toString().toUpperCase());
                    cleanedata();

                }else{
                    Toast.makeText(this,commonResponce.message,Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Clears the days, member and dates; the empty member_select makes validSetDiet demand a new
     * pick. The diet text box is not cleared, so its text carries over to the next entry.
     */
    public void cleanedata(){
        sunday.setChecked(false);
        monday.setChecked(false);
        tuesday.setChecked(false);
        wednesday.setChecked(false);
        thursday.setChecked(false);
        friday.setChecked(false);
        saturday.setChecked(false);
        member_select.setText(null);
        memberid="";
        start_date.setText(null);
        end_date.setText(null);
    }

    /**
     * Appends checked days in Sunday-to-Saturday order, putting a comma only before a day that is
     * not first. Monday and Friday checked give "Monday,Friday"; nothing checked gives "".
     */
    private String checkvalue() {
        String value = "";
        if (sunday.isChecked()) {
            value = value + "Sunday";
        }
        if (monday.isChecked()) {
            if (value.equals("")) {
                value = value + "Monday";
            } else {
                value = value + ",";
                value = value + "Monday";

            }

        }
        if (tuesday.isChecked()) {
            if (value.equals("")) {
                value = value + "Tuesday";
            } else {
                value = value + ",";
                value = value + "Tuesday";

            }

        }
        if (wednesday.isChecked()) {
            if (value.equals("")) {
                value = value + "Wednesday";
            } else {
                value = value + ",";
                value = value + "Wednesday";

            }

        }
        if (thursday.isChecked()) {
            if (value.equals("")) {
                value = value + "Thursday";
            } else {
                value = value + ",";
                value = value + "Thursday";

            }

        }
        if (friday.isChecked()) {
            if (value.equals("")) {
                value = value + "Friday";
            } else {
                value = value + ",";
                value = value + "Friday";

            }

        }
        if (saturday.isChecked()) {
            if (value.equals("")) {
                value = value + "Saturday";
            } else {
                value = value + ",";
                value = value + "Saturday";

            }

        }
        return value;
    }
    /**
     * The checks run in order: member, both dates, at least one day, diet text. The first one that
     * fails toasts and stops, and only a form that passes all of them is posted with which 2.
     * Start and end dates are not compared with each other.
     */
    private void validSetDiet(){
        if(!member_select.getText().toString().equals(""))
        {
            if(!start_date.getText().toString().equals("") && !end_date.getText().toString().equals("")){
                if(daychecked()){
                    if(_input_diet.getText().toString().equals("")){
                        Toast.makeText(this,"Set Diet",Toast.LENGTH_SHORT).show();
                    }else{
                        requestApi(requestParams(2),"https://gymhost.example/fitclub/admin//Api/api.php?method=add_members_diets",2);

                    }
                }else{
                    Toast.makeText(this,"Select day",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"Select date",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"Select Member",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Checks the same seven boxes as checkvalue, so a true result means checkvalue returns a
     * non-empty string.
     */
    private boolean daychecked(){
        return sunday.isChecked() ||monday.isChecked()||tuesday.isChecked()||wednesday.isChecked()||thursday.isChecked()||friday.isChecked()||saturday.isChecked();
    }

    @Override
    public void onFailure(boolean success, String response,int which) {
        // No message is shown and the form is left unchanged, so the user can tap save again.
        Utilss.dismissProgressDialog();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // networkManager is assigned only in requestApi, so this call relies on findIds having
        // already made a request. Requests run on while the screen is only stopped.
        networkManager.cancelRunningApiCalling(this);
    }
    /**
     * The dialog is kept in a field so the button listener can dismiss it; it is not cancelable,
     * so only that button closes it.
     */
    private void dilogClick(String membername){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Save");
        alertDialogBuilder.setMessage("Diet of "+membername+" has been saved successfully. ");

        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                alertDialog.dismiss();

            }

        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground.
        Utilss.hideSoftKeyboard(this);
    }
}
