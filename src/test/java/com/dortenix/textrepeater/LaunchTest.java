package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughAppOpenAdToOnboarding() {
        ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class).setup();
        waitFor("navigation", () -> shadowOf(splash.get()).getNextStartedActivity() != null || splash.get().isFinishing());
        assertTrue(splash.get().isFinishing());
    }
}
