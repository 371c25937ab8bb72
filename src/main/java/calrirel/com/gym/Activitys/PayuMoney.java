/*
 * Runs a payment inside a WebView. onCreate builds form fields from the stored customer ID and
 * from the total passed in the launching Intent. webViewClientPost then sends those fields as a
 * POST to the payment page. Page scripts can call back through PayUJavaScriptInterface, whose
 * methods show toasts on the main thread through mHandler. When a page finishes loading at the
 * exact success address, the activity returns RESULT_OK to its caller and closes.
 */
package calrirel.com.gym.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;

public class PayuMoney extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    /**
     * Created during construction on the main thread, so it posts to the main looper. JavaScript
     * interface calls arrive on a WebView thread and must go through it to show toasts.
     */
    Handler mHandler = new Handler();

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payu_money);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        progressBar.setMax(100);


        Utilss.showCenterToast(this, "Please wait...");
        webView = (WebView) findViewById(R.id.payumoney_webview);

        // Only shouldOverrideUrlLoading is kept from WebViewClientDemo, because this anonymous
        // subclass replaces both page callbacks without calling super.
        webView.setWebViewClient(new WebViewClientDemo() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("PAYUMONEY", "2");
                Log.d("PAYUMONEY", "2" + url);

                // The check uses equals, so the finished URL must match exactly. Any added query
                // string or trailing slash leaves the activity open with no result set.
                if (url.equals("https://payments.example/nssApi/payuSuccess")) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();

                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("PAYUMONEY", "1");
                Log.d("PAYUMONEY", "2" + url);
            }

        });

        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        // Exposes the interface to page scripts as the global PayUMoney object. Only methods
        // marked @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new PayUJavaScriptInterface(), "PayUMoney");
        // HashMap has no fixed iteration order, so the posted fields may reach the server in any
        // order.
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("customerID", SharedPref.getSP(AppString._ID));
        mapParams.put("totalAmount", Utilss.getintentString(AppString.TOTAL_PAY_PRICE, getIntent()));
        mapParams.put("productDetail", "['product_id'=>61, 'quantity'=>5, 'price'=>20, 'toatal_price'=>200]");
        mapParams.put("billingAddressID", "2");
        mapParams.put("shippingAddressID", "5");

        Log.d("mydata", mapParams.entrySet().toString());
        webViewClientPost(webView, "https://payments.example/nssApi/payWithPayumoney", mapParams.entrySet());
        Log.d("hhhh", "6");

    }


    private class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load every navigation itself instead of handing
            // links to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    private class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
        }
    }

    private final class PayUJavaScriptInterface {
        PayUJavaScriptInterface() {
            Log.d("PAYUMONEY", "3");

        }

        @JavascriptInterface
        public void success(long id, final String paymentId) {

            // Runs on a WebView background thread. id and paymentId are only logged, and the toast
            // is posted so it shows on the main thread.
            mHandler.post(new Runnable() {

                public void run() {
                    Log.d("paymentId", paymentId + " Id " + id);
                    Toast.makeText(getApplicationContext(), "Successfully payment", Toast.LENGTH_LONG).show();

                }
            });
        }

        @JavascriptInterface
        public void failure(final String id, final String error) {
            mHandler.post(new Runnable() {

                public void run() {
                    Toast.makeText(getApplicationContext(), "Cancel payment", Toast.LENGTH_LONG).show();


                }
            });
        }

        @JavascriptInterface
        public void failure() {
            // Delegates to the one-argument overload with an empty string, so both overloads show
            // the same toast.
            failure("");

        }

        @JavascriptInterface
        public void failure(String params) {
            mHandler.post(new Runnable() {

                public void run() {
                    Toast.makeText(getApplicationContext(), "Failed payment", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void webViewClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        StringBuilder postBody = new StringBuilder();
        for (Map.Entry<String, String> entry : postData) {
            // Joins pairs as key=value with & between them, adding no separator before the first
            // pair. Only values go through Uri.encode. Example: customerID "7" and totalAmount "1
            // 200" give customerID=7&totalAmount=1%20200, in whatever order the map yields.
            postBody.append(postBody.length() == 0 ? "" : "&").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
        }
        // postUrl issues a POST to the given address, with these bytes as the request body.
        webView.postUrl(url, EncodingUtils.getBytes(postBody.toString(), "BASE64"));
    }

}
