/*
 * Checks how MainActivity handles activity results. A result with request code 7 leaves no cancel
 * message on screen. Request code 500 with RESULT_CANCELED shows "Update canceled by user", and
 * with RESULT_FIRST_USER logs one more "Checking for app update". shows searches the window's view
 * tree, and checks counts matching log lines against a baseline taken after setup.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Job 16: the in-app update, its result handed on by MainActivity. */
public class InAppUpdateTest extends AppTest {

    /**
     * Depth-first search that returns true if this view or any descendant is a TextView whose text
     * equals text exactly. A leaf that is not a TextView gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Counts every log line so far with exactly this message, under any tag, so callers compare
     * differences rather than totals.
     */
    private static long checks() {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals("Checking for app update")).count();
    }

    @Test
    public void mainActivityHandsTheUpdateResultOn() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The baseline is taken after setup, so only checks caused by the later results are
        // counted.
        long checksAtStart = checks();
        // Code 7 is not the update request, so it must not produce the cancel text.
        home.onActivityResult(7, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(false, shows(home.getWindow().getDecorView(), "Update canceled by user"));
        home.onActivityResult(500, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(true, shows(home.getWindow().getDecorView(), "Update canceled by user"));
        home.onActivityResult(500, Activity.RESULT_FIRST_USER, null);
        // This is asserted without idle(), so the extra check must be logged during the
        // onActivityResult call itself.
        assertEquals(checksAtStart + 1, checks());
    }
}
