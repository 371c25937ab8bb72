/*
 * Shows the signed-in owner's or trainer's profile and lets it be edited, with the role fixed once
 * in onCreate from the stored selection. onCreate finds the views, hides the other role's fields,
 * fills the rest from the stored login reply and locks them all. The Edit menu item unlocks them
 * and shows Save. Save checks the input, then posts the common fields plus the role's id and its
 * own fields. A reply with status 1 rewrites the stored reply and name before
 * finish_previous_activities runs.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.Models.VendorLoginJson;
import calrirel.com.gym.Others.Valids;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

/**
 * The owner's or the trainer's own profile, read from the stored login reply. Edit in the menu
 * opens the fields; a successful save writes the new values into the stored reply and the stored
 * name, and Home opens again with them.
 */
public class Profile_Center extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    TextView email, error;
    EditText name, contact_person, mobile_no, landline_no, address, pincode, experience, achievement;
    Button save;
    /**
     * True only when the stored selection equals AppString.VENDOR; any other value is handled as a
     * trainer. It picks which fields show, which model the stored reply is parsed into, which
     * endpoint is called, which id key is sent and which keys are stored after a save.
     */
    boolean vendor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_center);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Profile");
        vendor = SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR);
        findIds();
        setValues();
        // Fields start read-only with Save hidden, and only the Edit menu item unlocks them.
        setEditable(false);
    }

    private void findIds() {
        email = (TextView) findViewById(R.id.email);
        error = (TextView) findViewById(R.id.error);
        name = (EditText) findViewById(R.id.name);
        contact_person = (EditText) findViewById(R.id.contact_person);
        mobile_no = (EditText) findViewById(R.id.mobile_no);
        landline_no = (EditText) findViewById(R.id.landline_no);
        address = (EditText) findViewById(R.id.address);
        pincode = (EditText) findViewById(R.id.pincode);
        experience = (EditText) findViewById(R.id.experience);
        achievement = (EditText) findViewById(R.id.achievement);
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
        // Contact person and landline belong to the gym, experience and achievement to a trainer;
        // each field is hidden with its label (its parent block).
        if (vendor) {
            ((View) experience.getParent()).setVisibility(View.GONE);
            ((View) achievement.getParent()).setVisibility(View.GONE);
        } else {
            ((View) contact_person.getParent()).setVisibility(View.GONE);
            ((View) landline_no.getParent()).setVisibility(View.GONE);
        }
    }

    private void setValues() {
        if (vendor) {
            // The same stored _DATASTRING is parsed into the vendor or the trainer model,
            // depending on the role. When the parsed reply or its data is null, the fields keep
            // their layout defaults.
            VendorLoginJson loginJson = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), VendorLoginJson.class);
            if (loginJson != null && loginJson.data != null) {
                email.setText(loginJson.data.email);
                name.setText(loginJson.data.name);
                contact_person.setText(loginJson.data.contact_person);
                mobile_no.setText(loginJson.data.mobileNo);
                landline_no.setText(loginJson.data.land_line_no);
                address.setText(loginJson.data.address);
                pincode.setText(loginJson.data.pincode);
            }
        } else {
            TrainerLoginJsoin loginJson = JsonDeserializer.deserializeJson(SharedPref.getSP(AppString._DATASTRING), TrainerLoginJsoin.class);
            if (loginJson != null && loginJson.data != null) {
                email.setText(loginJson.data.email);
                name.setText(loginJson.data.name);
                mobile_no.setText(loginJson.data.mobileNo);
                address.setText(loginJson.data.address);
                pincode.setText(loginJson.data.pincode);
                experience.setText(loginJson.data.experience);
                achievement.setText(loginJson.data.achievement);
            }
        }
    }

    private void setEditable(boolean editable) {
        // All eight fields change together, including the hidden ones of the other role; only the
        // enabled state changes, so hidden blocks stay hidden.
        EditText[] fields = {name, contact_person, mobile_no, landline_no, address, pincode, experience, achievement};
        for (EditText field : fields) {
            field.setEnabled(editable);
        }
        // Save is shown only while the fields are editable.
        save.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The error line is hidden on every press so an earlier message does not remain
                // after the input passes.
                error.setVisibility(View.INVISIBLE);
                Utilss.edittextError(name);
                Utilss.edittextError(mobile_no);
                Utilss.edittextError(address);
                // Checks run in order: the three required fields first, then the phone format, and
                // the request is sent only when both pass. Pincode and the role's own fields are
                // optional and are sent as typed.
                if (!Utilss.fillAllEditText(name, mobile_no, address)) {
                    error.setText("Name, mobile number and address are required");
                    error.setVisibility(View.VISIBLE);
                } else if (!Valids.isValidPhone(Utilss.getEditValue(mobile_no))) {
                    error.setText("Enter a valid mobile number");
                    error.setVisibility(View.VISIBLE);
                } else {
                    Apicall();
                }
                break;
        }
    }

    private void Apicall() {
        // Both roles send name, mobile_no, address and pincode. The id goes under vendor_id or
        // emp_id, and in both cases its value is the stored _ID.
        RequestParams params = new RequestParams();
        params.put("name", Utilss.getEditValue(name));
        params.put("mobile_no", Utilss.getEditValue(mobile_no));
        params.put("address", Utilss.getEditValue(address));
        params.put("pincode", Utilss.getEditValue(pincode));
        if (vendor) {
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("contact_person", Utilss.getEditValue(contact_person));
            params.put("land_line_no", Utilss.getEditValue(landline_no));
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Update_Vendor_Profile", 0);
        } else {
            params.put("emp_id", SharedPref.getSP(AppString._ID));
            params.put("experience", Utilss.getEditValue(experience));
            params.put("achievement", Utilss.getEditValue(achievement));
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Update_Employee_Profile", 0);
        }
    }

    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        // Both requests pass which = 0; onSuccess does not look at it.
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        // Any message in the reply is toasted whatever the status; only status 1 counts as a
        // successful save.
        CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
        if (commonResponce.message != null) {
            Utilss.showCenterToast(this, commonResponce.message);
        }
        if (commonResponce.status != null && commonResponce.status == 1) {
            // The stored values are updated before finish_previous_activities, so the next screen
            // reads the new profile.
            storeProfile();
            Utilss.finish_previous_activities(this);
        }
    }

    /**
     * Writes the saved values into the "data" object of the stored login reply, and the name into
     * _NAME, which Home shows.
     */
    private void storeProfile() {
        try {
            // The stored JSON is edited directly rather than rebuilt from a model, so keys this
            // screen does not touch keep their values. The keys written are the request's
            // parameter names; for example, saving the name "Ravi" sets data.name to "Ravi".
            JSONObject login = new JSONObject(SharedPref.getSP(AppString._DATASTRING));
            JSONObject data = login.optJSONObject("data");
            // When the reply has no data object, one is created so the saved values are still
            // kept.
            if (data == null) {
                data = new JSONObject();
                login.put("data", data);
            }
            data.put("name", Utilss.getEditValue(name));
            data.put("mobile_no", Utilss.getEditValue(mobile_no));
            data.put("address", Utilss.getEditValue(address));
            data.put("pincode", Utilss.getEditValue(pincode));
            if (vendor) {
                data.put("contact_person", Utilss.getEditValue(contact_person));
                data.put("land_line_no", Utilss.getEditValue(landline_no));
            } else {
                data.put("experience", Utilss.getEditValue(experience));
                data.put("achievement", Utilss.getEditValue(achievement));
            }
            SharedPref.putSP(AppString._DATASTRING, login.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try block, so _NAME is updated even when the stored reply could not
        // be edited.
        SharedPref.putSP(AppString._NAME, Utilss.getEditValue(name));
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Only a toast is shown; the fields keep their typed values and stay editable, so Save can
        // be pressed again.
        Utilss.showCenterToast(this, "Failure");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile__center, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Unlocks the fields and shows Save; nothing in this screen locks them again.
                setEditable(true);
                return true;
            case R.id.changepassword:
                Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
