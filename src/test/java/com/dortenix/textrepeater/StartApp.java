/*
 * Walks the app as a user would, starting from Splash_Screen. follow builds the activity named by
 * each started intent and destroys the previous one. The walk steps through onboarding if it
 * appears, opens every home tile and returns, turns night mode on in settings, then visits
 * everything again. show prints new log lines from the listed tags, renders the decor view into a
 * bitmap and writes a numbered PNG. The fields current, shots and logsShown carry state between
 * these calls.
 */
package com.dortenix.textrepeater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): launches the app from Splash_Screen the way a user does, with
 * the admin API stand-in answering, follows each screen it opens to home, visits every home tile
 * and the settings, and turns night mode on. Each screen is printed with the app's log lines
 * that led to it, and saved as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    /**
     * Relative to the working directory of the test run.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Only log lines with one of these tags are printed.
     */
    private static final List<String> TAGS = List.of("Splash_Screen", "ModernAppOpenAdManager", "ModernAdsHelper",
            "MyApplication", "UserRegistration", "ApiClient", "MobileAds", "initMobileAds", "InAppUpdate");
    /**
     * The only controller kept alive; follow destroys the previous one once the next is set up.
     */
    private ActivityController<? extends Activity> current;
    private int shots;
    /**
     * Index into ShadowLog's lines of the first one not yet printed, so each screen prints only
     * lines logged since the last.
     */
    private int logsShown;

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        current = Robolectric.buildActivity(Splash_Screen.class).setup();
        Activity splash = show(current.get());
        // The splash either starts a screen or finishes without one, as in maintenance mode.
        waitFor("the splash to leave", () -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        // Uses peek, so the intent stays in place for follow to take.
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("The splash closed without opening a screen");
            return;
        }
        Activity screen = follow(splash);
        if (screen instanceof Navigation_Activity) {
            Activity onboarding = screen;
            // Presses Next until onboarding starts its next screen, however many slides there are.
            while (shadowOf(onboarding).peekNextStartedActivity() == null) {
                onboarding.findViewById(R.id.nextButton).performClick();
                idle();
            }
            screen = follow(onboarding);
        }
        Activity home = visitAll(screen);
        home.findViewById(R.id.fab).performClick();
        Activity settings = follow(home);
        ((SwitchCompat) settings.findViewById(R.id.nightSwitch)).setChecked(true);
        System.out.println("Night mode on");
        // Going back from settings has to start home again. follow then builds a fresh home in
        // night mode for the second round.
        settings.onBackPressed();
        visitAll(follow(settings));
        System.out.println("Screens saved in " + SCREENS.getAbsolutePath());
    }

    /** Opens each home tile, "See all" and the settings, going back home after each. */
    private Activity visitAll(Activity home) {
        // Ten entries. Each click must start an activity that follow can pick up.
        int[] tiles = {R.id.layout_Text_Repeat, R.id.layout_message, R.id.layout_Text_To_Imoji, R.id.layout_Stylish_Font,
                R.id.layout_Stylish_Number, R.id.layout_Decoration_Text, R.id.layout_Random_Text, R.id.layout_Blank_Text,
                R.id.textSeeAll, R.id.fab};
        for (int tile : tiles) {
            home.findViewById(tile).performClick();
            Activity feature = follow(home);
            // Going back from a feature must start home again, since follow waits for a started
            // intent rather than for the activity to finish.
            feature.onBackPressed();
            home = follow(feature);
        }
        return home;
    }

    /** Waits for the activity that the given one starts, then starts and shows it. */
    private Activity follow(Activity from) {
        waitFor("the next screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The intent names its target class only by string, and building the activity needs
            // the Class object.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> previous = current;
            current = Robolectric.buildActivity(type, next).setup();
            // The previous activity is paused, stopped and destroyed only after the new one is set
            // up, so exactly one stays alive.
            previous.pause().stop().destroy();
            return show(current.get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity show(Activity activity) {
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (TAGS.contains(item.tag) && item.type >= Log.DEBUG) System.out.println("    " + item.tag + ": " + item.msg);
        }
        logsShown = logs.size();
        // A two-digit counter, then the class name, so the files sort in visit order. The third
        // shot, if it is MainActivity, is 03_MainActivity.png.
        String name = String.format("%02d_%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("Screen " + name);
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out under the class's qualifiers. createBitmap throws if
        // the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return activity;
    }
}
