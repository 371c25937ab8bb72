/*
 * Lets a logged-in member, vendor or trainer change their password, then logs them out. When save
 * is tapped, onClick checks the three fields: all must be non-empty, the new and confirm values
 * must match, and the new password must be at least six characters long. The request body sends
 * the stored id under a key chosen by the role saved in shared preferences, and the result comes
 * back through the NetworkManager.onCallback methods. A status of 1 clears all stored preferences
 * and restarts at the Selection screen on a fresh task.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.JsonDeserializer;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class ChangePassword extends AppCompatActivity implements TextWatcher, View.OnClickListener, NetworkManager.onCallback {
    EditText oldpassword, newpassword, confirmpassword;
    TextView error;


    Button save;
    /**
     * Copies of the field text, taken on each save tap. valid() and Apicall() read these, so they
     * must be set before either runs.
     */
    String old, newpass, conpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Finds.context is set first because the preference init and the toolbar helper below are
        // both given it.
        Finds.context = ChangePassword.this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Change Password");
        findsids();
    }

    private void findsids() {
        oldpassword = (EditText) findViewById(R.id.oldpassword);
        newpassword = (EditText) findViewById(R.id.newpassword);
        confirmpassword = (EditText) findViewById(R.id.confirmpassword);

        // All three fields share one watcher, so typing in any of them hides the error text.
        oldpassword.addTextChangedListener(this);
        newpassword.addTextChangedListener(this);
        confirmpassword.addTextChangedListener(this);

        error = (TextView) findViewById(R.id.error);
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift when
        // the error toggles.
        error.setVisibility(View.INVISIBLE);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Checks for empty fields before checking the match, so only one message is set. For example,
     * old="", new="abc", confirm="abc" gives "All field required", while old="x", new="abc",
     * confirm="abd" gives the mismatch text. Both cases return false and leave the text for
     * onClick to reveal.
     */
    private boolean valid() {
        boolean valid = false;
        //Handle empty field
        if (!old.equals("")
                && !newpass.equals("")
                && !conpass.equals("")) {
            if (!newpass.equals(conpass)) {
                error.setText("New password does not match the confirm password.");
            } else {
                valid = true;
            }
        } else {
            error.setText("All field required");
        }

        return valid;
    }

    @Override
    public void onClick(View view) {
        // The old password is taken exactly as typed, while the new and confirm values are
        // trimmed, so spaces around the new password are not sent.
        old = oldpassword.getText().toString();
        newpass = newpassword.getText().toString().trim();
        conpass = confirmpassword.getText().toString().trim();
        if (valid()) {
            // Length is checked only after valid() passes, and a short password shows a toast
            // instead of the error line. For example, "abc12" (5 characters) is refused and
            // "abc123" is sent.
            if (newpass.trim().length() >= 6) {
                Apicall();
            } else {
                Utilss.showCenterToast(ChangePassword.this, "password must be at 6 characters");
            }
        } else {
            error.setVisibility(View.VISIBLE);
        }

    }

    private void Apicall() {
        // All three roles call the same endpoint and differ only in the id key. A stored role that
        // matches none of them sends nothing and shows no progress dialog.
        if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.MEMBER)) {
            RequestParams params = new RequestParams();
            params.put("member_id", SharedPref.getSP(AppString._ID));
            params.put("old_password", old);
            params.put("new_password", newpass);
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Change_Password", 0);
        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.VENDOR)) {

            RequestParams params = new RequestParams();
            params.put("vendor_id", SharedPref.getSP(AppString._ID));
            params.put("old_password", old);
            params.put("new_password", newpass);
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Change_Password", 0);

        } else if (SharedPref.getSP(AppString.SELECTION_NAME).equals(AppString.TRAINER)) {
            RequestParams params = new RequestParams();
            params.put("trainer_id", SharedPref.getSP(AppString._ID));
            params.put("old_password", old);
            params.put("new_password", newpass);
            requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Change_Password", 0);
        }
    }

    /**
     * Shows the progress dialog before the call, and both callbacks dismiss it. The request code
     * is passed on to the callbacks but is not checked there.
     */
    private void requestApi(RequestParams request, String url, int which) {
        Utilss.progressDialog(ChangePassword.this, "please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(ChangePassword.this, Constant.VAL_POST, url, request, "Title for Dilog", this, true, which);
    }

    @Override
    public void onSuccess(boolean success, String json, int requestCode) {

        Utilss.dismissProgressDialog();
        // The server's message is shown whatever the status.
        CommonResponce deserilaize = JsonDeserializer.deserializeJson(json, CommonResponce.class);
        Utilss.showCenterToast(ChangePassword.this, deserilaize.message);
        if (deserilaize.status == 1) {
            intentstart();
        }

    }

    private void intentstart() {
        // Removes every stored preference, including the role and id used above.
        SharedPref.clearSp();
        Intent intent = new Intent(getApplicationContext(), Selection.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back
        // cannot return to the screens behind this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onFailure(boolean success, String json, int requestCode) {
        // Only the dialog is dismissed; no message is shown.
        Utilss.dismissProgressDialog();
    }
}
