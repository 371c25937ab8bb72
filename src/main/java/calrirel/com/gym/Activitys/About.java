/*
 * Shows about text fetched from the server as HTML with inline images, and wires two buttons: one
 * opens the contact screen, the other places a call to the number from the same response. onCreate
 * sets the shared Finds.context and SharedPref first, then starts a POST behind a progress dialog.
 * NetworkManager reports back through onSuccess or onFailure, and both dismiss that dialog. The
 * call button uses whatever mobile_number holds when tapped.
 */
package calrirel.com.gym.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.CommonResponce;
import calrirel.com.gym.R;
import calrirel.com.gym.htmlImage.URLImageParser;
import calrirel.com.gym.loopjServcice.Constant;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class About extends AppCompatActivity implements NetworkManager.onCallback,View.OnClickListener{
    TextView textView;
    Button message, call;
    NetworkManager networkManager;
    /**
     * Stays empty until a response with a description arrives, so a call tap before then passes an
     * empty number.
     */
    String mobile_number = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Set before the calls below, which are all handed Finds.context; every screen here
        // overwrites this static with itself.
        Finds.context = this;
        SharedPref.init(Finds.context);
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "About Fitclub");
        textView = (TextView) findViewById(R.id.about_text);

        message = (Button) findViewById(R.id.message);
        call = (Button) findViewById(R.id.call);

        //get About Fit Data.........................
        requestApi(null, "https://gymhost.example/fitclub/admin//Api/api.php?method=about_us", 1);

        message.setOnClickListener(this);
        call.setOnClickListener(this);
    }
    //request data from Api...........................
    private void requestApi(RequestParams params, final String url, final int which) {
        Utilss.progressDialog(this,"please wait...");
        networkManager = new NetworkManager();
        // The which value comes back in the callbacks; this screen makes only one request, so
        // onSuccess ignores it.
        networkManager.callAPI(this, Constant.VAL_POST, url, params, "Title for Dilog", this,true, which);
    }

    @Override
    public void onSuccess(boolean success, String response, int which) {
        Utilss.dismissProgressDialog();
        CommonResponce com_responce = JsonDeserializer.deserializeJson(response, CommonResponce.class);
        if(com_responce.description!=null){
            // The parser is given the text view so that images referenced in the HTML can load
            // into it.
            URLImageParser p = new URLImageParser(textView, this);
            Spanned htmlSpan = Html.fromHtml(com_responce.description, p, null);
            textView.setText(htmlSpan);

            // The number is taken only in this branch, so a response without a description leaves
            // the call button with an empty number.
            mobile_number = com_responce.mobile;
        }
else{
            textView.setText("No data");
        }
    }

    @Override
    public void onFailure(boolean success, String response, int which) {
        // The text view keeps its layout text and mobile_number stays empty.
        Utilss.dismissProgressDialog();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message:
                Intent i = new Intent(getApplicationContext(), Contactus.class);
                startActivity(i);
                break;
            case R.id.call:
                Utilss.callMethod(this,mobile_number);

                break;
        }
    }
}
