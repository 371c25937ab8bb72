/*
 * Collects a gym's join request and posts it to the server. onCreate binds the views and fetches
 * the package list (request 1), which onSuccess stores in data for the package picker in
 * dilogJoin. State and city are picked in StateAndCity through startActivityForResult, and
 * onActivityResult keeps their ids; a city can only be picked after a state. The user adds rows of
 * open and close times, each filled from a shared time picker. On submit, the agreement box, the
 * required fields and the time rows are checked in that order, then requestParams builds the body,
 * including a JSON array of the time rows, and sends it as request 2.
 */
package calrirel.com.gym.Activitys;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.getters_setters.PacakgeListGetters;
import calrirel.com.gym.Models.newmodels.Get_packages_listJson;
import calrirel.com.gym.Others.TextViewRegularBold;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class JoinUS  extends AppCompatActivity implements View.OnClickListener,  NetworkManager.onCallback {

    EditText name,email,contact_person,mobile_number,landline_no,address,pincode,number_of_trainer,number_of_member,services,packages_and_amount;
    TextView state,city;
    CheckBox agree;
    Button submit;
    RadioGroup grnder,payment_type;
    /**
     * The s_ fields are filled by getTextFromEditText; packgess and package_price hold the plan
     * type and price of the package picked in dilogJoin.
     */
    String s_name,s_email,s_contact_person,s_mobile_number,s_landline_no,s_address,s_state,s_city,s_pincode,s_number_of_trainer,s_number_of_member,s_services,packgess=null,package_price="";
     RelativeLayout relativelayout;
    ImageView time_add_image;
    LinearLayout time_add;
    /**
     * Overwritten on every showTime call with the AM/PM suffix.
     */
    private String format = "";
    int stime_etime=0;

    /**
     * hour and minute are taken from the clock once in onCreate and give the time picker its
     * starting value.
     */
    private int hour;
    private int minute;
    /**
     * The time field the picker writes into; each field's click sets it just before the dialog
     * opens.
     */
    TextViewRegularBold set_time_editText;
    /**
     * Id shared by showDialog and onCreateDialog to create the time picker.
     */
    static final int TIME_DIALOG_ID = 999;
    /**
     * Packages from request 1; empty until that reply arrives.
     */
    List<PacakgeListGetters> data= new ArrayList<>();
    NetworkManager networkManager;
    /**
     * An empty string means nothing has been picked yet; the city click checks state_id for this.
     */
    String state_id="",city_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "JOIN US");

        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        findsIDs();
        requestApi(null, "https://gym-api.example/admin//Api/joinUs.php?method=get_packages_list",1);

    }
    private void findsIDs() {
        relativelayout=(RelativeLayout)findViewById(R.id.relativelayout);
        Utilss.setupUI(relativelayout,this);
        name=(EditText)findViewById(R.id.name);
        email=(EditText)findViewById(R.id.email);
        contact_person=(EditText)findViewById(R.id.contact_person);
        mobile_number=(EditText)findViewById(R.id.mobile_number);
        landline_no=(EditText)findViewById(R.id.landline_no);
        address=(EditText)findViewById(R.id.address);
        state=(TextView)findViewById(R.id.state);
        city=(TextView)findViewById(R.id.city);
        pincode=(EditText)findViewById(R.id.pincode);
        number_of_trainer=(EditText)findViewById(R.id.number_of_trainer);
        number_of_member =(EditText)findViewById(R.id.number_of_member);
        services=(EditText)findViewById(R.id.services);
        time_add_image=(ImageView)findViewById(R.id.time_add_image);
        time_add=(LinearLayout) findViewById(R.id.time_add);
        packages_and_amount=(EditText)findViewById(R.id.packages_and_amount);
        grnder=(RadioGroup)findViewById(R.id.gender);
        payment_type=(RadioGroup)findViewById(R.id.payment_type);
        agree=(CheckBox)findViewById(R.id.agree);
        submit=(Button) findViewById(R.id.save);
        submit.setOnClickListener(this);
        packages_and_amount.setOnClickListener(this);
        state.setOnClickListener(this);
        city.setOnClickListener(this);
        time_add_image.setOnClickListener(this);
        TextView agreetext=(TextView) findViewById(R.id.agreetext);
        Utilss.customTextView( agreetext,this,"0");
    }

    /**
     * Copies the trimmed field texts into the s_ fields read later by requestParams, so it has to
     * run before requestParams. It then marks the required fields through Utilss and returns false
     * if any of them is empty.
     */
    private boolean getTextFromEditText() {

         s_name = name.getText().toString().trim();
         s_email= email.getText().toString().trim();
         s_contact_person= contact_person.getText().toString().trim();
         s_mobile_number= mobile_number.getText().toString().trim();
         s_landline_no= landline_no.getText().toString().trim();
         s_address= address.getText().toString().trim();
         s_state= state.getText().toString().trim();
         s_city= city.getText().toString().trim();
         s_pincode= pincode.getText().toString().trim();
         s_number_of_trainer= number_of_trainer.getText().toString().trim();
         s_number_of_member= number_of_member.getText().toString().trim();
         s_services= services.getText().toString().trim();

         Utilss.edittextError(name);
        Utilss.edittextError(email);
        Utilss.edittextError(contact_person);
        Utilss.edittextError(mobile_number);
        Utilss.edittextError(address);
        Utilss.textViewtextError(state);
        Utilss.textViewtextError(city);
        Utilss.edittextError(pincode);
        Utilss.edittextError(number_of_trainer);
        Utilss.edittextError(number_of_member);
        Utilss.edittextError(services);
        Utilss.edittextError(packages_and_amount);



        // landline_no is not in this check, so it is the only text field that may be left empty.
        if(Utilss.getEditValue(name).length()==0 ||
              Utilss.getEditValue(email).length()==0 ||
              Utilss.getEditValue(contact_person).length()==0 ||
              Utilss.getEditValue(mobile_number).length()==0 ||
                Utilss.getEditValue(address).length()==0 ||
                Utilss.getEditValue(pincode).length()==0 ||
                Utilss.getTextValue(city).length()==0 ||
                Utilss.getTextValue(state).length()==0 ||
                Utilss.getTextValue(number_of_trainer).length()==0 ||
                Utilss.getEditValue(number_of_member).length()==0 ||
                Utilss.getEditValue(services).length()==0 ||
                Utilss.getEditValue(packages_and_amount).length()==0  )
        {
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:

                // Checks run in order: agreement, required fields, then time rows; only the first
                // and last show a toast here.
                if(agree.isChecked()){
                    if(getTextFromEditText()){
                        if(getvalidTime(time_add)){

                            // When the Pay-u-money option is selected, PayuMoney opens with the
                            // package price, and the new_request call below runs in that case too.
                            if(Utilss.getTextfromRadioGroup(payment_type).equals(getResources().getString(R.string.Pay_u_money))){
                                Intent intent=new Intent(getApplicationContext(), PayuMoney.class);
                                intent.putExtra(AppString.TOTAL_PAY_PRICE, package_price);
                                startActivity(intent);
                            }
                            requestApi( requestParams(),"https://gym-api.example/admin//Api/joinUs.php?method=new_request",2);

                        }else {
                            Utilss.showCenterToast(this,"Fill operation time");
                        }

                    }

                }else {
                    Utilss.showCenterToast(this, "Please accept privacy and policy.");
                }
                break;

            case R.id.state:
                // Choosing a new state clears the city and its id, so a city from the previous
                // state is not sent.
                city.setText("");
                city_id="";
                Intent intent=new Intent(getApplicationContext(), StateAndCity.class);
                intent.putExtra(AppString.INT_MYDATA,"state");
                intent.putExtra(AppString.INT_WHITCH,"0");
                // Request codes 1 and 2 match the state and city branches in onActivityResult.
                startActivityForResult(intent,1);

                break;

            case R.id.city:
                if(state_id.equals("")){
                    Utilss.showCenterToast(this,"Select state");
                }else {

                    Intent intent2=new Intent(getApplicationContext(), StateAndCity.class);
                    intent2.putExtra(AppString.INT_MYDATA,"city");
                    // state_id travels in the same extra that carries "0" when states are listed.
                    intent2.putExtra(AppString.INT_WHITCH,state_id);
                    startActivityForResult(intent2,2);

                }

                break;

                case R.id.time_add_image:

                Log.d("Mytime size","" +getJsonArraytime());
                // A new row is added only when every existing row has both times, so at most one
                // unfinished row exists at a time.
                if( getValidText(time_add) ) {
                    setEditText(time_add);
                }else {
                    Utilss.showCenterToast(this,"Fill operation time");
                }

                break;
            case R.id.packages_and_amount:

                // The list is empty until the package request succeeds, so an early tap shows only
                // the toast.
                if(data !=null && data.size()>0){

                    dilogJoin(data);

                }else {
                    Toast.makeText(this, "Packages empety", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Unlike getValidText, which returns true when there are no rows, this needs at least one row
     * to pass.
     */
    private boolean getvalidTime(LinearLayout time_add) {
        int count = time_add.getChildCount();
        if(count>0){
            boolean vlidtext=getValidText(time_add);
            return vlidtext;
        }
        return false;
    }

    /**
     * Reads child 0 as the open time and child 1 as the close time of each row, in the order
     * setEditText adds them, and returns false at the first empty one. Children that are not
     * LinearLayouts are skipped.
     */
    private boolean getValidText(LinearLayout time_add) {
        int count = time_add.getChildCount();
        Log.d("Count s",""+count);
        if(count>0) {
            // loop will run from 0 to count-1
            for (int i = 0; i < count; i++) {
                View nextChild = time_add.getChildAt(i);

                if(nextChild instanceof LinearLayout) {
                    View s_t=((LinearLayout) nextChild).getChildAt(0);
                    View e_t=((LinearLayout) nextChild).getChildAt(1);

                    String input;

                    if(s_t instanceof TextViewRegularBold){
                        input = ((TextViewRegularBold) s_t).getText().toString();
                        if(input.length()==0){
                            return false;
                        }
                    }
                    if(e_t instanceof TextViewRegularBold){
                        input = ((TextViewRegularBold) e_t).getText().toString();
                        if(input.length()==0){
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }




    private void setEditText(final LinearLayout layout) {
        // 40dp and 10dp converted to pixels for row height, icon size and padding; on a density of
        // 2.0, px is 80 and pix is 20.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        float pix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (int) px);
        // Margins passed to setMargins are raw pixels, not dp.
        params.setMargins(0,0,0,10);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);

        LinearLayout.LayoutParams s_time_parms =
                new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (int) px);
        s_time_parms.weight=1;
        s_time_parms.setMargins(0,0,10,0);

        LinearLayout.LayoutParams e_time_parms =
                new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (int) px);
        e_time_parms.weight=1;
        e_time_parms.setMargins(10,0,0,0);

        LinearLayout.LayoutParams imageparms =
                new LinearLayout.LayoutParams((int) px, (int) px);
        imageparms.setMargins(10,0,0,0);

        // open time field
        final TextViewRegularBold editText = new TextViewRegularBold(this);

        editText.setBackground(getResources().getDrawable(R.drawable.editshape_rect_fill));
        editText.setPadding((int)pix,0,(int)pix,0);
        editText.setLayoutParams(s_time_parms);
        editText.setHint("Open time");
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // close time field
        final TextViewRegularBold editText2 = new TextViewRegularBold(this);
        editText2.setBackground(getResources().getDrawable(R.drawable.editshape_rect_fill));
        editText2.setPadding((int)pix,0,(int)pix,0);
        editText2.setLayoutParams(s_time_parms);
        editText2.setHint("Close time");
        editText2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        ImageView imageView =new ImageView(this);
        imageView.setLayoutParams(imageparms);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.remove);
        imageView.setBackgroundResource(R.color.transparent_black);

        // This order fixes the indices read by getValidText and getJsonArraytime: 0 open, 1 close,
        // 2 remove icon.
        linearLayout.addView(editText);
        linearLayout.addView(editText2);
        linearLayout.addView(imageView);
        layout.addView(linearLayout);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row's remove icon removes only its own row, captured in the closure.
                layout.removeView(linearLayout);
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records which field the shared picker fills, since one dialog serves every row.
                set_time_editText=editText;
                // Managed dialogs are created once per id through onCreateDialog and reused on
                // later calls.
                showDialog(TIME_DIALOG_ID);
            }
        });
        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_time_editText=editText2;
                showDialog(TIME_DIALOG_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // set time picker as current time
                return new TimePickerDialog(this, timePickerListener, hour, minute,
                        false);
        }
        return null;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int selectedHour,
                                      int selectedMinute) {
                    // Writes into the field clicked last, as showTime formats it.
                    set_time_editText.setText(showTime(selectedHour, selectedMinute));
                    if(stime_etime==1){

                    }else if(stime_etime==2){

                    }else if(stime_etime==3){

                    } else if(stime_etime==4){
                    }

                }
            };

    /**
     * Converts a 24-hour time to 12-hour text with the suffix attached and no space: 0:30 gives
     * "12:30AM", 12:00 gives "12:00PM", 14:05 gives "02:05PM" and 9:07 gives "09:07AM".
     */
    public String showTime(int hour, int min) {

        StringBuilder timeBuilder = new StringBuilder();

        if (hour == 0) {
            hour += 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";
        } else if (hour > 12) {
            hour -= 12;
            format = "PM";
        } else {
            format = "AM";
        }

        timeBuilder.append(String.format("%02d:%02d", hour, min)).append(format);

        return timeBuilder.toString();
    }

    private void requestApi(RequestParams requestParams, String url, int i) {
        Utilss.progressDialog(this, "please wait...");
        // A new NetworkManager replaces the field for each request.
        networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, requestParams, "Title for Dilog", this, true, i);

    }

    @Override
    public void onSuccess(boolean b, String jsonResponce, int which) {
        Log.d("Responce",jsonResponce);
        Utilss.dismissProgressDialog();
        // which is 1 for the package list and 2 for the submitted request, as passed to
        // requestApi.
        if(which==1) {
            Get_packages_listJson get_packages_listJson = JsonDeserializer.deserializeJson(jsonResponce, Get_packages_listJson.class);
            // Packages are kept only when status is 1 and the list is not empty.
            if (get_packages_listJson.status == 1) {
                if (get_packages_listJson.data != null && get_packages_listJson.data.size() > 0) {
                    for (int i = 0; i < get_packages_listJson.data.size(); i++) {
                        data.add(new PacakgeListGetters(get_packages_listJson.data.get(i).name, get_packages_listJson.data.get(i).price,get_packages_listJson.data.get(i).planType));
                    }

                }
            }
        }else if(which==2){
            CommonResponce  commonResponce = JsonDeserializer.deserializeJson(jsonResponce, CommonResponce.class);
            // The server message is always shown as a toast, and also in a dialog when status is
            // 1.
            Toast.makeText(this, ""+commonResponce.message, Toast.LENGTH_SHORT).show();
            if(commonResponce.status==1)
                Utilss.ShoWDilog(this, commonResponce.message );
        }

    }
    /**
     * Builds the new_request body from the s_ fields, the state and city ids from onActivityResult
     * and the plan type from dilogJoin. The package is sent as its plan type, not as the text
     * shown in the field, and landline is sent even when empty.
     */
    private RequestParams requestParams() {
        RequestParams requestParams = new RequestParams();
            requestParams.put("name",s_name);
            requestParams.put("email",s_email);
            requestParams.put("land_line_no",s_landline_no);
            requestParams.put("contact_person",s_contact_person);
            requestParams.put("total_members",s_number_of_member);
            requestParams.put("address",s_address);
            requestParams.put("services",s_services);
            // Sent as a string holding the JSON array from getJsonArraytime.
            requestParams.put("time",getJsonArraytime());
            requestParams.put("state",state_id);
        requestParams.put("gender",Utilss.getTextfromRadioGroup(grnder));
            requestParams.put("city",city_id);
            requestParams.put("mobile_no",s_mobile_number);
            requestParams.put("no_of_trainer",s_number_of_trainer);
            requestParams.put("pincode",s_pincode);
            requestParams.put("package",packgess);
        // The selected radio label is mapped to a payment mode value by Utilss.getPaymentmode.
        requestParams.put("payment_type",Utilss.getPaymentmode(Utilss.getTextfromRadioGroup(payment_type)));
        return requestParams;
    }
    @Override
    public void onFailure(boolean b, String s, int i) {
        Utilss.dismissProgressDialog();
        Toast.makeText(this, "Failure", Toast.LENGTH_SHORT).show();

    }

    /**
     * Lists each package as "name ( price )". The adapter is filled in the same order as data, so
     * the clicked index also picks the matching entry in data.
     */
    private void dilogJoin(final List<PacakgeListGetters> data) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(JoinUS.this);
        // Tapping outside does not close the dialog; only cancel or picking an item does.
        builderSingle.setCancelable(false);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(JoinUS.this, android.R.layout.select_dialog_singlechoice);
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                arrayAdapter.add(data.get(i).getPackages() + " ( " + data.get(i).getPrice() + " )");
            }
        }
        builderSingle.setNegativeButton(
                "cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                packages_and_amount.setText(strName);
                // Keeps the plan type for the request body and the price for the PayuMoney screen.
                packgess =data.get(which).getPlanType();
                package_price =data.get(which).getPrice();
            }
        });
        builderSingle.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the state pick and 2 the city pick; results without RESULT_OK leave
        // the previous choice unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                String state_name = data.getStringExtra("result_name");
                 state_id = data.getStringExtra("result_id");
                state.setText(state_name);
            }
        }else if(requestCode==2){
            if (resultCode == RESULT_OK) {

                String city_name = data.getStringExtra("result_name");
                city_id = data.getStringExtra("result_id");
                city.setText(city_name);
            }
        }
    }

    /**
     * Serializes the time rows, for example two rows give
     * [{"o_time":"09:00AM","c_time":"01:00PM"},{"o_time":"04:00PM","c_time":"09:00PM"}]. Rows with
     * empty fields are still included with "" values. No rows gives "[]".
     */
    private String getJsonArraytime() {

        int count = time_add.getChildCount();
        JSONArray timeArray = new JSONArray();
        for (int i = 0; i < count; i++) {
            View nextChild = time_add.getChildAt(i);

            if(nextChild instanceof LinearLayout) {
                JSONObject obj=new JSONObject();
                View s_t=((LinearLayout) nextChild).getChildAt(0);
                View e_t=((LinearLayout) nextChild).getChildAt(1);

                String input;

                if(s_t instanceof TextViewRegularBold){
                    input = ((TextViewRegularBold) s_t).getText().toString();
                    try {
                        obj.put("o_time", input);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(e_t instanceof TextViewRegularBold){
                    input = ((TextViewRegularBold) e_t).getText().toString();
                    try {
                        obj.put("c_time", input);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                timeArray.put(obj);
            }
        }
        return timeArray.toString();
    }
}
