/*
 * Checks home navigation and the ads around it. Every tile and control opens its screen, and back
 * from each screen returns home. An interstitial is shown before a tile's screen once one is
 * preloaded. The banner follows the server's ad switch. adsOff edits the server data and restarts
 * AdsHelper, so later code sees ads disabled.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3 (home) with its interstitial and banner ads (job 15). */
public class HomeTest extends AppTest {

    /**
     * Sets is_active to 0 on the server, then restarts AdsHelper so the new config is fetched. The
     * wait ends once AdsHelper.isAds turns false.
     */
    private static void adsOff() throws Exception {
        editData(data -> data.getAsJsonObject("ads").addProperty("is_active", 0));
        AdsHelper.cleanup();
        AdsHelper.initializeAds(app());
        waitFor("ads to be switched off", () -> !AdsHelper.isAds);
    }

    @Test
    public void eachTileSeeAllAndSettingsOpenTheirScreen() throws Exception {
        // Ads are switched off first, so no interstitial comes between a tap and the started
        // screen.
        adsOff();
        int[] views = {R.id.layout_Text_Repeat, R.id.layout_message, R.id.layout_Text_To_Imoji, R.id.layout_Stylish_Font,
                R.id.layout_Stylish_Number, R.id.layout_Decoration_Text, R.id.layout_Random_Text, R.id.layout_Blank_Text,
                R.id.textSeeAll, R.id.fab};
        // Parallel to views: textSeeAll leads to Message_Activity as well, and the fab to
        // Settings_Activity.
        Class<?>[] screens = {Text_Repeat.class, Message_Activity.class, Text_to_Imoji_Activity.class,
                Stylish_Font_Activity.class, Emoji_Art.class, Decoration_Text_Activity.class, Random_Text_Activity.class,
                Blank_Text_Activity.class, Message_Activity.class, Settings_Activity.class};
        for (int i = 0; i < views.length; i++) {
            // Every tap is expected to finish home, so each tile gets a fresh MainActivity.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(views[i]).performClick();
            nextStarted(home, screens[i].asSubclass(Activity.class));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void backFromEachFeatureReturnsHome() {
        Class<?>[] screens = {Text_Repeat.class, Message_Activity.class, Text_to_Imoji_Activity.class,
                Stylish_Font_Activity.class, Emoji_Art.class, Decoration_Text_Activity.class, Random_Text_Activity.class,
                Blank_Text_Activity.class, Settings_Activity.class};
        for (Class<?> screen : screens) {
            Activity feature = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Back from every feature screen is expected to start MainActivity and finish the
            // feature.
            feature.onBackPressed();
            nextStarted(feature, MainActivity.class);
            assertTrue(feature.isFinishing());
        }
    }

    @Test
    public void aTileShowsAPreloadedInterstitialBeforeItsScreen() {
        // The wait lasts until an interstitial is preloaded, so the tile tap below shows it before
        // Blank_Text_Activity starts.
        waitFor("an interstitial to be preloaded", AdsHelper::isInterstitialAdLoaded);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.layout_Blank_Text).performClick();
        nextStarted(home, Blank_Text_Activity.class);
        assertTrue(logged("Interstitial ad dismissed"));
    }

    @Test
    public void aPreloadThatFailsAfterCleanupIsNotRetried() {
        waitFor("the ad config", () -> !AdsHelper.admob_interstitial.isEmpty());
        AdsHelper.loadInterstitialAd(app());
        AdsHelper.cleanup();
        // The unit id is emptied after cleanup, before the looper runs the pending load. The test
        // expects that load to fail with "No ad unit id".
        AdsHelper.admob_interstitial = "";
        idle();
        assertTrue(logged("Failed to preload interstitial ad: No ad unit id"));
    }

    @Test
    public void theBannerShowsWhenAdsAreOnAndIsHiddenWhenOff() throws Exception {
        waitFor("the ad config", () -> !AdsHelper.admob_banner.isEmpty());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = home.findViewById(R.id.ad_container);
        // The banner shows only once an ad loads, so its container is polled until it becomes
        // visible.
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE);

        adsOff();
        // A home created after adsOff is expected to hide the banner container at once.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.ad_container).getVisibility());
    }
}
