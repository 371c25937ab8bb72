/*
 * Splash screen that fills its layout stub and asks for phone, SMS and storage permissions through
 * AbsRuntimePermission. When onPermissionsGranted is called, it waits two seconds. Then it opens
 * Selection if no _ID is saved, or Home if one is, and closes itself with a fade.
 */
package calrirel.com.gym.Activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Others.AbsRuntimePermission;
import calrirel.com.gym.R;

public class Splace extends AbsRuntimePermission {

  
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private static final int REQUEST_PERMISSION = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);

        SharedPref.init(Splace.this);
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        stub.setLayoutResource(R.layout.content_splace);
        stub.inflate();

        // The message resource and request code are passed to the base class together with the
        // four permissions.
        requestAppPermissions(new String[]{
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                R.string.msg, REQUEST_PERMISSION);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // An empty saved _ID means no vendor id is stored, so the user goes to Selection
                // instead of Home.
                if (SharedPref.getSP(AppString._ID).equals("")) {
                    Intent intent = new Intent(getApplicationContext(), Selection.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                    finish();
                }

                // Called after finish so the switch to the next screen uses a fade.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 2000);
    }

}
