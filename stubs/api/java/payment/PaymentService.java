/*
 * Stand-in for the online payment service that PayuMoney's WebView posts its form to
 * (https://payments.example/nssApi/...), which can't be had here. It answers every payment as unpaid:
 * the posted page loads, calls the page's "PayUMoney" JavaScript interface with failure(...), and
 * never reaches the service's success page. It is a Robolectric shadow of WebView, applied by a test
 * with @Config(shadows = PaymentService.class); other addresses load as Robolectric's WebView does.
 */
package payment;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@Implements(WebView.class)
public class PaymentService extends ShadowWebView {
    static final String SERVICE = "https://payments.example/nssApi/";

    /** The form the page posted last, as it was sent. */
    public static String posted;

    @RealObject
    private WebView webView;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        posted = new String(postData);
        if (!url.startsWith(SERVICE)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            getWebViewClient().onPageStarted(webView, url, null);
            Object page = getJavascriptInterface("PayUMoney");
            try {
                Method failure = page.getClass().getDeclaredMethod("failure", String.class);
                failure.setAccessible(true);
                failure.invoke(page, "unpaid");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            getWebViewClient().onPageFinished(webView, url);
        });
    }
}
