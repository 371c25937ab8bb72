/*
 * Loads one trainer's profile by the id passed in the intent and fills the detail fields and the
 * photo. onCreate finds the views and posts the id with tag 1; onSuccess fills the screen and
 * keeps the phone number and image address. Tapping the photo shows it at full size, and the call
 * button first makes sure the CALL_PHONE permission is granted, either dialling at once or after
 * the permission prompt returns. Until the profile arrives, phonenumber and image hold null.
 */
package calrirel.com.gym.Activitys;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.Get_Trainer_ProfileJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class TrainerFullDetails extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener {
    private TextView name,email,mobilenumber,experience,achievement,
            gender,dob,anniversary,salary,ptamount,address,designation,joinddate;
    TextView state,pincode,city;
    private ImageView imageuploade;
    private FloatingActionButton fab;
    /**
     * Request code for the phone permission; onRequestPermissionsResult dials only when it sees
     * this value, 1.
     */
    private Integer CALL = 1;
    /**
     * Set from the profile response and read later by the click and permission handlers.
     */
    String image,phonenumber,employeeID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_full_details);
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "");
        // The trainer id that TrainerDetails put under INT_MYDATA; it is sent as emp_id.
        employeeID = Utilss.getintentString(AppString.INT_MYDATA, getIntent());
        // Views must be bound here before the response arrives, because onSuccess writes into all
        // of them.
        findviewIDS();
        RequestParams params = new RequestParams();
        params.put("emp_id",employeeID);
        requestApi(params, "https://gym-api.example/app/admin//Api/api.php?method=Get_Trainer_Profile", 1);
    }

    private void findviewIDS() {
        name = (TextView) findViewById(R.id.name);
        email = (TextView) findViewById(R.id.email);
        joinddate = (TextView) findViewById(R.id.joinddate);
        mobilenumber = (TextView) findViewById(R.id.mobilenumber);
        gender = (TextView) findViewById(R.id.gender);
        dob = (TextView) findViewById(R.id.dob);
        anniversary = (TextView) findViewById(R.id.anniversary);
        salary = (TextView) findViewById(R.id.salary);
        ptamount = (TextView) findViewById(R.id.ptamount);
        address = (TextView) findViewById(R.id.address);
        experience = (TextView) findViewById(R.id.experience);
        designation = (TextView) findViewById(R.id.designation);
        achievement = (TextView) findViewById(R.id.achievement);
        imageuploade = (ImageView) findViewById(R.id.imageuploade);
        fab = (FloatingActionButton)findViewById(R.id.fab);
        // The call button's icon is tinted green, and the button routes through onClick to the
        // permission check.
        fab.setImageDrawable(Utilss.setTintTextDrawableIcon(this, R.drawable.ic_call_24dp, "#42b561"));
        fab.setOnClickListener(this);
        state = (TextView) findViewById(R.id.state);
        city = (TextView) findViewById(R.id.city);
        pincode = (TextView) findViewById(R.id.pincode);
        imageuploade.setOnClickListener(this);
    }
    private void requestApi(RequestParams params, String url, int which) {
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        switch (which) {
            case 1:
                Get_Trainer_ProfileJson json = JsonDeserializer.deserializeJson(response, Get_Trainer_ProfileJson.class);
                // Only status 1 fills the screen; any other status leaves the layout's default
                // text and no stored phone number.
                if (json.status == 1){
                    phonenumber = json.trainerData.mobileNo;
                    name.setText(json.trainerData.name);
                    email.setText(json.trainerData.email);
                    // Joining the value onto an empty string turns it into text, so setText always
                    // receives a CharSequence whatever type joiningDate has.
                    joinddate.setText(""+ json.trainerData.joiningDate);
                    mobilenumber.setText(json.trainerData.mobileNo);
                    gender.setText(json.trainerData.gender);
                    dob.setText(json.trainerData.dob);
                    anniversary.setText(json.trainerData.anniversaryDate);
                    salary.setText(json.trainerData.salary);
                    ptamount.setText(json.trainerData.ptAmount);
                    address.setText(json.trainerData.address);
                    designation.setText(json.trainerData.designation);
                    achievement.setText(json.trainerData.achievement);
                    experience.setText(json.trainerData.experience);
                    state.setText(json.trainerData.state_name);
                    city.setText(json.trainerData.city_name);
                    pincode.setText( json.trainerData.pincode);
                    experience.setText(json.trainerData.experience);
                    image = json.imagePath+ json.trainerData.image;
                    Utilss.image(this,imageuploade,image);
                }
                break;
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {

    }

    /**
     * If the permission is already granted, it dials straight away. Otherwise both branches send
     * the same request, and the dial happens later in onRequestPermissionsResult.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(Finds.context, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            Utilss.callMethod(Finds.context, phonenumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again rather than reading grantResults. Index 0 is the single
        // permission askForPermission sends; an interrupted prompt gives empty arrays, a refusal.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // Only request code 1 leads to a call. The "Permission granted" toast still shows for
            // any code once the permission holds.
            switch (requestCode) {
                case 1:
                    Utilss.callMethod(Finds.context, phonenumber);
                    break;
            }
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageuploade:
                // Opens the stored photo address in the shared image viewer.
                Utilss.showImage(this,image);
                break;
            case R.id.fab:
                askForPermission(Manifest.permission.CALL_PHONE, CALL);
                break;
        }
    }
}
