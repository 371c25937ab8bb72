package calrirel.com.gym.service;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Helpers for the app's entries in the notification area.
 */
public class NotificationUtils {

    /**
     * Removes every notification the app has posted.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
