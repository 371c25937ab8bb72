package calrirel.com.gym.loopjServcice;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import calrirel.com.gym.Datas.Utilss;

/**
 * Sends the app's API requests with loopj and hands the response body back to the caller's
 * onCallback, together with the caller's own request number (which).
 *
 * The system property gym.api (for instance -Dgym.api=http://127.0.0.1:8080/) points every API
 * request at another server: the part of the URL from "/Api/" on is kept and put after that base.
 */
public class NetworkManager {

    public interface onCallback {
        void onSuccess(boolean success, String response, int which);

        void onFailure(boolean success, String response, int which);
    }

    /**
     * The requests of this manager, which cancelRunningApiCalling can cancel by their context.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The URL the app really calls for url: unchanged unless gym.api is set and url has "/Api/".
     */
    public static String apiUrl(String url) {
        String base = System.getProperty("gym.api");
        if (base == null || base.trim().length() == 0 || url == null) {
            return url;
        }
        int index = url.indexOf("/Api/");
        if (index < 0) {
            return url;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(index);
    }

    /**
     * Sends params (may be null) to url, as a POST for Constant.VAL_POST or a GET for
     * Constant.VAL_GET. With showDialog a progress dialog stays up while the request runs; it is
     * closed before the callback. dialogTitle is not shown. On success the callback gets
     * (true, body, which); on failure (false, body or error message, which).
     */
    public void callAPI(final Context context, String method, String url, RequestParams params, String dialogTitle,
                        final onCallback callback, final boolean showDialog, final int which) {
        if (showDialog) {
            Utilss.progressDialog(context, "please wait...");
        }
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showDialog) {
                    Utilss.dismissProgressDialog(context);
                }
                callback.onSuccess(true, responseBody == null ? "" : new String(responseBody), which);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showDialog) {
                    Utilss.dismissProgressDialog(context);
                }
                String response;
                if (responseBody != null) {
                    response = new String(responseBody);
                } else if (error != null) {
                    response = "" + error.getMessage();
                } else {
                    response = "";
                }
                callback.onFailure(false, response, which);
            }

            @Override
            public void onCancel() {
                if (showDialog) {
                    Utilss.dismissProgressDialog(context);
                }
            }
        };
        if (Constant.VAL_GET.equalsIgnoreCase(method)) {
            client.get(context, apiUrl(url), params, handler);
        } else {
            client.post(context, apiUrl(url), params, handler);
        }
    }

    /**
     * Cancels this manager's requests still running for context; their callbacks are not called.
     */
    public void cancelRunningApiCalling(Context context) {
        client.cancelRequests(context, true);
    }
}
