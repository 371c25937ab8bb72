/*
 * Collects a gym enquiry from a form and posts it to the server, closing with RESULT_OK once the
 * server accepts it. onCreate wires every picker field to onClick and at once requests the trainer
 * list. Replies to both requests arrive in onSuccess and are told apart by the which code: 0 for
 * saving, 1 for trainers. Each picker reports back through its own callback: onDateSet for dates,
 * onSelect for the trainer, returnSimpledata for membership and onActivityResult for state and
 * city. On save, gettexts copies the inputs into fields that requestParams then sends, so gettexts
 * must run first.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.Others.Valids;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class EnquiryForm extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, NetworkManager.onCallback, DilogSimple.onCallbacklist, DilogSimple.onSimpleDilog {

    private Button save;
    private Calendar calendar;
    private int year, month, day;
    // 2: date of birth picker, 3: anniversary date picker
    private int setdate = 0;
    EditText input_edit_fullname, input_edit_mobilenumber, input_edit_email, dob_member, input_edit_address, occupation, selecttrainer, membership, fitnessgoal;
    EditText input_anniversary;
    TextView input_state, input_city;
    EditText input_pincode;
    private RadioGroup genderbutton, batch_;
    /**
     * Snapshots taken by gettexts on each save attempt; requestParams reads these rather than the
     * views. selecttraineerid is set in onCreate for a trainer login, or in onSelect otherwise.
     */
    private String name = "", mobile_no = "", email = "", dob = "", anniversary = "", address = "", occuptions = "", selecttraineerid = "";
    RelativeLayout relativelayout;
    /**
     * Trainer choices for the selection dialog, appended in onSuccess when the which 1 reply
     * arrives. onSelect indexes it by the dialog position, so its order must match what the dialog
     * shows; the shown code never clears it.
     */
    final List<DemoGetterSetter> trainer_add = new ArrayList<>();
    private NetworkManager networkManager;
    DilogSimple dilogSimple;
    /**
     * Labels offered by the membership dialog; the chosen label is passed through
     * Utilss.membershipString before being sent.
     */
    String[] membershiptype = {"Monthly", "Quarterly", "Half yearly", "Yearly"};
    /**
     * Server ids of the chosen state and city, filled from StateAndCity results; an empty state_id
     * means no state is chosen, which blocks opening the city picker.
     */
    String state_id = "", city_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_form);
        // Finds.context is a shared static context; requestApi and the trainer dialog read it, so
        // it must point at this activity before they run.
        Finds.context = this;
        SharedPref.init(Finds.context);
        dilogSimple = new DilogSimple();

        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Enquiry");
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        Utilss.setupUI(relativelayout, this);
        dob_member = (EditText) findViewById(R.id.dob_member);
        input_anniversary = (EditText) findViewById(R.id.input_anniversary);
        input_edit_fullname = (EditText) findViewById(R.id.input_edit_fullname);
        input_edit_mobilenumber = (EditText) findViewById(R.id.input_edit_mobilenumber);
        input_edit_address = (EditText) findViewById(R.id.input_edit_address);
        input_edit_email = (EditText) findViewById(R.id.input_edit_email);
        occupation = (EditText) findViewById(R.id.occupation);
        selecttrainer = (EditText) findViewById(R.id.selecttrainer);
        membership = (EditText) findViewById(R.id.membership);
        fitnessgoal = (EditText) findViewById(R.id.fitnessgoal);
        input_state = (TextView) findViewById(R.id.input_state);
        input_city = (TextView) findViewById(R.id.input_city);
        input_pincode = (EditText) findViewById(R.id.input_pincode);
        save = (Button) findViewById(R.id.save);
        genderbutton = (RadioGroup) findViewById(R.id.gender);
        batch_ = (RadioGroup) findViewById(R.id.batch);
        dob_member.setOnClickListener(this);

        selecttrainer.setOnClickListener(this);
        membership.setOnClickListener(this);
        fitnessgoal.setOnClickListener(this);
        save.setOnClickListener(this);
        input_anniversary.setOnClickListener(this);
        // The trainer list is fetched at start with which 1 so onSuccess can fill trainer_add
        // before the user opens the trainer picker; getTraineeCmd supplies the vendor id.
        requestApi(getTraineeCmd(), "https://gym.example/admin//Api/api.php?method=get_trainers_list", 1);

        // A trainer login enquires for itself: the picker is hidden and pre-filled with the
        // trainer's own name and id, which also satisfies the non-empty trainer check in gettexts.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            selecttrainer.setVisibility(View.GONE);
            selecttrainer.setText(SharedPref.getSP(AppString._NAME));
            selecttraineerid = SharedPref.getSP(AppString._ID);
        }
        input_state.setOnClickListener(this);
        input_city.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Checks run in order: all required fields, then email format, then phone format.
                // Only the first failing step is reported, either by a toast or by an error
                // background on that one field.
                if (gettexts()) {
                    if (Valids.isValidEmail(input_edit_email.getText().toString().trim())) {
                        if (Valids.isValidPhone(input_edit_mobilenumber.getText().toString().trim())) {
                            // which 0 routes the reply to the save branch of onSuccess.
                            requestApi(requestParams(), "https://gym.example/admin//Api/api.php?method=add_enquiry", 0);
                        } else {
                            input_edit_mobilenumber.setBackgroundResource(R.drawable.editerror_shape);
                        }
                    } else {
                        input_edit_email.setBackgroundResource(R.drawable.editerror_shape);
                    }
                } else {
                    Toast.makeText(this, "all fileld required", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.dob_member:
                // Both date pickers share this activity as listener, so this flag tells showDate
                // which field the picked date belongs to.
                setdate = 2;
                Calendar now2 = Calendar.getInstance();
                DatePickerDialog dpd2 = DatePickerDialog.newInstance(this, now2.get(Calendar.YEAR), now2.get(Calendar.MONTH), now2.get(Calendar.DAY_OF_MONTH));
                // Dates after today cannot be picked.
                dpd2.setMaxDate(now2);
                dpd2.show(getFragmentManager(), "Date of Bith");
                break;

            case R.id.input_anniversary:

                setdate = 3;
                Calendar now3 = Calendar.getInstance();
                DatePickerDialog dpd3 = DatePickerDialog.newInstance(this, now3.get(Calendar.YEAR), now3.get(Calendar.MONTH), now3.get(Calendar.DAY_OF_MONTH));
                dpd3.setMaxDate(now3);
                dpd3.show(getFragmentManager(), "Anniversary Date");
                break;
            case R.id.input_state:
                // A city belongs to a state, so changing the state clears both the city text and
                // its id before the state picker opens.
                input_city.setText("");
                city_id = "";
                Intent intent = new Intent(getApplicationContext(), StateAndCity.class);
                intent.putExtra(AppString.INT_MYDATA, "state");
                intent.putExtra(AppString.INT_WHITCH, "0");
                // Request code 1 marks a state result in onActivityResult; the city picker uses 2.
                startActivityForResult(intent, 1);

                break;
            case R.id.input_city:
                // Cities are listed per state, so the city picker needs state_id and passes it as
                // the extra.
                if (state_id.trim().length() == 0) {
                    Utilss.showCenterToast(this, "Select state");
                } else {
                    Intent intentcity = new Intent(getApplicationContext(), StateAndCity.class);
                    intentcity.putExtra(AppString.INT_MYDATA, "city");
                    intentcity.putExtra(AppString.INT_WHITCH, state_id);
                    startActivityForResult(intentcity, 2);
                }

                break;
            case R.id.membership:
                dilogSimple.simpleDilogList(this, this, membershiptype, 0, "Membership");
                break;
            case R.id.fitnessgoal:
                Utilss.alertlist(fitnessgoal, this, "Make your selection", AppString.CLASSITEMS);
                break;
            case R.id.selecttrainer:
                // Choices come from trainer_add, which is still empty if the trainer reply has not
                // arrived; the pick returns through onSelect with which 0.
                dilogSimple.callDilogefullscreen(Finds.context, "Select Trainer", "", this, 0, trainer_add);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the date as month/day/year without zero padding into the field chosen by setdate, so
     * 5 March 2020 becomes 3/5/2020. When setdate is 0, nothing is written.
     */
    private void showDate(int year, int month, int day) {
        if (setdate == 2) {

            dob_member.setText(new StringBuilder().append(month).append("/").append(day).append("/").append(year));

        } else if (setdate == 3) {

            input_anniversary.setText(new StringBuilder().append(month).append("/").append(day).append("/").append(year));
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based like Calendar, so 1 is added: March arrives as 2 and is
        // shown as 3.
        showDate(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * Shows a progress dialog that onSuccess or onFailure dismisses; which is handed back to those
     * callbacks so they can tell the requests apart.
     */
    private void requestApi(RequestParams params, String url, int which) {
        Utilss.progressDialog(Finds.context, "Please wait...");
        networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);

    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        if (which == 0) {
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            // status 1 means the enquiry was stored, so the activity closes with RESULT_OK, which
            // GetEnquiry uses to reload its list. Any other status shows the server message and
            // keeps the form open for correction.
            if (commonResponce.status == 1) {
                Toast.makeText(this, commonResponce.message, Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();

                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                Toast.makeText(this, commonResponce.message, Toast.LENGTH_SHORT).show();
            }


        } else if (which == 1) {
            Trainers_list_Json getTrainerjson = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);
            // Each trainer becomes an entry of name, an empty second field, id and a full image
            // address built from base_image_path followed by the image name.
            if (getTrainerjson.data != null && getTrainerjson.data.size() > 0) {
                for (int i = 0; i < getTrainerjson.data.size(); i++) {
                    trainer_add.add(new DemoGetterSetter(getTrainerjson.data.get(i).name, "", getTrainerjson.data.get(i).id, getTrainerjson.base_image_path + getTrainerjson.data.get(i).image));
                }
            }
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // A failed request only dismisses the progress dialog; no message is shown.
        Utilss.dismissProgressDialog();
    }

    /**
     * Must be called after gettexts, which fills name, mobile_no and the other snapshot fields
     * used here.
     */
    private RequestParams requestParams() {
        RequestParams params = new RequestParams();
        // For a trainer login, the vendor id comes from the stored login JSON and the employee is
        // the trainer. Otherwise the logged-in id is the vendor and the employee is the trainer
        // picked in the dialog.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            params.put("vendor_id", JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING),
                    TrainerLoginJsoin.class).data.vendorId);
            params.put("emp_id", SharedPref.getSP(AppString._ID));
        } else {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("emp_id", selecttraineerid);
        }

        params.put("name", name);
        params.put("state", state_id);
        params.put("city", city_id);
        params.put("pincode", Utilss.getEditValue(input_pincode));
        params.put("mobile_no", mobile_no);
        params.put("email", email);
        params.put("gender", Utilss.getTextfromRadioGroup(genderbutton));
        params.put("batch", Utilss.getTextfromRadioGroup(batch_));
        params.put("dob", dob);
        params.put("anniversary_date", anniversary);
        params.put("address", address);
        params.put("occupation", occuptions);
        params.put("member_ship", Utilss.membershipString(membership.getText().toString()));
        params.put("fitness_goal", Utilss.getEditValue(fitnessgoal));
        return params;

    }


    /**
     * Reads the inputs into the snapshot fields and returns false when any required field is
     * empty; the error helpers are applied to each checked view before the emptiness test. The
     * anniversary date is read untrimmed and is not required, and the membership, city and trainer
     * texts are tested without trimming.
     */
    private boolean gettexts() {
        boolean responce = true;
        name = input_edit_fullname.getText().toString().trim();
        mobile_no = input_edit_mobilenumber.getText().toString().trim();
        email = input_edit_email.getText().toString().trim();
        dob = dob_member.getText().toString().trim();
        anniversary = input_anniversary.getText().toString();
        address = input_edit_address.getText().toString().trim();
        occuptions = occupation.getText().toString().trim();
        Utilss.edittextError(input_edit_fullname);
        Utilss.edittextError(input_edit_mobilenumber);
        Utilss.edittextError(input_edit_email);
        Utilss.edittextError(dob_member);
        Utilss.edittextError(input_edit_address);
        Utilss.edittextError(occupation);
        Utilss.edittextError(membership);
        Utilss.edittextError(fitnessgoal);
        Utilss.edittextError(input_pincode);
        Utilss.edittextError(selecttrainer);
        Utilss.textViewtextError(input_state);
        Utilss.textViewtextError(input_city);
        if (name.length() == 0 || mobile_no.length() == 0 || email.length() == 0 || dob.length() == 0 ||
                address.length() == 0 || occuptions.length() == 0 || membership.getText().toString().length() == 0 || fitnessgoal.getText().toString().trim().length() == 0 || input_state.getText().toString().trim().length() == 0 || input_city.getText().toString().length() == 0 || input_pincode.getText().toString().trim().length() == 0 || selecttrainer.getText().toString().length() == 0) {
            responce = false;
        }
        return responce;

    }

    /**
     * Parameters for the trainer list: only the logged-in id, sent under the vendor id key.
     */
    public RequestParams getTraineeCmd() {

        RequestParams params = new RequestParams();
        params.put(AppString.FLD_VENDOR_ID, SharedPref.getSP(AppString._ID));
        return params;
    }

    @Override
    public void onSelect(boolean success, String responce, int pos, int which) {
        if (success) {
            switch (which) {
                case 0:
                    selecttrainer.setText(responce);
                    // pos is used as an index into trainer_add, so this relies on the dialog
                    // listing trainers in that same order.
                    selecttraineerid = trainer_add.get(pos).getId();
                    break;
            }
        }
    }

    @Override
    public void returnSimpledata(boolean success, String responce, int which) {
        // which 0 is the membership dialog opened in onClick.
        if (which == 0) {
            membership.setText(responce);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes match those set in onClick: 1 for state, 2 for city. A cancelled picker leaves
        // the previous name and id in place.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String state_name = data.getStringExtra("result_name");
                state_id = data.getStringExtra("result_id");
                input_state.setText(state_name);
            }

        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String city_name = data.getStringExtra("result_name");
                city_id = data.getStringExtra("result_id");
                input_city.setText(city_name);
            }

        }
    }


}
