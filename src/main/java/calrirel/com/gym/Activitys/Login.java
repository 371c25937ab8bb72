/*
 * Signs in one of three user kinds (member, vendor or trainer), chosen by an intent extra, and
 * handles forgotten-password requests. onCreate inflates the login form into a stub, records the
 * selection in the shared AppString.SELECTION_INTENT and reads a stored registration id; findS
 * wires the views and picks the login and reset endpoints for that selection. Pressing login posts
 * the credentials with the selection as the request code, so onSuccess parses with the matching
 * model, saves the user fields to SharedPref, then requests the vendor logo as code 4 and, on that
 * reply, stores the logo and calls intentStart. Codes 3 and 4 are kept for the reset and logo
 * replies.
 */
package calrirel.com.gym.Activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.Models.MemberLoginJson;
import calrirel.com.gym.Models.TrainerLoginJsoin;
import calrirel.com.gym.Models.VendorLoginJson;
import calrirel.com.gym.Others.Valids;
import calrirel.com.gym.R;
import calrirel.com.gym.fm.DilogSimple;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Login extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback, DilogSimple.onCallbacklist, TextWatcher {
    /**
     * Kept as a field because onSuccess reuses it to send the logo request after a login reply.
     */
    NetworkManager networkManager;
    private Button login;
    private TextView forgot_password;
    private EditText email;
    private CheckBox showpass;
    private EditText password;
    private TextView errorr_text;
    private Button join_us_button;
    private String url;
    private String forgotpassurl;
    private DilogSimple dilogSimple;
    /**
     * Registration id read from preferences in onCreate; it is null when nothing is stored, and it
     * is sent with every login request.
     */
    private String regId;
    private Toolbar toolbar;
    private View inflated;
    private String vendorID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);
        Finds.context = this;
        SharedPref.init(this);
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.content_login);
        inflated = stub.inflate();

        Utilss.setupUI(inflated, this);
        Intent i = getIntent();
        if (i != null) {
            // Defaults to 3 when the extra is missing, while findS only sets endpoints for 0, 1
            // and 2; with a null intent the earlier static value is kept.
            AppString.SELECTION_INTENT = i.getIntExtra(AppString.SELECTION, 3);
        }
        String macAddress = Utilss.getMACAddress(this);
Log.d("MacAddress",macAddress);
        dilogSimple = new DilogSimple();
        findS();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Read from the private preferences file under fcm_reg_id, falling back to null.
        regId = prefs.getString("fcm_reg_id",null);
    }

    public void findS() {
        login = (Button) inflated.findViewById(R.id.login);
        join_us_button = (Button) inflated.findViewById(R.id.join_us_button);
        email = (EditText) inflated.findViewById(R.id.input_email);
        showpass = (CheckBox) inflated.findViewById(R.id.showpass);
        password = (EditText) inflated.findViewById(R.id.input_password);
        forgot_password = (TextView) inflated.findViewById(R.id.forgot_password);
        errorr_text = (TextView) inflated.findViewById(R.id.errorr_text);
        showpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkShowPwd = (CheckBox) v;
                if (chkShowPwd.isChecked()) {

                    //Show Password
                    password.setTransformationMethod(null);
                    // Moving the selection to the end keeps the cursor after the last character
                    // once the text is shown with the new transformation.
                    password.setSelection(password.length());
                } else {

                    password.setTransformationMethod(new PasswordTransformationMethod());
                    password.setSelection(password.length());
                }
            }
        });
        login.setOnClickListener(this);
        forgot_password.setOnClickListener(this);
        join_us_button.setOnClickListener(this);
        // The selection picks both the login and the reset endpoint; only vendors (1) are shown
        // the join-us button.
        if (AppString.SELECTION_INTENT == 0) {
            url = "https://gym-api.example/gymapp/admin//Api/api.php?method=member_login";
            forgotpassurl = "https://gym-api.example/gymapp/admin//Api/api.php?method=Member_Forget_Password";
        } else if (AppString.SELECTION_INTENT == 1) {
            url = "https://gym-api.example/gymapp/admin//Api/api.php?method=vendor_login";
            forgotpassurl = "https://gym-api.example/gymapp/admin//Api/api.php?method=Vendor_Forget_Password";
            join_us_button.setVisibility(View.VISIBLE);
        } else if (AppString.SELECTION_INTENT == 2) {
            url = "https://gym-api.example/gymapp/admin//Api/api.php?method=trainer_login";
            forgotpassurl = "https://gym-api.example/gymapp/admin//Api/api.php?method=Employee_Forget_Password";
        }
        // Both fields share one watcher, and afterTextChanged re-checks both whichever one
        // changed.
        email.addTextChangedListener(this);
        password.addTextChangedListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.forgot_password:
                // This activity is the dialog's callback, so the email typed there arrives in
                // onSelect.
                dilogSimple.forgotpassDilogfullscreen(Finds.context, "Forgot Password", this, 0);
                break;

            case R.id.login:
                // Both checks must pass before anything is sent, and the values sent are trimmed.
                if (Valids.isValidPass(password.getText().toString()) && Valids.isValidEmail(email.getText().toString())) {
                    RequestParams params = CmdRequest.createLoginCmd(email.getText().toString().trim(), password.getText().toString().trim(), regId);
                    // The selection doubles as the request code, so the reply is parsed as member
                    // (0), vendor (1) or trainer (2).
                    requestApi(params, url, AppString.SELECTION_INTENT);
                }else {
                    Utilss.showCenterToast(this,"Invalid email or password");
                }
                break;
            case R.id.join_us_button:
                Intent intent = new Intent(getApplicationContext(), JoinUS.class);
                startActivity(intent);
                break;

        }
    }

    private void intentStart() {
        Utilss.finish_previous_activities(this);

    }


    private void requestApi(RequestParams requestParams, String url, int which) {
        // The progress dialog shown here is dismissed at the top of onSuccess and of onFailure.
        Utilss.progressDialog(this, "please wait...");
        networkManager = new NetworkManager();
        networkManager.callAPI(this, Constant.VAL_POST, url, requestParams, "Title for Dilog", Login.this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();

        // The request code routes the reply: 0 to 2 are logins, 3 is the password reset, 4 is the
        // logo fetch.
        if (which == 0) {
            MemberLoginJson loginJson = JsonDeserializer.deserializeJson(response, MemberLoginJson.class);
            if (loginJson.status == 1) {
                // The member's center id is the vendorId on their record; the raw response is kept
                // whole under _DATASTRING and the cart count is stored as an int.
                SharedPref.putSP(AppString._ID, loginJson.data.id);
                SharedPref.putSP(AppString._NAME, loginJson.data.name);
                SharedPref.putSP(AppString._EMAIL, loginJson.data.email);
                SharedPref.putSP(AppString._DATASTRING, response);
                SharedPref.putSP(AppString._CENTER_ID, loginJson.data.vendorId);
                SharedPref.putIntSP(AppString.FLD_CART_COUNT, loginJson.cart_qty);

                // The logo is fetched for the member's vendor with no parameters and code 4, so
                // intentStart waits until the logo reply has been handled.
                networkManager.callAPI(Login.this, Constant.VAL_POST, "https://gym-api.example/gymapp/admin//Api/member_management_api.php?method=get_logo&vendor_id=" + loginJson.data.vendorId, null, "Title for Dilog", Login.this, true, 4);

            } else {
                // On a failed login the server's message is shown and no logo request is made.
                errorr_text.setText(loginJson.message);
                errorr_text.setVisibility(View.VISIBLE);
            }
        } else if (which == 1) {
            VendorLoginJson loginJson = JsonDeserializer.deserializeJson(response, VendorLoginJson.class);

            if (loginJson.status == 1) {
                SharedPref.putSP(AppString._ID, loginJson.data.id);
                SharedPref.putSP(AppString._NAME, loginJson.data.name);
                SharedPref.putSP(AppString._EMAIL, loginJson.data.email);
                SharedPref.putSP(AppString._DATASTRING, response);
                SharedPref.putSP(AppString.VENDOR_BANNER, loginJson.banner_image);
                // A vendor's center id is their own id, unlike members and trainers, whose records
                // carry a vendorId; the vendor banner is also stored.
                SharedPref.putSP(AppString._CENTER_ID, loginJson.data.id);
                SharedPref.putIntSP(AppString.FLD_CART_COUNT, loginJson.cart_qty);
                networkManager.callAPI(Login.this, Constant.VAL_POST, "https://gym-api.example/gymapp/admin//Api/member_management_api.php?method=get_logo&vendor_id=" + loginJson.data.id, null, "Title for Dilog", Login.this, true, 4);


            } else {
                errorr_text.setText(loginJson.message);
                errorr_text.setVisibility(View.VISIBLE);
            }
        } else if (which == 2) {
            TrainerLoginJsoin loginJson = JsonDeserializer.deserializeJson(response, TrainerLoginJsoin.class);
            if (loginJson.status == 1) {
                SharedPref.putSP(AppString._ID, loginJson.data.id);
                SharedPref.putSP(AppString._NAME, loginJson.data.name);
                SharedPref.putSP(AppString._EMAIL, loginJson.data.email);
                SharedPref.putSP(AppString._DATASTRING, response);
                SharedPref.putSP(AppString._CENTER_ID, loginJson.data.vendorId);
                SharedPref.putIntSP(AppString.FLD_CART_COUNT, loginJson.cart_qty);
                networkManager.callAPI(Login.this, Constant.VAL_POST, "https://gym-api.example/gymapp/admin//Api/member_management_api.php?method=get_logo&vendor_id=" + loginJson.data.vendorId, null, "Title for Dilog", Login.this, true, 4);


            } else {
                errorr_text.setText(loginJson.message);
                errorr_text.setVisibility(View.VISIBLE);
            }
        } else if (which == 3) {
            // Reply to the reset request sent from onSelect.
            CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
            if(commonResponce.status == 1){
                // The dialog is closed only on success, so after a failure the user can correct
                // the email and retry.
                dilogSimple.dismissDialog();
                success();
            }else {
                Utilss.showCenterToast(this,commonResponce.message);
            }
        } else if (which == 4) {
            Utilss.dismissProgressDialog();

            CommonResponce commonResponce = JsonDeserializer.deserializeJson(response, CommonResponce.class);

            // The logo is saved before intentStart runs.
            SharedPref.putSP(AppString._LOGO, commonResponce.logo_image);
            intentStart();


        }
    }

    public void success() {
        // Non-cancelable confirmation; its button only closes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle("Success");
        alert.setMessage("you new password has been sent to your email address.");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // Every request code ends here on failure, so a failed logo fetch also stops before
        // intentStart.
        Utilss.dismissProgressDialog();
        Utilss.showCenterToast(this, "Internet connection problems");
    }

    @Override
    public void onSelect(boolean success, String responce, int pos, int view) {
        // responce holds the email entered in the forgot-password dialog; it is posted with code 3
        // to the reset endpoint chosen in findS.
        RequestParams params = new RequestParams();
        params.put("email", responce);
        requestApi(params, forgotpassurl, 3);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with a valid email and an invalid password, the third branch sets "Invalid
        // password" and shows it; while either field is empty the message is hidden.
        String emailText = email.getText().toString().trim();
        String passwordText = password.getText().toString().trim();
        if (emailText.length() > 0 && passwordText.length() > 0) {
            if (Valids.isValidEmail(emailText) && Valids.isValidPass(passwordText)) {
                // the login button sends the request, not each keystroke
                errorr_text.setText("");
            } else if (!Valids.isValidEmail(emailText) && !Valids.isValidPass(passwordText)) {
                // When both values are invalid the view is shown without changing its text, so the
                // message left by an earlier edit stays.
                errorr_text.setVisibility(View.VISIBLE);

            } else if (!Valids.isValidEmail(emailText)) {
                errorr_text.setText("Invalid email");
                errorr_text.setVisibility(View.VISIBLE);
            } else if (!Valids.isValidPass(passwordText)) {
                errorr_text.setText("Invalid password");
                errorr_text.setVisibility(View.VISIBLE);
            } else {
                errorr_text.setText("");

                errorr_text.setVisibility(View.GONE);
            }
        } else {
            // The message stays hidden until both fields hold some text.
            errorr_text.setVisibility(View.GONE);

        }
    }
}
