/*
 * requestAppPermissions stores its three arguments in fields, then reports success at once, asks
 * the system directly, or first shows a snackbar. The system's answer arrives in
 * onRequestPermissionsResult, which reuses the stored rationale. A trip to the settings sets a
 * flag that onResume consumes to rerun the whole check with the stored arguments.
 */
package calrirel.com.gym.Others;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that asks for runtime permissions. The subclass names the permissions, a rationale
 * string and a request code; onPermissionsGranted runs once all of them are granted. When some are
 * refused, the rationale is shown with a way to ask again or to open the app's settings.
 */
public abstract class AbsRuntimePermission extends AppCompatActivity {

    private int rationaleStringRes;
    private String[] requestedPermissions;
    private int requestCode;
    /**
     * Set when the user was sent to the app's settings: on return, the permissions are checked
     * again.
     */
    private boolean openedSettings = false;

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(final String[] requestedPermissions, final int rationaleStringRes, final int requestCode) {
        this.rationaleStringRes = rationaleStringRes;
        this.requestedPermissions = requestedPermissions;
        this.requestCode = requestCode;
        // Only permissions not yet granted are asked for again.
        final List<String> missing = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // Once any missing permission needs a rationale the flag stays true, and
                // short-circuiting skips the query for the rest.
                showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        // With nothing missing the callback runs before this method returns, and no prompt
        // appears.
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
            return;
        }
        final String[] toAsk = missing.toArray(new String[missing.size()]);
        // With a rationale nothing is requested until the user taps GRANT on the snackbar, which
        // stays until dismissed or replaced.
        if (showRationale) {
            Snackbar.make(findViewById(android.R.id.content), rationaleStringRes, Snackbar.LENGTH_INDEFINITE)
                    .setAction("GRANT", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(AbsRuntimePermission.this, toAsk, requestCode);
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(this, toAsk, requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            // Cleared first so the recheck runs once per visit to the settings, not on every later
            // resume.
            openedSettings = false;
            requestAppPermissions(requestedPermissions, rationaleStringRes, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android gives when the request is interrupted, counts as
        // refused because the flag starts false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted = allGranted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            onPermissionsGranted(requestCode);
        } else {
            Snackbar.make(findViewById(android.R.id.content), rationaleStringRes, Snackbar.LENGTH_INDEFINITE)
                    .setAction("ENABLE", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set before leaving so that onResume checks again when the user comes
                            // back from the settings.
                            openedSettings = true;
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings at this app's own details page.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).show();
        }
    }
}
