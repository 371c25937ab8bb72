/*
 * Role-choice screen. Tapping the member, owner or trainer image stores the role under
 * SELECTION_NAME and opens Login with index 0, 1 or 2. The layout is inflated into a ViewStub, and
 * findS looks up the views in the inflated tree. One local broadcast receiver handles both
 * registrationComplete and pushNotification; it is registered in onResume and unregistered in
 * onPause, so only the foreground screen reacts. Back needs two presses within two seconds to
 * leave.
 */
package calrirel.com.gym.Activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.R;
import calrirel.com.gym.service.NotificationUtils;

public class Selection extends AppCompatActivity implements View.OnClickListener {
    private ImageView member, owner, tranner;
    /**
     * Root of the stub's inflated layout; the three image views are looked up inside it.
     */
    private View inflated;
    /**
     * Set by the first back press and reset 2000 ms later by onBackPressed's handler.
     */
    boolean doubleBackToExitPressedOnce = false;
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.content_selection);
        // The inflate call must come before findS, because findS reads the inflated view.
        inflated = stub.inflate();

        findS();
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The action strings match the two filters registered in onResume; on registration
                // the receiver subscribes to the "global" topic and logs the stored token.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private void findS() {
        member = (ImageView) inflated.findViewById(R.id.member);
        owner = (ImageView) inflated.findViewById(R.id.owner);
        tranner = (ImageView) inflated.findViewById(R.id.tranner);
        member.setOnClickListener(this);
        owner.setOnClickListener(this);
        tranner.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.member) {
            SharedPref.putSP(AppString.SELECTION_NAME, AppString.MEMBER);
            intentstart(0);
        } else if (view.getId() == R.id.owner) {
            SharedPref.putSP(AppString.SELECTION_NAME, AppString.VENDOR);
            intentstart(1);
        } else if (view.getId() == R.id.tranner) {
            SharedPref.putSP(AppString.SELECTION_NAME, AppString.TRAINER);
            intentstart(2);
        }
    }

    private void intentstart(int type) {
        Intent intent = new Intent(getApplicationContext(), Login.class);
        // The integer extra follows the onClick order: 0 member, 1 owner, 2 trainer.
        intent.putExtra(AppString.SELECTION, type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void displayFirebaseRegId() {
        // Reads the token from the private preferences file "ah_firebase" under "fcm_reg_id"; if
        // nothing is stored, the log shows null.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("fcm_reg_id", null);
        Log.e("FIREBASE", "Firebase reg id: " + regId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored id means a session already exists, so the screen finishes; the rest
        // of onResume still runs and registers the receivers.
        if (!SharedPref.getSP(AppString._ID).equals("")) {
            finish();
        }

        // register FCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // A single unregister call removes this receiver for both filters it was registered with
        // in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is set performs the default back action.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The handler clears the flag after 2000 ms: presses at 0 s and 1.5 s exit, while a
            // second press at 2.5 s only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
