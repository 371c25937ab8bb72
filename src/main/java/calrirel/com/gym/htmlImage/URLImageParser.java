package calrirel.com.gym.htmlImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Image getter for HTML shown in a TextView: each img tag gets an empty drawable at once, which
 * is filled when its picture has been downloaded; the TextView is then laid out again.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        if (source == null || source.trim().length() == 0) {
            return urlDrawable;
        }
        client.get(context, source.trim(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                if (bitmap == null) {
                    return;
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // wide pictures are scaled down to the width of the text
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // setting the same text again makes the TextView measure the new image
                textView.setText(textView.getText());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        return urlDrawable;
    }

    /**
     * Placeholder handed to Html at once; it draws the downloaded picture once there is one.
     */
    public static class URLDrawable extends BitmapDrawable {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
