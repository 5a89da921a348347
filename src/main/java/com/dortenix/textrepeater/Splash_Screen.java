/*
 * Runs the splash screen: it applies the stored night mode, shows a loading panel that steps
 * through messages, checks maintenance status through ApiClient, then fetches the ad configuration
 * and, when an app-open ad is active and has an id, passes control to AppOpenAdManager before
 * opening onboarding or the main screen. The flags isConfigLoaded and isAdLoaded gate
 * checkAndNavigate, which posts navigationRunnable one second later, and hasNavigated lets
 * navigateToNextActivity run its body at most once. One Handler carries the navigation delay, the
 * maximum timeout, the ad retries and the maintenance close, and onDestroy clears it.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.json.JSONObject;

public class Splash_Screen extends AppCompatActivity {

    private static final String TAG = "Splash_Screen";
    /**
     * Pause in milliseconds between both flags becoming true and navigation; the overall cap is
     * Config.MAX_SPLASH_TIMEOUT instead.
     */
    private static final int SPLASH_SCREEN_TIMEOUT = 1000; // 1 second

    private Handler splashHandler;
    private Runnable navigationRunnable;
    private long loadingStartTime;
    /**
     * Means the ad stage is finished, not that an ad loaded: it is also set when ads are disabled,
     * the config fails or no manager exists.
     */
    private boolean isAdLoaded = false;
    private boolean isConfigLoaded = false;
    /**
     * Set only inside navigateToNextActivity, so the timeout, the posted runnable and late
     * callbacks cannot start a second activity.
     */
    private boolean hasNavigated = false;
    /**
     * True from onAdShown until onShowAdComplete; while true, the maximum timeout does not
     * navigate.
     */
    private boolean isAdShowing = false;
    
    // UI Components
    private LinearLayout loadingContainer;
    private ProgressBar loadingProgressBar;
    private TextView loadingText;
    private TextView loadingSubText;
    private TextView loadingPercentage;
    private View pulsingDot;
    
    // Loading state management
    private int currentLoadingStep = 0;
    /**
     * Indexed by step in updateLoadingMessage; the array length of 4 also sets the percentage
     * scale.
     */
    private final String[] loadingMessages = {
        "Initializing...",
        "Loading configuration...",
        "Preparing ads...",
        "Almost ready..."
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash_screen);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // setDefaultNightMode is process-wide, so the stored choice also holds for the activities
        // opened after the splash; a missing key means day mode.
        SharedPreferences preferences = getSharedPreferences("nightModePrefs", Context.MODE_PRIVATE);
        boolean isNightMode = preferences.getBoolean("nightMode", false);

        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Initialize loading screen
        initializeLoadingScreen();

        // Initialize handler and runnable
        splashHandler = new Handler();
        
        
        // Record when loading started
        loadingStartTime = System.currentTimeMillis();
        
        // Complete navigation after ad is shown and dismissed
        navigationRunnable = () -> {
            // Navigate immediately after ad completion
            navigateToNextActivity();
        };
        
        // Set initial loading message
        updateLoadingMessage(0);

        // Start loading app configuration
        loadAppConfiguration();
        
        // Start a maximum timeout to prevent infinite waiting (25 seconds)
        splashHandler.postDelayed(() -> {
            // This timeout fires once, so if an ad is on screen at that moment, only
            // onShowAdComplete can still navigate.
            if (!hasNavigated && !isAdShowing) {
                Log.w(TAG, "Maximum splash timeout reached, navigating anyway");
                hideLoadingScreen();
                navigateToNextActivity();
            }
        }, Config.MAX_SPLASH_TIMEOUT);
    }
    
    /**
     * Any view may come back null; every later UI method checks each field for null, so a layout
     * without these ids still navigates.
     */
    private void initializeLoadingScreen() {
        try {
            // Initialize UI components
            loadingContainer = findViewById(R.id.loadingContainer);
            loadingProgressBar = findViewById(R.id.loadingProgressBar);
            loadingText = findViewById(R.id.loadingText);
            loadingSubText = findViewById(R.id.loadingSubText);
            loadingPercentage = findViewById(R.id.loadingPercentage);
            pulsingDot = findViewById(R.id.pulsingDot);
            
            // Start pulsing dot animation
            if (pulsingDot != null) {
                Animation pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
                pulsingDot.startAnimation(pulseAnimation);
            }
            
        } catch (Exception e) {
            Log.w(TAG, "Loading screen UI elements not found: " + e.getMessage());
        }
    }
    
    /**
     * Steps at or past the array length are ignored, leaving the previous message and percentage
     * in place.
     */
    private void updateLoadingMessage(int step) {
        if (step < loadingMessages.length) {
            currentLoadingStep = step;
            showLoadingScreen(loadingMessages[step], "Please wait while we prepare your experience");
            
            // Update percentage
            if (loadingPercentage != null) {
                // Integer math on the 1-based step, for example step 2 gives 3 * 100 / 4 = 75, and
                // step 3 gives 100.
                int percentage = (step + 1) * 100 / loadingMessages.length;
                loadingPercentage.setText(percentage + "%");
                loadingPercentage.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Makes the container visible again even after hideLoadingScreen, so an ad retry brings the
     * panel back.
     */
    private void showLoadingScreen(String message, String subMessage) {
        try {
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.VISIBLE);
            }
            if (loadingText != null) {
                loadingText.setText(message);
            }
            if (loadingSubText != null) {
                loadingSubText.setText(subMessage);
            }
        } catch (Exception e) {
            Log.w(TAG, "Error showing loading screen: " + e.getMessage());
        }
    }
    
    private void hideLoadingScreen() {
        try {
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.w(TAG, "Error hiding loading screen: " + e.getMessage());
        }
    }

    /**
     * If maintenance is reported, the chain stops here and isConfigLoaded stays false, so only the
     * maintenance close ends the activity.
     */
    private void loadAppConfiguration() {
        Log.d(TAG, "Loading app configuration...");
        updateLoadingMessage(1);
        
        // First check maintenance status
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.checkMaintenanceStatus((isMaintenanceMode, message) -> {
            if (isMaintenanceMode) {
                showMaintenanceDialog(message);
                return;
            }
            
            // If not in maintenance, load AdMob configuration
            loadAdMobConfiguration();
        });
    }
    
    /**
     * Both callback paths set isConfigLoaded; only the ad path leaves isAdLoaded false until the
     * ad finishes.
     */
    private void loadAdMobConfiguration() {
        Log.d(TAG, "Loading AdMob configuration...");
        updateLoadingMessage(2);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.fetchAdMobConfig(new ApiClient.AdMobConfigCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                Log.d(TAG, "AdMob config loaded successfully");
                isConfigLoaded = true;
                
                // Check if app open ad is enabled
                boolean isAdActive = config.optInt("is_active", 1) == 1;
                String appOpenAdId = config.optString("app_open_id", "");
                
                if (isAdActive && !appOpenAdId.isEmpty()) {
                    Log.d(TAG, "App Open Ad enabled, attempting to show ad");
                    updateLoadingMessage(3);
                    showAppOpenAd();
                } else {
                    Log.d(TAG, "App Open Ad disabled or no ad unit ID");
                    isAdLoaded = true;
                    checkAndNavigate();
                }
            }

            @Override
            public void onError(String error) {
                // A config error is handled like disabled ads: both flags become true and
                // navigation follows after one second.
                Log.e(TAG, "Error loading AdMob config: " + error);
                isConfigLoaded = true;
                isAdLoaded = true;
                checkAndNavigate();
            }
        });
    }
    
    /**
     * Retries call this again, so each attempt registers a fresh pair of listeners with the
     * manager.
     */
    private void showAppOpenAd() {
        showLoadingScreen("Preparing ads...", "Please wait while we load your experience");
        
        MyApplication app = (MyApplication) getApplication();
        AppOpenAdManager adManager = app.getAppOpenAdManager();
        
        if (adManager != null) {
            Log.d(TAG, "Starting App Open Ad loading - will wait indefinitely for user interaction");
            
            // When the manager exists, onShowAdComplete is the only callback that finishes the ad
            // stage; the failure callbacks only schedule retries.
            adManager.showAdIfAvailable(this, new AppOpenAdManager.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    Log.d(TAG, "App Open Ad show completed - user dismissed the ad");
                    hideLoadingScreen();
                    isAdLoaded = true;
                    isAdShowing = false;
                    // Only navigate after ad is completely dismissed
                    checkAndNavigate();
                }
            }, new AppOpenAdManager.OnAdLoadingListener() {
                @Override
                public void onAdLoadingStarted() {
                    Log.d(TAG, "App Open Ad loading started");
                    // UI updates go through runOnUiThread so they run on the main thread whichever
                    // thread the manager calls from.
                    runOnUiThread(() -> {
                        showLoadingScreen("Loading ads...", "Preparing your ad experience");
                        updateLoadingMessage(3);
                    });
                }
                
                @Override
                public void onAdLoadingCompleted(boolean success) {
                    Log.d(TAG, "App Open Ad loading completed: " + success);
                    if (success) {
                        runOnUiThread(() -> {
                            // The step update runs first so the custom text in the next call
                            // replaces the step message.
                            updateLoadingMessage(3);
                            showLoadingScreen("Ad ready!", "Tap to continue when ad appears");
                        });
                    } else {
                        // If loading failed, retry after a delay
                        Log.w(TAG, "App Open Ad loading failed, retrying...");
                        runOnUiThread(() -> {
                            showLoadingScreen("Ad loading failed", "Retrying... Please wait");
                        });
                        // Posted on splashHandler, so onDestroy cancels a pending retry; retries
                        // repeat on each failure with no count limit, and resetLoadingState comes
                        // first so the manager accepts a new load.
                        splashHandler.postDelayed(() -> {
                            Log.d(TAG, "Retrying App Open Ad loading...");
                            MyApplication app = (MyApplication) getApplication();
                            AppOpenAdManager adManager = app.getAppOpenAdManager();
                            if (adManager != null) {
                                adManager.resetLoadingState(); // Reset state for retry
                            }
                            showAppOpenAd();
                        }, 3000); // Retry after 3 seconds
                    }
                }

                @Override
                public void onAdShown() {
                    Log.d(TAG, "App Open Ad is now showing");
                    runOnUiThread(() -> {
                        hideLoadingScreen();
                        // isAdShowing is set inside the posted block, so it turns true only when
                        // the main thread runs it.
                        isAdShowing = true;
                    });
                }
                
                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "App Open Ad was dismissed by user");
                    // Navigation is handled in onShowAdComplete
                }
                
                @Override
                public void onAdFailed(String error) {
                    Log.e(TAG, "App Open Ad failed: " + error);
                    // Retry loading ad after a short delay
                    runOnUiThread(() -> {
                        showLoadingScreen("Ad error occurred", "Retrying... Please wait");
                    });
                    // Same retry path as a failed load, with a 5 second wait.
                    splashHandler.postDelayed(() -> {
                        Log.d(TAG, "Retrying App Open Ad after error...");
                        MyApplication app = (MyApplication) getApplication();
                        AppOpenAdManager adManager = app.getAppOpenAdManager();
                        if (adManager != null) {
                            adManager.resetLoadingState(); // Reset state for retry
                        }
                        showAppOpenAd();
                    }, 5000); // Retry after 5 seconds
                }
            });
        } else {
            // Without a manager the ad stage counts as finished so navigation can proceed.
            Log.w(TAG, "AppOpenAdManager not available");
            hideLoadingScreen();
            isAdLoaded = true;
            isAdShowing = false;
            checkAndNavigate();
        }
    }
    
    /**
     * Navigation waits for both flags. A second call before navigation posts the runnable again,
     * and the hasNavigated check turns the extra post into a no-op. A callback that arrives after
     * the user left the splash opens nothing.
     */
    private void checkAndNavigate() {
        // Only navigate if config is loaded and ad is completely handled (loaded and dismissed)
        if (isConfigLoaded && isAdLoaded && !hasNavigated && !isDestroyed()) {
            // Navigate after a short delay
            splashHandler.postDelayed(navigationRunnable, SPLASH_SCREEN_TIMEOUT);
        }
    }
    
    /**
     * The guard makes repeated posts of navigationRunnable and the timeout harmless after the
     * first call.
     */
    private void navigateToNextActivity() {
        if (hasNavigated) return;
        
        hasNavigated = true;
        Log.d(TAG, "Navigating to next activity");
        
        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        // Only read here; a missing key counts as a first run and opens Navigation_Activity.
        boolean isFirstTime = sharedPreferences.getBoolean("isFirstTime", true);

        Intent intent;
        if (isFirstTime) {
            intent = new Intent(Splash_Screen.this, Navigation_Activity.class);
            Log.d(TAG, "First time user, navigating to onboarding");
        } else {
            intent = new Intent(Splash_Screen.this, MainActivity.class);
            Log.d(TAG, "Returning user, navigating to main activity");
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
    
    private void showMaintenanceDialog(String message) {
        // An empty server message is replaced by a default text.
        String displayMessage = message.isEmpty() ? 
            "The app is currently under maintenance. Please try again later." : message;
        
        Toast.makeText(this, displayMessage, Toast.LENGTH_LONG).show();
        // The pending 25 s timeout is dropped, so it cannot open the app before the close below.
        splashHandler.removeCallbacksAndMessages(null);
        
        // Close the splash screen after showing maintenance message
        splashHandler.postDelayed(() -> {
            // hasNavigated stays false.
            finish();
        }, 3000);
    }

    /**
     * Clearing every callback stops the timeout, navigation delay and ad retries from touching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop all pending callbacks, including the maximum timeout and ad retries
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }

}
