/*
 * Drives Splash_Screen through three start-up paths by editing the served data and the preferences
 * before building it. On a first launch the app-open ad is shown and dismissed, then
 * Navigation_Activity opens, and load and impression events are recorded for the app_open unit. A
 * returning user with ads switched off goes straight to MainActivity. In maintenance mode the
 * splash shows the configured message as a toast and finishes without starting any screen or
 * loading the ad configuration.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 1 (launch) with the app-open ad (job 15). */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheAppOpenAdThenOnboarding() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // No isFirstTime preference is written here, so the splash has to treat this as a first
        // launch and open onboarding.
        nextStarted(splash, Navigation_Activity.class);
        assertTrue(splash.isFinishing());
        assertTrue(logged("App Open Ad showed successfully"));
        assertTrue(logged("App Open Ad dismissed"));
        // Each event must appear in ad_events with the app_open type and this unit id. Each one is
        // polled through waitFor rather than asserted at once.
        for (String event : new String[] {"load", "impression"}) {
            waitFor("the " + event + " event at the stand-in", () -> recorded("ad_events",
                    Map.of("ad_type", "app_open", "event_type", event, "ad_unit_id", "stand-in-app-open")));
        }
    }

    @Test
    public void returningUserWithAdsOffGoesStraightHome() throws Exception {
        editData(data -> data.getAsJsonObject("ads").addProperty("is_active", 0));
        // Marks onboarding as done, so the splash has to choose MainActivity.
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
        // Maintenance must stop start-up before any screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Maintenance must also stop start-up before the ad configuration is loaded.
        assertEquals(false, logged("Loading AdMob configuration..."));
    }
}
