/*
 * Shows one of two registration forms, for a gym member or for a trainer, and posts the filled
 * form to the server. The choice comes from an integer extra: onCreate reads it, and setlayout
 * inflates the matching layout into a ViewStub, binds its views and registers this activity as the
 * shared click, date, text, dialog and network callback. Date pickers, the gallery and the state
 * and city picker report back through onDateSet and onActivityResult into fields and ids that the
 * request builders read later. On save, validation runs, a RequestParams is built and requestApi
 * sends it, and onSuccess dispatches on the request code it gets back. The member form also
 * fetches the trainer list on open and recomputes body fat whenever height, weight, units or birth
 * date change.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.AddMemberJson;
import calrirel.com.gym.Models.AddTrainerJson;
import calrirel.com.gym.Models.DemoGetterSetter;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.Models.Trainers_list_Json;
import calrirel.com.gym.Others.CustomEditText;
import calrirel.com.gym.Others.Valids;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * One instance serves as the click listener, date callback, trainer-dialog callback, network
 * callback and TextWatcher for weight and height, so each callback method must tell its sources
 * apart by view id, request code or the setdate and type fields.
 */
public class AddMember extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DatePickerDialog.OnDateSetListener, DilogSimple.onCallbacklist, TextWatcher {
    /**
     * Request code for the gallery pick; it differs from codes 1 and 2, which onActivityResult
     * reads as the state and city picker results.
     */
    private static int RESULT_LOAD_IMAGE = 100;
    DilogSimple dilogSimple;
    LinearLayout memberspinner_layout;
    private Calendar calendar;
    /**
     * type is 0 for the member form and 1 for the trainer form; it also becomes the `which` code
     * on save, so onSuccess reaches case 0 or case 1 to match.
     */
    private int year, month, day, type;
    private Button save;
    private ImageView imageuploade;
    /**
     * Stays null until a gallery row gives a path; both save paths refuse to submit while it is
     * null, so the request builders only open a File after an image has been chosen.
     */
    private String picturePath = null;
    /**
     * "Select" marks that no membership has been chosen yet; the save check compares its
     * upper-case form against "SELECT".
     */
    private String spinnerMemberSelected = "Select";
    /**
     * Set by onSelect when a vendor picks a trainer, or overwritten with the logged-in trainer's
     * own id in createAddMemberCmd; it is sent as emp_id for vendors.
     */
    private String selecttraineerid = "";

    /**
     * The two layouts share these fields, but each binding method fills only the subset its own
     * layout has, so any field the active form does not bind stays null.
     */
    private EditText name, input_edit_email, input_edit_mobilenumber, dob_, input_anniversary, amount,
            payamount, input_edit_address, weight, height, chest, waist, waist_uper, bysaps,
            thigh, arms, input_edit_Contact_name, input_edit_Contact_name2;
    TextView input_state, input_city;
    private EditText input_edit_Contactmobilenumber, input_edit_Contactmobilenumber2, input_pincode;

    private EditText input_edit_Relationship;
    private EditText input_edit_Relationship2, selectclass, selecttraineer;
    TextView duepayment;
    /**
     * Filled by the designation spinner in the trainer form; save treats the value "DESIGNATION"
     * (any case) as no choice made.
     */
    private String designation = "";
    private EditText salary, pt_amount, experience, achievement;
    private RadioGroup radioSexGroup, paymentdetails, batch;
    TextView joiningdate, fat;
    private CheckBox agree;
    private ViewStub stub;
    private View inflated;
    /**
     * Tells showDate which field the next picked date belongs to: 1 joining date, 2 birth date, 3
     * anniversary; onClick sets it just before opening each picker.
     */
    private int setdate = 1;
    public Spinner heightspinner;
    public Spinner weightspinner;
    /**
     * Save endpoint for the current form, set in setlayout and passed to requestApi when saving.
     */
    private String url = "";
    private NetworkManager networkManager;
    /**
     * Filled only by the trainer-list response (request code 3); positions in it must match the
     * positions the selection dialog returns to onSelect, which reads the id by index.
     */
    final List<DemoGetterSetter> trainer_add = new ArrayList<>();
    /**
     * Ids returned by the StateAndCity picker; they are sent in place of the displayed names, and
     * city_id is cleared whenever a new state is about to be picked.
     */
    String state_id = "";
    String city_id = "";

    /**
     * Snapshot of the measurement fields taken on each member save click, before validation, and
     * sent as-is by createAddMemberCmd.
     */
    private String m_weight;
    private String m_height;
    private String m_chest;
    private String l_waist;
    private String u_waist;
    private String m_thigh;
    private String m_arms;
    private String m_fat;
    ImageView medical_add_image;
    LinearLayout medical_add;
    int joinDateValid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up shared state before any form is built, because the binding methods and request
        // builders read SharedPref and the stored Finds.context.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);
        // The trainer-selection dialog opened from onClick is given Finds.context, so it has to
        // point at this activity first.
        Finds.context = this;
        // SharedPref must be initialised before findViewByIDsMEmbers and the request builders read
        // the login role and ids from it.
        SharedPref.init(this);
        stub = (ViewStub) findViewById(R.id.layout_stub);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        Bundle extras = getIntent().getExtras();
        // Created before setlayout, so the select-trainer click always finds a dialog helper.
        dilogSimple = new DilogSimple();
        // Without extras no layout is inflated and the stub stays empty.
        if (extras != null) {
            type = extras.getInt(AppString.ADD_MEMBER_AND_TRAINEE);
            setlayout(type);
        }
    }

    /**
     * Binds the trainer layout and routes its picker fields, the image view and the save button to
     * onClick; that button's id is Savetrainee, so saving goes through the trainer branch.
     */
    private void findViewByIDsTrainee() {
        Utilss.setupUI(inflated, this);
        name = (EditText) inflated.findViewById(R.id.input_edit_name_addtrainee);
        input_edit_email = (EditText) inflated.findViewById(R.id.input_edit_email_addtrainee);
        joiningdate = (TextView) inflated.findViewById(R.id.joiningdate);

        input_edit_mobilenumber = (EditText) inflated.findViewById(R.id.input_phone);
        dob_ = (EditText) inflated.findViewById(R.id.dob_member);
        input_anniversary = (EditText) inflated.findViewById(R.id.input_anniversary);
        input_edit_address = (EditText) inflated.findViewById(R.id.input_address);

        input_state = (TextView) inflated.findViewById(R.id.input_state);

        input_city = (TextView) inflated.findViewById(R.id.input_city);

        input_pincode = (EditText) inflated.findViewById(R.id.input_pincode);


        pt_amount = (EditText) inflated.findViewById(R.id.pt_amount);
        experience = (EditText) inflated.findViewById(R.id.experience);
        achievement = (EditText) inflated.findViewById(R.id.achievement);
        salary = (EditText) inflated.findViewById(R.id.salary);


        agree = (CheckBox) inflated.findViewById(R.id.agree);
        save = (Button) inflated.findViewById(R.id.Savetrainee);
        imageuploade = (ImageView) inflated.findViewById(R.id.imageuploade);
        radioSexGroup = (RadioGroup) inflated.findViewById(R.id.gender);
        imageuploade.setOnClickListener(this);
        joiningdate.setOnClickListener(this);
        input_state.setOnClickListener(this);
        input_city.setOnClickListener(this);

        save.setOnClickListener(this);
        input_anniversary.setOnClickListener(this);
        dob_.setOnClickListener(this);
        // In trainer mode the shared spinner lists designations; spinnerView stores the pick in
        // designation because type is 1.
        spinnerView(Utilss.spinnerTrainer());
        // Looked up on the activity rather than on inflated; this works because ViewStub.inflate
        // puts the inflated layout into the activity's own view hierarchy in place of the stub.
        Utilss.customTextView((TextView) findViewById(R.id.agreetext), this, "2");

    }


    /**
     * Binds the member layout, wires the pickers, the unit spinners, the text watchers for fat and
     * due amount, and the medical-history add button.
     */
    private void findViewByIDsMEmbers() {
        Utilss.setupUI(inflated, this);
        memberspinner_layout = (LinearLayout) inflated.findViewById(R.id.memberspinner_layout);
        name = (EditText) inflated.findViewById(R.id.input_edit_fullname);
        input_edit_email = (EditText) inflated.findViewById(R.id.input_edit_email);
        input_edit_address = (EditText) inflated.findViewById(R.id.input_edit_address);
        input_edit_mobilenumber = (EditText) inflated.findViewById(R.id.input_edit_mobilenumber);

        input_edit_Contact_name = (EditText) inflated.findViewById(R.id.input_edit_Contact_name);
        input_edit_Relationship = (EditText) inflated.findViewById(R.id.input_edit_Relationship);
        input_edit_Contactmobilenumber = (EditText) inflated.findViewById(R.id.input_edit_Contactmobilenumber);

        input_edit_Contact_name2 = (EditText) inflated.findViewById(R.id.input_edit_Contact_name2);

        input_edit_Relationship2 = (EditText) inflated.findViewById(R.id.input_edit_Relationship2);
        input_edit_Contactmobilenumber2 = (EditText) inflated.findViewById(R.id.input_edit_Contactmobilenumber2);



        input_state = (TextView) inflated.findViewById(R.id.input_state);
        input_city = (TextView) inflated.findViewById(R.id.input_city);
        input_pincode = (EditText) inflated.findViewById(R.id.input_pincode);

        dob_ = (EditText) inflated.findViewById(R.id.dob_member);
        input_anniversary = (EditText) inflated.findViewById(R.id.input_anniversary);
        amount = (EditText) inflated.findViewById(R.id.amount);
        payamount = (EditText) inflated.findViewById(R.id.payamount);
        joiningdate = (TextView) inflated.findViewById(R.id.joiningdate);
        duepayment = (TextView) inflated.findViewById(R.id.duepayment);
        selectclass = (EditText) inflated.findViewById(R.id.selectclass);
        selecttraineer = (EditText) inflated.findViewById(R.id.selecttraineer);
        // Found on the activity root rather than on inflated; both searches reach the same
        // hierarchy after the stub has been inflated.
        heightspinner = (Spinner) findViewById(R.id.heightspinner);
        weightspinner = (Spinner) findViewById(R.id.weightspinner);
        weight = (EditText) inflated.findViewById(R.id.weight);
        height = (EditText) inflated.findViewById(R.id.height);
        chest = (EditText) inflated.findViewById(R.id.chest);
        waist = (EditText) inflated.findViewById(R.id.waist);
        waist_uper = (EditText) inflated.findViewById(R.id.waist_uper);
        bysaps = (EditText) inflated.findViewById(R.id.bysaps);
        thigh = (EditText) inflated.findViewById(R.id.thigh);
        arms = (EditText) inflated.findViewById(R.id.arms);
        fat = (TextView) inflated.findViewById(R.id.fat);
        radioSexGroup = (RadioGroup) inflated.findViewById(R.id.gender);
        paymentdetails = (RadioGroup) inflated.findViewById(R.id.paymentdetails);
        batch = (RadioGroup) inflated.findViewById(R.id.batch);
        joiningdate.setOnClickListener(this);
        imageuploade = (ImageView) inflated.findViewById(R.id.imageuploade);
        imageuploade.setOnClickListener(this);
        agree = (CheckBox) inflated.findViewById(R.id.agree);
        save = (Button) inflated.findViewById(R.id.save);
        save.setOnClickListener(this);
        dob_.setOnClickListener(this);
        selectclass.setOnClickListener(this);
        selecttraineer.setOnClickListener(this);
        input_anniversary.setOnClickListener(this);
        spinnerView(Utilss.spinnerMamber());

        // Choosing a height unit stores its trimmed label for the unit conversion in hi_wi and
        // recomputes fat at once, so the shown value always matches the current unit.
        heightspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                setHeighttype = heightspinner.getSelectedItem().toString().trim();
                hi_wi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Same as the height spinner, for the weight unit read by Utilss.getWeightinKg.
        weightspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                setWeighttype = weightspinner.getSelectedItem().toString().trim();
                hi_wi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Both fields use this activity's own TextWatcher, whose onTextChanged recomputes fat on
        // every keystroke.
        weight.addTextChangedListener(this);
        height.addTextChangedListener(this);
        // A vendor must pick a trainer through the dialog. A logged-in trainer gets their own name
        // filled in and the field hidden, so the non-empty check in validmemberValue still passes.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            selecttraineer.setVisibility(View.VISIBLE);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            selecttraineer.setText(SharedPref.getSP(AppString._NAME));
            selecttraineer.setVisibility(View.GONE);


        }
        // Container for the dynamic medical-history rows that setEditText adds and that
        // getJsonArrayMadical and getValidTextForMedHistory scan.
        medical_add = (LinearLayout) inflated.findViewById(R.id.medical_add);
        medical_add_image = (ImageView) inflated.findViewById(R.id.medical_add_image);
        medical_add_image.setOnClickListener(this);
        input_state.setOnClickListener(this);
        input_city.setOnClickListener(this);
        // Total and paid amounts each recompute the due amount on every change, so dueAmount is
        // current when save is pressed.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDueAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        payamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDueAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same lookup as in the trainer form, called with "1" here.
        Utilss.customTextView((TextView) findViewById(R.id.agreetext), this, "1");


    }


    /**
     * Computes total minus paid into duepayment and dueAmount. With total 1000 and paid 400 it
     * shows 600 and stores 600. With paid 1200 it shows -200 but stores -1, which later blocks
     * save. With only the total filled, the due amount equals the total. If the total is empty,
     * parseInt throws and the catch leaves dueAmount unchanged.
     */
    public void getDueAmount() {
        if (Utilss.getEditValue(amount).length() != 0 && Utilss.getEditValue(payamount).length() != 0) {
            int total = Integer.parseInt(Utilss.getEditValue(amount));
            int paid = Integer.parseInt(Utilss.getEditValue(payamount));
            int due = total - paid;
            if (due >= 0) {
                duepayment.setText("Due amount: " + due);
                dueAmount = due;
            } else {
                // paid amount exceeds the total
                duepayment.setText("Due amount: " + due);
                dueAmount = -1;
                Utilss.showCenterToast(this, "enter valid amount");

            }
        } else {
            try {
                duepayment.setText("Due amount: " + Utilss.getEditValue(amount));
                dueAmount = Integer.parseInt(Utilss.getEditValue(amount));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every request goes through here: it shows a progress dialog that onSuccess and onFailure
     * both dismiss, and passes `which` through so the response can be routed. A new NetworkManager
     * is kept in a field so onStop can cancel its calls.
     */
    private void requestApi(RequestParams params, String url, int which) {
        Utilss.progressDialog(this, "please wait...");
        networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, params,
                "Title for Dilog", this,
                true, which);
    }

    /**
     * Builds the add-member form body. A vendor sends its own id and the chosen trainer's id. A
     * trainer sends the vendor id taken from its stored login JSON, and its own id as emp_id. If
     * the stored role is neither, neither id is sent.
     */
    public RequestParams createAddMemberCmd() {
        RequestParams params = new RequestParams();
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("emp_id", selecttraineerid);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            // The trainer's login response was saved as a JSON string; it is parsed again here
            // only to get vendorId.
            TrainerLoginJsoin trainerresponce = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), TrainerLoginJsoin.class);
            selecttraineerid = SharedPref.getSP(AppString._ID);
            params.put("vendor_id", trainerresponce.data.vendorId);
            params.put("emp_id", SharedPref.getSP(AppString._ID));
        }
        params.put("name", name.getText().toString());
        params.put("email", input_edit_email.getText().toString());
        params.put("address", input_edit_address.getText().toString());
        params.put("state", state_id);
        params.put("city", city_id);
        params.put("pincode", Utilss.getEditValue(input_pincode));
        params.put("mobile_no", input_edit_mobilenumber.getText().toString());
        params.put("gender", Utilss.getTextfromRadioGroup(radioSexGroup));
        params.put("dob", dob_.getText().toString().trim());
        params.put("anniversary_date", input_anniversary.getText().toString());

        params.put("em_contact_name_1", input_edit_Contact_name.getText().toString());
        params.put("em_relationship_1", input_edit_Relationship.getText().toString());
        params.put("em_mobile_no_1", input_edit_Contactmobilenumber.getText().toString());

        params.put("em_contact_name_2", input_edit_Contact_name2.getText().toString());
        params.put("em_relationship_2", input_edit_Relationship2.getText().toString());
        params.put("em_mobile_no_2", input_edit_Contactmobilenumber2.getText().toString());

        // Holds the value Utilss.membershipString mapped from the spinner label, not the label
        // itself.
        params.put("membership", spinnerMemberSelected);
        params.put("joining_date", joiningdate.getText().toString().trim());
        params.put("fitness_goal", selectclass.getText().toString());
        params.put("batch", Utilss.getTextfromRadioGroup(batch));

        params.put("total_payment", amount.getText().toString());
        params.put("amount_pay", payamount.getText().toString());
        // Sent as a JSON array string built from the medical-history rows.
        params.put("medical_history", getJsonArrayMadical());
        params.put("payment_mode", Utilss.getTextfromRadioGroup(paymentdetails));
        // These come from the snapshot taken in onClick, not read from the fields again.
        params.put("height", m_height);
        params.put("weight", m_weight);
        params.put("chest", m_chest);
        params.put("lower_waist", l_waist);
        params.put("uper_waist", u_waist);
        params.put("thigh", m_thigh);
        params.put("bysaps", bysaps.getText().toString());
        params.put("forarms", m_arms);
        params.put("total_fat", m_fat);
        // Reached only after onClick has checked that dueAmount is zero or more.
        params.put("due_amount", dueAmount);
        params.put("unit_height",setHeighttype);
        params.put("unit_weight",setWeighttype);

        // If the chosen file no longer exists, the exception is caught and the request goes out
        // without an image.
        try {
            params.put(AppString.FLD_IMAGE, new File(picturePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Starts at -1 so a member cannot be saved until getDueAmount has stored a non-negative value.
     */
    int dueAmount = -1;

    /**
     * Builds the add-trainer body; vendor_id is always the logged-in user's id, so only a vendor
     * session gives a meaningful owner.
     */
    public RequestParams createAddTraineeCmd() {
        RequestParams params = new RequestParams();
        params.put("vendor_id", SharedPref.getSP(AppString._ID));
        params.put("name", name.getText().toString());
        params.put("email", input_edit_email.getText().toString());
        params.put("mobile_no", input_edit_mobilenumber.getText().toString());
        params.put("gender", Utilss.getTextfromRadioGroup(radioSexGroup));
        params.put("dob", dob_.getText().toString());
        params.put("anniversary_date", input_anniversary.getText().toString());
        params.put("address", input_edit_address.getText().toString());
        params.put("salary", salary.getText().toString());
        params.put("pt_amount", pt_amount.getText().toString());
        params.put("experience", experience.getText().toString());
        params.put("achievement", achievement.getText().toString());
        params.put("designation", designation);
        params.put("joining_date", joiningdate.getText().toString());
        params.put("state", state_id);
        params.put("city", city_id);
        params.put("pincode", Utilss.getEditValue(input_pincode));
        try {
            params.put(AppString.FLD_IMAGE, new File(picturePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Body for the trainer-list request sent when the member form opens; it holds only the
     * logged-in user's id as vendor id.
     */
    public RequestParams getTraineeCmd() {
        RequestParams params = new RequestParams();
        params.put(AppString.FLD_VENDOR_ID, SharedPref.getSP(AppString._ID));
        return params;
    }


    /**
     * Runs every error marker before testing, so all empty required fields are highlighted at
     * once, not only the first. It returns true only when all of them have text. The second
     * emergency contact and the anniversary are optional.
     */
    public boolean validmemberValue() {
        Utilss.textViewtextError(joiningdate);
        Utilss.edittextError(name);
        Utilss.edittextError(input_edit_email);
        Utilss.edittextError(input_edit_mobilenumber);
        Utilss.edittextError(dob_);
        Utilss.edittextError(input_edit_address);
        Utilss.edittextError(input_edit_address);
        Utilss.textViewtextError(input_state);
        Utilss.textViewtextError(input_city);

        Utilss.edittextError(input_pincode);
        Utilss.edittextError(weight);
        Utilss.edittextError(height);
        Utilss.edittextError(chest);
        Utilss.edittextError(waist);
        Utilss.edittextError(waist_uper);
        Utilss.edittextError(thigh);
        Utilss.edittextError(bysaps);
        Utilss.edittextError(arms);
        Utilss.edittextError(input_edit_Contact_name);
        Utilss.edittextError(input_edit_Relationship);
        Utilss.edittextError(input_edit_Contactmobilenumber);
        Utilss.edittextError(selecttraineer);
        Utilss.edittextError(selectclass);
        Utilss.edittextError(amount);
        Utilss.edittextError(payamount);
        return Utilss.getTextValue(joiningdate).length() != 0 && Utilss.getEditValue(name).length() != 0 && Utilss.getEditValue(input_edit_email).length() != 0 && Utilss.getEditValue(input_edit_mobilenumber).length() != 0 && Utilss.getEditValue(dob_).length() != 0
                && Utilss.getEditValue(input_edit_address).length() != 0 && Utilss.getTextValue(input_state).length() != 0 && Utilss.getTextValue(input_city).length() != 0 && Utilss.getEditValue(input_pincode).length() != 0
                && Utilss.getEditValue(weight).length() != 0 && Utilss.getEditValue(height).length() != 0 && Utilss.getEditValue(chest).length() != 0
                && Utilss.getEditValue(waist).length() != 0 && Utilss.getEditValue(waist_uper).length() != 0 && Utilss.getEditValue(thigh).length() != 0
                && Utilss.getEditValue(bysaps).length() != 0 && Utilss.getEditValue(arms).length() != 0 && Utilss.getEditValue(input_edit_Contact_name).length() != 0
                && Utilss.getEditValue(input_edit_Contactmobilenumber).length() != 0 && Utilss.getEditValue(input_edit_Relationship).length() != 0
                && Utilss.getEditValue(selecttraineer).length() != 0 && Utilss.getEditValue(selectclass).length() != 0 && Utilss.getEditValue(amount).length() != 0
                && Utilss.getEditValue(payamount).length() != 0;
    }

    /**
     * Same pattern for the trainer form: salary and experience are required, while PT amount,
     * achievement and anniversary are not.
     */
    public boolean validTrainerValue() {
        Utilss.textViewtextError(joiningdate);
        Utilss.edittextError(name);
        Utilss.edittextError(input_edit_email);
        Utilss.edittextError(input_edit_mobilenumber);
        Utilss.edittextError(dob_);
        Utilss.edittextError(input_edit_address);
        Utilss.edittextError(input_edit_address);
        Utilss.textViewtextError(input_state);
        Utilss.textViewtextError(input_city);
        Utilss.edittextError(input_pincode);
        Utilss.edittextError(salary);
        Utilss.edittextError(experience);
        return Utilss.getTextValue(joiningdate).length() != 0 && Utilss.getEditValue(name).length() != 0 && Utilss.getEditValue(input_edit_email).length() != 0 && Utilss.getEditValue(input_edit_mobilenumber).length() != 0 && Utilss.getEditValue(dob_).length() != 0
                && Utilss.getEditValue(input_edit_address).length() != 0 && Utilss.getTextValue(input_state).length() != 0 && Utilss.getTextValue(input_city).length() != 0 && Utilss.getEditValue(input_pincode).length() != 0
                && Utilss.getEditValue(salary).length() != 0 && Utilss.getEditValue(experience).length() != 0;
    }

    @Override
    public void onClick(View v) {
        // Views from both layouts share this switch, so each case assumes the view ids it uses
        // belong to the form that is showing.
        switch (v.getId()) {
            case R.id.save:
                // Clears any earlier membership highlight before checking again.
                memberspinner_layout.setBackgroundResource(R.drawable.editshape_rect_fill);
                // Takes the measurement snapshot before validation; createAddMemberCmd sends these
                // fields, not the live text.
                m_weight = weight.getText().toString().trim();
                m_height = height.getText().toString().trim();
                m_chest = chest.getText().toString().trim();
                l_waist = waist.getText().toString().trim();
                u_waist = waist_uper.getText().toString().trim();
                m_thigh = thigh.getText().toString().trim();
                m_arms = arms.getText().toString().trim();
                m_fat = fat.getText().toString().trim();
                // Checks run in a fixed order, and each failure reports only the first rule that
                // fails: required fields, image and membership, email, phone, consent box,
                // physical fields, due amount, then medical history.
                if (validmemberValue()) {
                    // The else branches tell the two cases apart: no image gives a toast,
                    // otherwise the membership is still "Select" and its layout is highlighted.
                    if (picturePath != null && !spinnerMemberSelected.toUpperCase().equals("SELECT")) {
                        if (Valids.isValidEmail(input_edit_email.getText().toString().trim())) {
                            if (Valids.isValidPhone(input_edit_mobilenumber.getText().toString().trim())) {
                                if (agree.isChecked()) {
                                    if (Utilss.fillAllEditText(weight, height)) {
                                        // dueAmount is -1 when the paid amount is greater than the
                                        // total, or when no value has been computed yet, so both
                                        // amount fields are marked.
                                        if (dueAmount >= 0) {
                                            if (errorforMedicalhistory(medical_add)) {
                                                // type is 0 here, so the response reaches case 0 in
                                                // onSuccess.
                                                requestApi(createAddMemberCmd(), url, type);
                                            } else {
                                                Utilss.showCenterToast(this, "Fill Any Medical history");
                                            }
                                        } else {
                                            amount.setBackgroundResource(R.drawable.editerror_shape);
                                            payamount.setBackgroundResource(R.drawable.editerror_shape);
                                        }
                                    } else {
                                        Utilss.showCenterToast(this, "Fill Physical Information");
                                    }
                                } else {
                                    Utilss.showCenterToast(this, "Privacy Policy");
                                }
                            } else {
                                input_edit_mobilenumber.setBackgroundResource(R.drawable.editerror_shape);
                            }
                        } else {
                            input_edit_email.setBackgroundResource(R.drawable.editerror_shape);
                        }
                    } else if (picturePath == null) {
                        Utilss.showCenterToast(this, "Select image");
                    } else {
                        memberspinner_layout.setBackgroundResource(R.drawable.editerror_shape);
                    }
                }

                break;
            case R.id.imageuploade:
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                break;
            // The joining date cannot be before today; the birth and anniversary pickers below
            // instead cannot go past today.
            case R.id.joiningdate:
                setdate = 1;
                joinDateValid=100;
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(now);
                dpd.show(getFragmentManager(), "Joining Date");
                break;
            case R.id.dob_member:
                setdate = 2;
                Calendar now1 = Calendar.getInstance();
                DatePickerDialog dpd1 = DatePickerDialog.newInstance(this, now1.get(Calendar.YEAR), now1.get(Calendar.MONTH), now1.get(Calendar.DAY_OF_MONTH));
                dpd1.setMaxDate(now1);
                dpd1.show(getFragmentManager(), "Date of Bith");
                break;
            case R.id.input_anniversary:
                setdate = 3;
                Calendar now2 = Calendar.getInstance();
                DatePickerDialog dpd2 = DatePickerDialog.newInstance(this, now2.get(Calendar.YEAR), now2.get(Calendar.MONTH), now2.get(Calendar.DAY_OF_MONTH));
                dpd2.setMaxDate(now2);
                dpd2.show(getFragmentManager(), "Anniversary Date");
                break;
            // Picking a state empties the city, since city ids are listed per state. Request codes
            // 1 and 2 tell the two picker results apart in onActivityResult.
            case R.id.input_state:
                input_city.setText("");
                city_id = "";
                Intent intent = new Intent(getApplicationContext(), StateAndCity.class);
                intent.putExtra(AppString.INT_MYDATA, "state");
                intent.putExtra(AppString.INT_WHITCH, "0");
                startActivityForResult(intent, 1);
                break;
            case R.id.input_city:
                // The city picker is given the chosen state id, so it only opens once a state has
                // been returned.
                if (state_id.trim().length() != 0) {
                    Intent intent1 = new Intent(getApplicationContext(), StateAndCity.class);
                    intent1.putExtra(AppString.INT_MYDATA, "city");
                    intent1.putExtra(AppString.INT_WHITCH, state_id);
                    startActivityForResult(intent1, 2);
                } else {
                    Utilss.showCenterToast(this, "Select state");
                }
                break;
            case R.id.Savetrainee:
                if (validTrainerValue()) {
                    // Unlike the member branch, a missing designation is reported before a missing
                    // image when both are missing.
                    if (picturePath != null && !designation.trim().toUpperCase().equals("DESIGNATION")) {
                        if (Valids.isValidEmail(input_edit_email.getText().toString().trim())) {
                            if (Valids.isValidPhone(input_edit_mobilenumber.getText().toString().trim())) {
                                if (agree.isChecked()) {
                                    requestApi(createAddTraineeCmd(), url, type);
                                } else {
                                    Utilss.showCenterToast(this, "Privacy Policy");
                                }
                            } else {
                                input_edit_mobilenumber.setBackgroundResource(R.drawable.editerror_shape);
                            }
                        } else {
                            input_edit_email.setBackgroundResource(R.drawable.editerror_shape);
                        }
                    } else if (designation.trim().toUpperCase().equals("DESIGNATION")) {
                        Utilss.showCenterToast(this, "Select designation");
                    } else {
                        Utilss.showCenterToast(this, "Select image");
                    }
                }
                break;
            // Adds another medical row only when every existing row has text, or when there are no
            // rows yet.
            case R.id.medical_add_image:
                if (getValidTextForMedHistory(medical_add)) {
                    setEditText(medical_add);
                } else
                    Utilss.showCenterToast(this, "Fill Any medical history");
                break;
            // Shows whatever trainer_add holds; it stays empty until the trainer-list response has
            // arrived.
            case R.id.selecttraineer:
                dilogSimple.callDilogefullscreen(Finds.context, "Select Trainer", "", this, 0
                        , trainer_add);
                break;
            case R.id.selectclass:
                // Fills the class field from the fixed AppString.CLASSITEMS choices.
                Utilss.alertlist(selectclass, this, "Make your selection", AppString.CLASSITEMS);
                break;
        }
    }

    /**
     * Builds one medical row: a horizontal LinearLayout holding a CustomEditText first and a
     * remove icon second. getJsonArrayMadical and getValidTextForMedHistory read the text from
     * child 0 of each row, so the order matters. The 40dp and 10dp sizes are turned into pixels,
     * for example 80 and 20 px at a density of 2.0, while the margins are raw pixels.
     */
    private void setEditText(final LinearLayout layout) {
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        float pix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pixels);
        params.setMargins(0, 0, 0, 10);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);
        LinearLayout.LayoutParams s_time_parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) pixels);
        // Weight 1 lets the text box take the width left over after the 40dp icon.
        s_time_parms.weight = 1.0f;
        s_time_parms.setMargins(0, 0, 10, 0);
        LinearLayout.LayoutParams imageparms = new LinearLayout.LayoutParams((int) pixels, (int) pixels);
        imageparms.setMargins(10, 0, 0, 0);
        CustomEditText editText = new CustomEditText(this);
        editText.setBackground(getResources().getDrawable(R.drawable.editshape_rect_fill));
        editText.setPadding((int) pix, 0, (int) pix, 0);
        editText.setLayoutParams(s_time_parms);
        editText.setHint("Any medical");
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(imageparms);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_remove_24dp1);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imageView.setBackgroundResource(R.color.transparent_black);
        linearLayout.addView(editText);
        linearLayout.addView(imageView);
        layout.addView(linearLayout);
        // Each remove icon removes only its own row, which it holds through the final
        // linearLayout.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(linearLayout);
            }

        });

    }

    /**
     * Returns the rows in screen order as a JSON array of objects with one "Value" key, for
     * example [{"Value":"Asthma"}], or "[]" when there are no rows. Children that are not rows, or
     * whose first child is not a CustomEditText, are skipped.
     */
    private String getJsonArrayMadical() {
        JSONArray medicalArray = new JSONArray();
        int count = medical_add.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                Log.d("Index", "" + i);
                View view = medical_add.getChildAt(i);
                if (view instanceof LinearLayout) {
                    View s_t = ((LinearLayout) view).getChildAt(0);
                    if (s_t instanceof CustomEditText) {
                        try {
                            String input = ((CustomEditText) s_t).getText().toString();
                            Log.d("Name", input);
                            JSONObject obj = new JSONObject();
                            obj.put("Value", input);
                            medicalArray.put(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return medicalArray.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Asks the media provider for the file-system path column of the picked image.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A provider may give no cursor or no row: the path picked before is then kept.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                // compressImage returns the path that is decoded for the preview; an
                // ArithmeticException there is reported as an unusable image.
                Bitmap bmp = BitmapFactory.decodeFile(Utilss.compressImage(picturePath));
                imageuploade.setImageBitmap(bmp);
            } catch (ArithmeticException e) {
                Utilss.showCenterToast(this, "Select other image");
            }
        } else if (requestCode == 1) {
            // StateAndCity returns the display name and the id as "result_name" and "result_id";
            // only the id is sent to the server.
            if (resultCode == RESULT_OK) {
                String state_name = data.getStringExtra("result_name");
                state_id = data.getStringExtra("result_id");
                input_state.setText(state_name);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String city_name = data.getStringExtra("result_name");
                city_id = data.getStringExtra("result_id");
                input_city.setText(city_name);
            }
        }
    }

    /**
     * Both layouts use the same spinner id. The listener stores the pick as designation for
     * trainers (type 1), or as a mapped membership value for members (type 0).
     */
    private void spinnerView(List<String> categories) {
        Spinner spinner = (Spinner) inflated.findViewById(R.id.memberspinner);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    designation = parent.getItemAtPosition(position).toString();
                } else if (type == 0) {
                    // The stored membership value is whatever Utilss.membershipString returns for
                    // the label, and it is what the save check and the request use.
                    spinnerMemberSelected = Utilss.membershipString(parent.getItemAtPosition(position).toString());
                    Log.d("MemberSelect", spinnerMemberSelected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        switch (which) {
            case 0:
                AddMemberJson loginJson = JsonDeserializer.deserializeJson(response, AddMemberJson.class);
                // Status 1 shows a dialog with the member id and password from the response, and
                // the email as typed; any other status shows the server message.
                if (loginJson.status == 1) {
                    Utilss.ShoWDilog(AddMember.this, "You are successfully added here."
                            + "your membership id and password is created:\n\n"
                            + "I'D = " + loginJson.memberId + "\n" + "Email = "
                            + input_edit_email.getText().toString() + "\n" + "Password = "
                            + loginJson.password + "\n\n");
                } else {
                    Utilss.showCenterToast(this, loginJson.message);
                }
                break;
            case 1:
                AddTrainerJson addtrainerjson = JsonDeserializer.deserializeJson(response, AddTrainerJson.class);
                // Same pattern as the member case, without an id.
                if (addtrainerjson.status == 1) {
                    Utilss.ShoWDilog(AddMember.this, "You are successfully added here . "
                            + "your trainer email and password is created:\n\n" + "Email = "
                            + input_edit_email.getText().toString() + "\n" + "Password = "
                            + addtrainerjson.password + "\n\n");
                } else {
                    Utilss.showCenterToast(this, addtrainerjson.message);
                }
                break;
            case 3:
                Trainers_list_Json getTrainerjson = JsonDeserializer.deserializeJson(response, Trainers_list_Json.class);
                // Appends each trainer with its name, id and an image URL formed from the base
                // path and the file name; a null or empty list leaves trainer_add empty.
                if (getTrainerjson.data != null && getTrainerjson.data.size() > 0) {
                    for (int i = 0; i < getTrainerjson.data.size(); i++) {
                        trainer_add.add(new DemoGetterSetter(getTrainerjson.data.get(i).name, "", getTrainerjson.data.get(i).id, (getTrainerjson.base_image_path + getTrainerjson.data.get(i).image)));
                    }
                }
                break;
        }

    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Only dismisses the progress dialog; no message is shown.
        Utilss.dismissProgressDialog();
    }

    /**
     * Chooses the endpoint and layout for the form type. A ViewStub can be inflated only once, so
     * this runs once per activity. The member form also requests the trainer list at once with
     * code 3.
     */
    private void setlayout(int type) {
        if (type == 0) {
            url = "https://gym-api.example/admin//Api/api.php?method=add_member";
            stub.setLayoutResource(R.layout.content_add_member);
            inflated = stub.inflate();
            findViewByIDsMEmbers();
            requestApi(getTraineeCmd(), "https://gym-api.example/admin//Api/api.php?method=get_trainers_list", 3);
        } else if (type == 1) {
            url = "https://gym-api.example/admin//Api/api.php?method=add_trainer";
            stub.setLayoutResource(R.layout.add_trainee);
            inflated = stub.inflate();
            findViewByIDsTrainee();
        }
    }

    /**
     * Writes the picked date as month/day/year without zero padding; the month is already 1-based
     * from onDateSet, so day 5 of the third month shows "3/5/" followed by the year.
     */
    private void showDate(int year, int month, int day) {
        if (setdate == 1) {
            joiningdate.setText(new StringBuilder().append(month).append("/").append(day).append("/").append(year));
        } else if (setdate == 2) {
            // Also kept in memberdob, although hi_wi reads the birth date field again itself.
            memberdob = String.valueOf(new StringBuilder().append(month).append("/").append(day).append("/").append(year));
            dob_.setText(new StringBuilder().append(month).append("/").append(day).append("/").append(year));
            // In the member form, a new birth date changes the age, so fat is recomputed once
            // height and weight are present.
            if (type == 0 && Utilss.getEditValue(weight).length() != 0 && Utilss.getEditValue(height).length() != 0)
                hi_wi();
        } else if (setdate == 3) {
            input_anniversary.setText(new StringBuilder().append(month).append("/").append(day).append("/").append(year));
        }
    }

    /**
     * pos is the chosen position in trainer_add. The name goes to the field and the id is kept for
     * the request.
     */
    @Override
    public void onSelect(boolean success, String responce, int pos, int which) {
        // Only the trainer dialog (which 0) is handled; a failed or cancelled selection leaves the
        // field and id unchanged.
        if (success) {
            switch (which) {
                case 0:
                    selecttraineer.setText(responce);
                    selecttraineerid = trainer_add.get(pos).getId();
                    break;
            }
        }
    }

    /**
     * Unit labels taken from the two spinners and passed to the Utilss conversions; they are also
     * sent as unit_height and unit_weight.
     */
    String setHeighttype;
    String setWeighttype;
    String memberdob = "";

    /**
     * Works only when height, weight and birth date are all filled. It converts height to metres
     * and weight to kilograms using the chosen units, derives age from the birth date and a gender
     * value from the radio group, and shows the fat result cut down to a whole number, so 23.8
     * shows as 23.
     */
    public void hi_wi() {
        String my_height = height.getText().toString().trim();
        String my_weight = weight.getText().toString().trim();
        memberdob = dob_.getText().toString().trim();
        if (!my_height.equals("")) {
            if (!my_weight.equals("")) {
                if (!memberdob.equals("")) {
                    double heightinmetter = Utilss.getheightinMetter(setHeighttype, Double.parseDouble(my_height));
                    double weighttokg = Utilss.getWeightinKg(setWeighttype, Double.parseDouble(my_weight));
                    Log.d("HeightInMeter ", heightinmetter + " :  " + weighttokg);
                    Double fatValue = Utilss.getFat(heightinmetter, weighttokg, Utilss.getAge(memberdob), Utilss.getGenderValueForFat(Utilss.getTextfromRadioGroup(radioSexGroup)));
                    fat.setText("" + fatValue.intValue());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for both the weight and height fields, since both register this activity as their
        // watcher.
        hi_wi();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (networkManager != null)
            networkManager.cancelRunningApiCalling(this);
    }

    /**
     * Armed by the first back press and cleared 2000 ms later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press inside the window really leaves; the first only shows the toast.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based, so 1 is added before formatting.
        showDate(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * Medical history is required for members: with no rows this returns false, otherwise every
     * row must have text.
     */
    private boolean errorforMedicalhistory(LinearLayout linearLayout) {
        int count = linearLayout.getChildCount();
        if (count > 0) {
            return getValidTextForMedHistory(linearLayout);
        } else {
            return false;
        }
    }

    /**
     * Returns false at the first row whose text is empty after trimming, so a row of spaces counts
     * as empty. It returns true when all rows have text, including when there are no rows, which
     * lets the add button create the first row.
     */
    private boolean getValidTextForMedHistory(LinearLayout linearLayout) {
        boolean result = false;
        int count = linearLayout.getChildCount();
        Log.d("Count s", "" + count);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = linearLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    View s_t = ((LinearLayout) view).getChildAt(0);
                    if (s_t instanceof EditText) {
                        String input = ((EditText) s_t).getText().toString();
                        if (input.trim().length() == 0) {
                            return result;
                        }
                    }
                }
            }
        }
        return true;
    }
}
