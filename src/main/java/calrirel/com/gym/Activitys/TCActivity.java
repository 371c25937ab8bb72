package calrirel.com.gym.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;

/**
 * Shows one of three fixed web pages in a WebView, chosen by the code string passed in the
 * launching intent.
 */
public class TCActivity extends Activity {

    public String fileNameCenter = "https://gym-api.example/app/webview/center.html";
    public String fileNameMember = "https://gym-api.example/app/webview/member.html";
    public String fileNameTrainer = "https://gym-api.example/app/webview/trainer.html";
    WebView webView;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc);
        // Only "0", "1" or "2" load a page; any other value leaves the WebView blank.
        String page = Utilss.getintentString(AppString.INT_MYDATA,getIntent());

        // on below line we are initializing our webview.
        webView = findViewById(R.id.simpleWebView);

        // on below line we are enabling javascript for our web view.
        webView.getSettings().setJavaScriptEnabled(true);

        // on below line we are loading a url in our webview.
        if (page.equals("0")){
            webView.loadUrl(fileNameCenter);
        }else if (page.equals("1")){
            webView.loadUrl(fileNameMember);
        }else  if (page.equals("2")){
            webView.loadUrl(fileNameTrainer);
        }

    }
}
