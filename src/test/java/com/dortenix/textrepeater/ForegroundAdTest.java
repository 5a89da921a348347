package com.dortenix.textrepeater;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Job 15: the app-open ad when the app comes back to the foreground. A sandbox of its own (another graphics mode), since
 * the process lifecycle is process-wide and other tests leave their activities started.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForegroundAdTest extends AppTest {

    private static long adsShown() {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals("App Open Ad showed successfully")).count();
    }

    @Test
    public void comingBackToTheForegroundShowsAnAppOpenAd() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the app open unit id", () -> !AdsHelper.admob_app_open.isEmpty());
        long shownBefore = adsShown();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.start().resume();
        waitFor("an app open ad", () -> adsShown() > shownBefore);
    }
}
