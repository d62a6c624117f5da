/*
 * Receives Firebase Cloud Messaging messages and logs the sender and any data payload. Only when a
 * message carries a notification part is its body text passed to
 * NotificationUtils.showNotification, with this service as the context. Data-only messages are
 * logged but show nothing.
 */
package com.developer.top.zkhrafa.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.developer.top.zkhrafa.utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // A data map with no entries skips the payload log.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // Show the notification message
            NotificationUtils.showNotification(
                    this,
                    remoteMessage.getNotification().getBody()
            );
        }
    }
}
