/*
 * Builds the app's home screen: a grid of tiles and a floating button that each open another
 * screen, plus a banner ad, an in-app update check and notification click tracking. onCreate
 * applies the saved night mode, looks up the ad container and starts the update helper, then sets
 * up ads and wires every click through a shared debounced listener. Tile clicks go through
 * navigateWithAd, which may show an interstitial ad before navigateToActivity starts the target
 * and finishes this activity. Lifecycle callbacks forward update events to the InAppUpdate helper
 * created during onCreate.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity extends AppCompatActivity {

    /**
     * Window in milliseconds during which any further click, on any view, is dropped after an
     * accepted one.
     */
    private static final long CLICK_DEBOUNCE_TIME = 1000; // 1 second debounce
    /**
     * Time of the last accepted click, shared by every debounced listener; starting at 0 lets the
     * first click pass, since the current epoch time is far above 1000.
     */
    private long lastClickTime = 0;
    private boolean isNavigating = false;
    private static final int UPDATE_REQUEST_CODE = 22;
    /**
     * Created in onCreate and used without null checks by onActivityResult, onResume and
     * onDestroy, so those callbacks rely on onCreate having assigned it.
     */
    private InAppUpdate inAppUpdate;
    /**
     * Found in initializeUIComponents; if the layout has no such view it stays null and no banner
     * is loaded.
     */
    private ViewGroup adContainer;
    /**
     * Runs the click actions; it is assigned in onCreate before any listener is attached, so a
     * click never sees it null.
     */
    private Handler mainHandler;
    TextView textSeeAll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Pads the root view by the system bar insets so that, with edge-to-edge drawing, content
        // is not hidden under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Initialize night mode and UI components
        applyNightModeSettings();
        // Has to run before initializeModernAdsSystem, because it assigns adContainer, and the
        // banner load checks that field.
        initializeUIComponents();

        // Initialize ads system
        initializeModernAdsSystem();

        textSeeAll = findViewById(R.id.textSeeAll);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);

        ConstraintLayout layout_Text_Repeat = findViewById(R.id.layout_Text_Repeat);
        ConstraintLayout layout_message = findViewById(R.id.layout_message);
        ConstraintLayout layout_Text_To_Imoji = findViewById(R.id.layout_Text_To_Imoji);
        ConstraintLayout layout_Stylish_Font = findViewById(R.id.layout_Stylish_Font);
        ConstraintLayout layout_Stylish_Number = findViewById(R.id.layout_Stylish_Number);
        ConstraintLayout layout_Decoration_Text = findViewById(R.id.layout_Decoration_Text);
        ConstraintLayout layout_Random_Text = findViewById(R.id.layout_Random_Text);
        ConstraintLayout layout_Blank_Text = findViewById(R.id.layout_Blank_Text);

        // Initialize In-App Update and check for updates, unless initializeUIComponents already has
        if (inAppUpdate == null) {
            inAppUpdate = new InAppUpdate(this);
            inAppUpdate.checkForAppUpdate();
        }

        // Initialize main thread handler
        mainHandler = new Handler(Looper.getMainLooper());

        // Set up debounced click listeners for all buttons
        textSeeAll.setOnClickListener(createOptimizedClickListener(v -> navigateToActivity(Message_Activity.class)));
        fab.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Settings_Activity.class)));
        layout_Text_Repeat.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Text_Repeat.class)));
        layout_message.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Message_Activity.class)));
        layout_Text_To_Imoji.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Text_to_Imoji_Activity.class)));
        layout_Stylish_Font.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Stylish_Font_Activity.class)));
        layout_Stylish_Number.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Emoji_Art.class)));
        layout_Decoration_Text.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Decoration_Text_Activity.class)));
        layout_Random_Text.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Random_Text_Activity.class)));
        layout_Blank_Text.setOnClickListener(createOptimizedClickListener(v -> navigateWithAd(Blank_Text_Activity.class)));
    }

    /**
     * A missing preference reads as false, so a fresh install starts in light mode; the setting is
     * applied through AppCompatDelegate for the whole app, not just this screen.
     */
    private void applyNightModeSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", Context.MODE_PRIVATE);
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Besides finding the ad container, this starts the update check and notification tracking, so
     * onCreate's later null check on inAppUpdate skips a second helper.
     */
    private void initializeUIComponents() {
        // Initialize ad container
        adContainer = findViewById(R.id.ad_container);

        // Initialize InAppUpdate helper object
        inAppUpdate = new InAppUpdate(this);
        inAppUpdate.checkForAppUpdate();

        // Initialize main thread handler
        mainHandler = new Handler(Looper.getMainLooper());

        // Handle notification click tracking
        handleNotificationClick();
    }

    /**
     * Consent is requested and ads are initialized before the banner is requested; the banner is
     * requested only when the container view exists.
     */
    private void initializeModernAdsSystem() {
        // Request consent and initialize ads
        initMobileAds.requestConsentForm(this);
        AdsHelper.initializeAds(this);

        // Load banner ad if the container exists
        if (adContainer != null) {
            AdsHelper.loadBannerAd(this, adContainer);
        }

        Log.d("MainActivity", "Modern ads system initialized for seamless experience");
    }

    /**
     * Maps each destination to its activity class, covering the same nine classes that the click
     * listeners in onCreate pass directly.
     */
    private enum NavigationTarget {
        SETTINGS(Settings_Activity.class),
        TEXT_REPEAT(Text_Repeat.class),
        MESSAGE(Message_Activity.class),
        TEXT_TO_EMOJI(Text_to_Imoji_Activity.class),
        STYLISH_FONT(Stylish_Font_Activity.class),
        EMOJI_ART(Emoji_Art.class),
        DECORATION_TEXT(Decoration_Text_Activity.class),
        RANDOM_TEXT(Random_Text_Activity.class),
        BLANK_TEXT(Blank_Text_Activity.class);

        private final Class<?> activityClass;

        NavigationTarget(Class<?> activityClass) {
            this.activityClass = activityClass;
        }

        public Class<?> getActivityClass() {
            return activityClass;
        }
    }

    /**
     * Click listener that ignores rapid repeat clicks
     * and provides immediate visual feedback. All of them share the activity's last click time,
     * so a quick tap on a second tile is ignored too.
     */
    private View.OnClickListener createOptimizedClickListener(final View.OnClickListener action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a click accepted at 5000 ms, one at 5600 gives 600 < 1000 and is
                // dropped, while one at 6100 gives 1100 and passes.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < CLICK_DEBOUNCE_TIME) {
                    return; // Ignore rapid clicks
                }
                // Updated only when a click is accepted, so dropped taps do not extend the window.
                lastClickTime = currentTime;

                // Provide immediate visual feedback
                v.setAlpha(0.7f);
                v.animate().alpha(1.0f).setDuration(150);

                // Execute action on main thread
                mainHandler.post(() -> {
                    try {
                        action.onClick(v);
                    } catch (Exception e) {
                        Log.e("MainActivity", "Error in click action: " + e.getMessage());
                    }
                });
            }
        };
    }

    /**
     * Show ad and then navigate.
     * Shows interstitial ads only when available, otherwise navigates immediately
     */
    private void navigateWithAd(Class<?> targetActivity) {
        // Only an already loaded interstitial is shown; the user never waits for an ad to load.
        if (AdsHelper.isInterstitialAdLoaded()) {
            // Show ad then navigate
            AdsHelper.showInterstitialAd(this, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Load next ad in background and navigate immediately
                    new Thread(() -> AdsHelper.loadInterstitialAd(MainActivity.this)).start();
                    navigateToActivity(targetActivity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Navigate immediately if ad fails to show
                    navigateToActivity(targetActivity);
                }
            });
        } else {
            // Ad not loaded - navigate immediately
            navigateToActivity(targetActivity);
            // Load ad in background for next time (non-blocking)
            new Thread(() -> AdsHelper.loadInterstitialAd(this)).start();
        }
    }

    /**
     * Starts the target activity with a fade transition and finishes this one
     */
    private void navigateToActivity(Class<?> targetActivity) {
        try {
            Intent intent = new Intent(this, targetActivity);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes the home screen from the back stack, which is why screens such as
            // Message_Activity start a new MainActivity to go back.
            finish();
        } catch (Exception e) {
            // If starting fails, the error is logged and this screen stays open.
            Log.e("MainActivity", "Error navigating to activity: " + e.getMessage());
        }
    }
    
    /**
     * Handle notification click tracking
     */
    private void handleNotificationClick() {
        Intent intent = getIntent();
        // Tracking requires the "opened_from_notification" flag to be true; a missing flag reads
        // as false.
        if (intent != null && intent.getBooleanExtra("opened_from_notification", false)) {
            String notificationId = intent.getStringExtra("notification_id");
            // A null or empty notification id is skipped, so no click is recorded for it.
            if (notificationId != null && !notificationId.isEmpty()) {
                // Track the notification click
                MyFirebaseMessagingService.trackNotificationClick(this, notificationId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded; the returned Intent is not passed on.
        inAppUpdate.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inAppUpdate.onResume();
        
        // Refresh ads on return
        AdsHelper.refreshAdsOnReturn(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inAppUpdate.onDestroy();
    }
}
