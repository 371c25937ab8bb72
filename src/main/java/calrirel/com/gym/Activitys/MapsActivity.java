package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;

/**
 * Opens the link of a Home banner (extra INT_MYDATA) in a web view, with the link as the title
 * and the back arrow to return.
 */
public class MapsActivity extends AppCompatActivity {
    WebView webView;
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        Finds.context = this;
        SharedPref.init(Finds.context);
        link = Utilss.getintentString(AppString.INT_MYDATA, getIntent());
        CmdRequest.toolbarCommonFinshActivity(Finds.context, link);
        webView = (WebView) findViewById(R.id.simpleWebView);
        // Pages the link leads to open here too, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (link.trim().length() != 0) {
            webView.loadUrl(link.trim());
        }
    }
}
