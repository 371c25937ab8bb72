/*
 * Builds the login request parameters and sets up an activity's toolbar with a white back arrow
 * that closes the activity.
 */
package calrirel.com.gym.Cmd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.loopj.android.http.RequestParams;

import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.R;

public class CmdRequest {
    /**
     * Each createLoginCmd call replaces this shared field with a new object. A caller that kept an
     * earlier result still holds that object, while the field points to the newest one.
     */
    public static RequestParams params = null;

    /**
     * Arguments are read by position: 0 is the email, 1 is the password and 2 is the device token.
     * Passing fewer than three arguments throws ArrayIndexOutOfBoundsException.
     */
    public static RequestParams createLoginCmd(String... param) {
        params = new RequestParams();

        params.put(AppString.FLD_MEMBER_EMAIL, param[0]);
        params.put(AppString.FLD_MEMBER_PASSWORD, param[1]);
        params.put(AppString.FLD_DEVICE_TOKEN, param[2]);
        return params;
    }

    /**
     * The context must be an AppCompatActivity whose layout contains R.id.toolbar, or the casts
     * below fail.
     */
    public static void toolbarCommonFinshActivity(final Context context,String name) {
        Toolbar toolbar = (Toolbar) ((Activity) context).findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        Drawable upArrow = context.getResources().getDrawable(R.drawable.arrow_back_24dp);
        // SRC_ATOP paints white only over the arrow's opaque pixels, so its shape is kept.
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    ((Activity)context).finish();
            }
        });


    }


}
