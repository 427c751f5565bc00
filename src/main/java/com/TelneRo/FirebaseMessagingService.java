/*
 * Shows a phone notification for each incoming Firebase data message and forwards a refreshed
 * device token to Main by local broadcast. onMessageReceived pulls the text out of the message and
 * hands it to showNotification, which builds a notification that reopens Main when tapped.
 */
package com.TelneRo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Only the data payload's "message" entry is read; if that key is absent, null is passed
        // on as the notification text.
        String message = remoteMessage.getData().get("message");
        showNotification(message);

    }

    /** Hands the device's token to Main. */
    @Override
    public void onNewToken(String token) {
        // The action string must match the IntentFilter Main registers, and the broadcast reaches
        // Main only while its receiver is registered.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("tokenReceiver").putExtra("token", token));
    }

    private void showNotification(String message) {
        Intent i = new Intent(this, Main.class);
        // If Main is already in the task, activities above it are cleared instead of stacking a
        // new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent.
        PendingIntent pi = PendingIntent.getActivities(this, 0, new Intent[]{i}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder =  new NotificationCompat.Builder(this);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        notificationBuilder
                .setAutoCancel(true)
                .setContentTitle("Western Reserve Group")
                .setContentText(message)
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(pi);

        // Random four-digit id so notifications don't replace each other
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998.
        int notificationId = random.nextInt(9999 - 1000) + 1000;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

}
