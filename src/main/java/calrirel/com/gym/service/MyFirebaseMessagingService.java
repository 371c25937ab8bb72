package calrirel.com.gym.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import calrirel.com.gym.Activitys.Splace;

/**
 * Receives the app's push messages. A new token is kept in the "ah_firebase" preferences under
 * "fcm_reg_id" (Login sends it as device_token) and announced as "registrationComplete", upon which
 * Selection subscribes to the "global" topic. A message is broadcast as "pushNotification" with its
 * "message" and put in the notification area.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("fcm_reg_id", token).apply();
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String message = notification != null ? notification.getBody() : remoteMessage.getData().get("message");
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        NotificationUtils.showNotificationMessage(getApplicationContext(), title, message, new Intent(getApplicationContext(), Splace.class));
    }
}
