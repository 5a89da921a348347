/*
 * Covers device registration and push notifications. Start-up registers the device once with an
 * empty FCM token, and a later registerUser call does not register it again.
 * MyFirebaseMessagingService turns a data message into one notification; its tap intent opens
 * MainActivity marked as opened from a notification, and the click is recorded with the push's
 * notification_id. Ad events share one Volley request queue, so sending more of them starts no new
 * dispatcher threads.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.android.volley.NetworkDispatcher;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

/** Job 14: device registration and notifications. */
public class RegistrationTest extends AppTest {

    /**
     * Reads this device's entry from the server state's devices object, and returns null when no
     * devices entry exists yet. The checked IOException is rethrown unchecked so the callers need
     * not declare it.
     */
    private static JsonObject device() {
        try {
            JsonElement devices = serverState().get("devices");
            return devices == null ? null : devices.getAsJsonObject().getAsJsonObject(deviceId());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theDeviceRegistersOnceWithoutAnFcmTokenWhereNoneCanBeHad() {
        // Polled because registration happens after start-up; is_registered in UserPrefs is the
        // flag that marks it done.
        waitFor("the start-up registration", () -> app().getSharedPreferences("UserPrefs", 0).getBoolean("is_registered", false));
        JsonObject device = device();
        assertEquals(1, device.get("registrations").getAsInt());
        // No FCM token can be had under test, so the registration carries an empty string.
        assertEquals("", device.get("fcm_token").getAsString());
        assertEquals(Config.APP_VERSION, device.get("app_version").getAsString());

        new UserRegistrationHelper(app()).registerUser();
        // The count of 2 covers the failed token fetch at start-up plus the one from this call.
        waitFor("the update attempt", () -> ShadowLog.getLogs().stream()
                .filter(item -> item.msg.equals("Fetching FCM registration token failed")).count() == 2);
        // Still 1, because the second call must not register the device again.
        assertEquals(1, device().get("registrations").getAsInt());
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensHomeAndIsTracked() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New messages").addData("body", "Fresh jokes inside").addData("notification_id", "n-42").build());
        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New messages", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Fresh jokes inside", shadowOf(shown.get(0)).getContentText().toString());

        // The saved intent of the PendingIntent is what a tap on the notification would start.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("opened_from_notification", false));
        // Launching MainActivity with that intent is what must report the click for n-42.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        waitFor("the click to be tracked", () -> recorded("notification_clicks", Map.of("notification_id", "n-42")));
    }

    @Test
    public void eventsGoThroughTheAppsOneRequestQueue() {
        UserRegistrationHelper helper = new UserRegistrationHelper(app());
        helper.trackAdEvent("banner", "load", "unit-1");
        // Counted after the first event, so the queue and its dispatchers already exist; the two
        // later events must reuse them.
        long dispatchers = volleyDispatchers();
        helper.trackAdEvent("banner", "click", "unit-1");
        helper.trackAdEvent("banner", "impression", "unit-1");
        assertEquals(dispatchers, volleyDispatchers());
        waitFor("the events", () -> recorded("ad_events", Map.of("event_type", "impression", "ad_unit_id", "unit-1")));
    }

    /**
     * Counts live threads that are Volley NetworkDispatchers; each started RequestQueue adds its
     * own set.
     */
    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
