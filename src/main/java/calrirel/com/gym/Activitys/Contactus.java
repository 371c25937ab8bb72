/*
 * Sends a contact form with name, mobile number, message and the stored email to the contact
 * endpoint. Sending happens only when all three fields are filled. A progress dialog stays up
 * until either network callback, and a status of 1 opens a confirmation dialog that closes the
 * screen.
 */
package calrirel.com.gym.Activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class Contactus extends AppCompatActivity implements NetworkManager.onCallback, View.OnClickListener{
    EditText name,mobile_no,message;
    /**
     * Kept as a field so the dialog's own button handler can dismiss it.
     */
    private AlertDialog alertDialog;
    TextView error;
    Button send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        Finds.context=this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "Contact us");
        name= (EditText) findViewById(R.id.name);
        mobile_no = (EditText) findViewById(R.id.mobile_no);
        message= (EditText) findViewById(R.id.message);
        error=(TextView) findViewById(R.id.error);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);
    }
    private void requestApi(RequestParams params, String url, int which) {
        // The progress dialog opened here is closed in both onSuccess and onFailure.
        Utilss.progressDialog(this, "please wait...");
        NetworkManager networkManager = new NetworkManager();
        networkManager.callAPI(this,Constant.VAL_POST, url, params, "Title for Dilog", this, true,which);
    }
    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        CommonResponce com_responce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
        // Any status other than 1 only closes the progress dialog, with no message to the user.
        if(com_responce.status==1){
            Dilogforsuccess();
        }
    }
    private void Dilogforsuccess() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Your message has been successfully sent");
        // The only button, labelled "Cancel", dismisses the dialog and finishes the activity.
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog= alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    @Override
    public void onFailure(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send:
                if (getallfildnotEmpety()){
                    RequestParams params = new RequestParams();
                    params.put("name", Utilss.getEditValue(name));
                    params.put("mobile", Utilss.getEditValue(mobile_no));
                    params.put("message",Utilss.getEditValue(message));
                    // The email is not typed into the form; it is read from the stored session
                    // values.
                    params.put("email",SharedPref.getSP(AppString._EMAIL));
                    requestApi(params,"https://gymapp.example/gym/admin//Api/contact_us.php?method=contact_us",0);
                }
                break;
        }
    }
    /**
     * Returns true only when all three fields are non-empty. A specific message appears only when
     * exactly one field is empty; with name and mobile empty but message filled, it falls through
     * to "All fields are required".
     */
    public boolean getallfildnotEmpety() {
        boolean status = false;
        if (Utilss.getEditValue(name).length() != 0 && Utilss.getEditValue(mobile_no).length() != 0 && Utilss.getEditValue(message).length() != 0) {
            status = true;
        } else {
            if (Utilss.getEditValue(name).length() == 0 && Utilss.getEditValue(mobile_no).length() > 0 && Utilss.getEditValue(message).length() > 0) {
                error.setText("Enter name");
            } else if (Utilss.getEditValue(name).length() > 0 && Utilss.getEditValue(mobile_no).length() == 0 && Utilss.getEditValue(message).length() > 0) {
                error.setText("Enter mobile number");
            } else if (Utilss.getEditValue(name).length() > 0 && Utilss.getEditValue(mobile_no).length() > 0 && Utilss.getEditValue(message).length() == 0) {
                error.setText("Enter message");
            } else {
                error.setText("All fields are required");
            }
        }
        return status;
    }
}
