/*
 * showNotification makes sure the channel exists, builds the tap intent and posts the notification
 * in one call; nothing is kept between calls.
 */
package com.developer.top.zkhrafa.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.ui.activities.MainActivity;

/**
 * Local notifications for push messages, on one channel. Tapping one opens the home screen.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "messages";

    public static void showNotification(Context context, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O, and creating an existing one adds no new
            // channel, so this step can safely repeat on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Newer Android versions require a mutability flag on pending intents; request code 0
        // gives every notification the same tap target.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_star_bold)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(body)
                .setContentIntent(openApp)
                .setAutoCancel(true);
        // The id comes from the current time, so a later notification usually gets a new id and
        // appears beside earlier ones instead of replacing them.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
