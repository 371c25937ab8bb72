/*
 * Posts and removes the app's entries in the notification area. showNotificationMessage makes sure
 * the channel exists on Android 8 and later, wraps the caller's intent in a PendingIntent and
 * posts it under one fixed id, so a new message replaces the one before it instead of stacking.
 */
package calrirel.com.gym.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Helpers for the app's entries in the notification area.
 */
public class NotificationUtils {

    /**
     * The builder must name the same channel that is created below; on Android 8 and later a
     * notification on a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "gym_push";
    private static final int NOTIFICATION_ID = 100;

    /**
     * Puts a push message in the notification area; a tap opens intent.
     */
    public static void showNotificationMessage(Context context, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a context that is not an activity, such as
        // the application context the messaging service passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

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
