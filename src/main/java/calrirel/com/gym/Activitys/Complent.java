/*
 * Sends a member's complaint with a subject, a message and a flag saying whether it also goes to
 * the trainer. The checkbox listener only changes the box's label and colour; its checked state is
 * read when send is tapped and posted as send_status "1" or "0". Replies arrive through the
 * NetworkManager.onCallback methods. A status of 1 opens a dialog that cannot be cancelled, whose
 * only button returns RESULT_OK to the caller and closes the screen.
 */
package calrirel.com.gym.Activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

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

public class Complent extends AppCompatActivity implements View.OnClickListener, NetworkManager.onCallback {
    EditText subject, message;
    CheckBox checkbox;
    Button send;
    /**
     * The button listener in Dilogforsuccess refers to this dialog, which is created after the
     * listener. The field is reassigned on each success.
     */
    public static AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complent);
        Finds.context = Complent.this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Complaint");

        subject = (EditText) findViewById(R.id.subject);
        message = (EditText) findViewById(R.id.message);
        checkbox = (CheckBox) findViewById(R.id.checkbox);

        // Only changes the label and colour; the flag sent to the server is read from isChecked()
        // when send is tapped.
        checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox.setText("Send vendor and trainer");
                    checkbox.setTextColor(getResources().getColor(R.color.green));
                } else {
                    checkbox.setText("Send only vendor");
                    checkbox.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);


    }

    private void requestApi(RequestParams request, String url, int which) {
        Utilss.progressDialog(Complent.this, "please wait...");
        NetworkManager networkManager = new NetworkManager();
        // Finds.context was set to this activity in onCreate.
        networkManager.callAPI(Finds.context, Constant.VAL_POST, url, request, "Title for Dilog", this, true, which);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                String getSubject = subject.getText().toString().trim();
                String getMsg = message.getText().toString().trim();
                // Unchecked sends "0" (vendor only) and checked sends "1" (vendor and trainer),
                // matching the labels the checkbox listener sets.
                String getSend = "0";
                if (checkbox.isChecked()) {
                    getSend = "1";
                }
                // If either trimmed field is empty, nothing is sent and no message is shown. For
                // example, a subject made only of spaces counts as empty.
                if (getSubject.length() > 0) {
                    if (getMsg.length() > 0) {
                        RequestParams params = new RequestParams();
                        params.put("member_id", SharedPref.getSP(AppString._ID));
                        params.put("subject", getSubject);
                        params.put("message", getMsg);
                        params.put("send_status", getSend);
                        requestApi(params, "https://gym-api.example/admin//Api/api.php?method=Add_Member_Complaint", 0);
                    }
                }


                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(boolean success, String json, int requestCode) {
        Utilss.dismissProgressDialog();
        CommonResponce deserilaize = JsonDeserializer.deserializeJson(json, CommonResponce.class);
        // Joining with "" turns a null message into the text "null" instead of throwing.
        Toast.makeText(Complent.this, "" + deserilaize.message, Toast.LENGTH_SHORT).show();
        // Only status 1 opens the confirmation. Any other status leaves the form as typed, so it
        // can be sent again.
        if (deserilaize.status == 1) {
            Dilogforsuccess();
        }
    }

    @Override
    public void onFailure(boolean success, String json, int requestCode) {
        // Only the progress dialog is dismissed; no message is shown.
        Utilss.dismissProgressDialog();
    }

    private void Dilogforsuccess() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Complent.this);
        // Cancelling is turned off on both the builder and the dialog, so Back or a tap outside
        // cannot close it; the button is the only way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Your complaint has been successfully sent");

        alertDialogBuilder.setPositiveButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                        Intent returnIntent = new Intent();
                        // RESULT_OK tells the launching activity the complaint was accepted. The
                        // empty intent carries no extras.
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                });


        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
