/*
 * Checks the push service and the app-open ad under Robolectric. The first test feeds
 * RemoteMessage bundles straight to onMessageReceived and counts what lands on the shadow
 * NotificationManager. The second counts log lines under the tag AppOpenAd while one activity goes
 * to the background and back twice.
 */
package com.developer.top.zkhrafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.developer.top.zkhrafa.services.MyFirebaseMessagingService;
import com.developer.top.zkhrafa.ui.activities.FavoriteShapes;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class PushAndAppOpenAdTest extends AppTestCase {

    @Test
    public void aNotificationPayloadIsShownAndADataOnlyMessageIsNot() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("offer", "new styles");
        // A bundle with data only and no notification keys must post nothing.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(notifications).size());

        Bundle message = new Bundle();
        // RemoteMessage reads its notification payload from the gcm.n. keys: gcm.n.e set to 1
        // marks a payload as present, and gcm.n.body is its text.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "زخارف جديدة");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("زخارف جديدة", shown.extras.getString(Notification.EXTRA_TEXT));
        // A real small icon and a channel that already exists are both required for a notification
        // to show on Android 8 and later.
        assertNotEquals(0, shown.getSmallIcon().getResId());
        assertTrue(notifications.getNotificationChannel(shown.getChannelId()) != null);
    }

    /**
     * Counts the AppOpenAd log lines that name this exact activity, matched through its toString
     * in the "shown on" message.
     */
    private static int shownOn(Object activity) {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAd")) {
            if (item.msg.equals("shown on " + activity)) shown++;
        }
        return shown;
    }

    @Test
    public void theAppOpenAdLoadsOnTheFirstStartAndShowsOnTheNext() {
        // ProcessLifecycleOwner is started from this provider; without it, no process start or
        // stop events reach the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.developer.top.zkhrafa.lifecycle-process");
        ActivityController<FavoriteShapes> screen = Robolectric.buildActivity(FavoriteShapes.class).setup();
        // On the first start the ad is only being loaded, so nothing has been shown yet.
        assertEquals(0, shownOn(screen.get()));
        for (int start = 1; start <= 2; start++) {
            // to the background and back: the ad loaded by the start before is shown
            screen.pause().stop();
            wait(1000);
            screen.restart().resume();
            // Each return from the background adds exactly one showing, so the count equals the
            // loop number: 1, then 2. That also means a new ad was ready again after the first
            // showing.
            assertEquals(start, shownOn(screen.get()));
        }
    }
}
