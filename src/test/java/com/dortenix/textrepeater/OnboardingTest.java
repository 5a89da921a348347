/*
 * Checks the three slides of Navigation_Activity. Next moves the ViewPager2 one slide at a time,
 * with exactly one of the three dots active. Next on the last slide, or Skip at any time, starts
 * MainActivity and stores isFirstTime as false in MyAppPrefs.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 2: the onboarding slides. */
public class OnboardingTest extends AppTest {

    @Test
    public void nextWalksTheSlidesWithTheirDotsAndLeavesForHome() {
        Navigation_Activity onboarding = Robolectric.buildActivity(Navigation_Activity.class).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.sliderViewPager);
        LinearLayout dots = onboarding.findViewById(R.id.dot_layout);
        for (int slide = 0; slide < 3; slide++) {
            waitFor("slide " + slide, () -> true);
            assertEquals(slide, pager.getCurrentItem());
            assertEquals(3, dots.getChildCount());
            for (int i = 0; i < 3; i++) {
                // Dot i is active only on the current slide. On slide 1, for example, the dots
                // read inactive, active, inactive.
                int expected = i == slide ? R.drawable.dot_active : R.drawable.dot_inactive;
                assertEquals(expected, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
            }
            // Nothing may be started before the Next press on the last slide.
            assertTrue(shadowOf(onboarding).peekNextStartedActivity() == null);
            onboarding.findViewById(R.id.nextButton).performClick();
        }
        nextStarted(onboarding, MainActivity.class);
        // The default passed is true, so reading false proves the flag was written.
        assertFalse(app().getSharedPreferences("MyAppPrefs", 0).getBoolean("isFirstTime", true));
    }

    @Test
    public void skipLeavesForHomeAtOnce() {
        Navigation_Activity onboarding = Robolectric.buildActivity(Navigation_Activity.class).setup().get();
        onboarding.findViewById(R.id.skipButton).performClick();
        nextStarted(onboarding, MainActivity.class);
        assertTrue(onboarding.isFinishing());
        // The default passed is true, so reading false proves Skip also wrote the flag.
        assertFalse(app().getSharedPreferences("MyAppPrefs", 0).getBoolean("isFirstTime", true));
    }
}
