package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 1 (launch) with the app-open ad (job 15). */
public class LaunchTest extends AppTest {

    static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Whether the stand-in recorded this device's app-open event for the stand-in's unit id. */
    private static boolean appOpenEventRecorded(String event) {
        String deviceId = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            for (JsonElement item : serverState().getAsJsonArray("ad_events")) {
                JsonObject e = item.getAsJsonObject();
                if (e.get("device_id").getAsString().equals(deviceId) && e.get("ad_type").getAsString().equals("app_open")
                        && e.get("event_type").getAsString().equals(event)
                        && e.get("ad_unit_id").getAsString().equals("stand-in-app-open")) return true;
            }
            return false;
        } catch (IOException | RuntimeException e) {
            return false; // not written yet, or being written
        }
    }

    @Test
    public void firstLaunchShowsTheAppOpenAdThenOnboarding() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        nextStarted(splash, Navigation_Activity.class);
        assertTrue(splash.isFinishing());
        assertTrue(logged("App Open Ad showed successfully"));
        assertTrue(logged("App Open Ad dismissed"));
        waitFor("the load event at the stand-in", () -> appOpenEventRecorded("load"));
        waitFor("the impression event at the stand-in", () -> appOpenEventRecorded("impression"));
    }

    @Test
    public void returningUserWithAdsOffGoesStraightHome() throws Exception {
        editData(data -> data.getAsJsonObject("ads").addProperty("is_active", 0));
        app().getSharedPreferences("MyAppPrefs", 0).edit().putBoolean("isFirstTime", false).apply();
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        nextStarted(splash, MainActivity.class);
        assertTrue(logged("App Open Ad disabled or no ad unit ID"));
    }

    @Test
    public void maintenanceShowsItsMessageAndClosesWithoutNavigating() throws Exception {
        editData(data -> {
            data.getAsJsonObject("settings").addProperty("maintenance_mode", true);
            data.getAsJsonObject("settings").addProperty("maintenance_message", "Back at noon");
        });
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        waitFor("the maintenance toast", () -> "Back at noon".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the splash to close", splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, logged("Loading AdMob configuration..."));
    }
}
