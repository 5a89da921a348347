/*
 * Turns each incoming push message into a tapped-to-open notification that brings MainActivity to
 * the front with the message's notification id. New FCM tokens and notification clicks are passed
 * on to UserRegistrationHelper, which reports them.
 */
package com.dortenix.textrepeater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows pushed messages as notifications that open MainActivity, and reports new FCM tokens and
 * notification clicks to the server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "text_repeater_notifications";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Data fields are the fallback. When the message also carries a notification payload, its
        // title and body replace these, even if they are null.
        String title = data.get("title");
        String body = data.get("body");
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        String notificationId = data.get("notification_id");

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity on the task instead of stacking a new copy
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("opened_from_notification", true);
        intent.putExtra("notification_id", notificationId);
        // One value serves as both the PendingIntent request code and the notification id. A
        // message with id "42" and a later one with "42" therefore share one notification, and
        // FLAG_UPDATE_CURRENT refreshes its extras. Messages with no id all share 0.
        int requestCode = notificationId == null ? 0 : notificationId.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating a channel that already
        // exists changes nothing, so repeating it for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(requestCode, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token argument is not used here. The helper is asked to send the user info again.
        new UserRegistrationHelper(this).updateUserInfo();
    }

    /**
     * Static so MainActivity can report a click without holding a service instance.
     */
    public static void trackNotificationClick(Context context, String notificationId) {
        new UserRegistrationHelper(context).trackNotificationClick(notificationId);
    }
}
