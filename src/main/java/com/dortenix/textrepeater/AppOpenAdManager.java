package com.dortenix.textrepeater;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * App Open Ad manager.
 * Uses Application.ActivityLifecycleCallbacks to track the current activity
 * and DefaultLifecycleObserver to detect when the app comes to the foreground.
 */
public class AppOpenAdManager implements
        Application.ActivityLifecycleCallbacks,
        DefaultLifecycleObserver {

    private static final String TAG = "ModernAppOpenAdManager";

    // Ad unit ID, set from the ad configuration
    private String appOpenAdUnitId = "";

    // the ad for app open
    private AppOpenAd appOpenAd = null;

    // manages the loading of the ad
    private boolean isLoadingAd = false;

    // checks if the ad is showing or not
    private boolean isShowingAd = false;

    // the time when the ad was loaded
    private long loadTime = 0;

    private MyApplication myApplication;

    // The current activity
    private Activity currentActivity;

    /**
     * Interface for ad show completion callbacks
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Interface for splash screen ad loading callbacks
     * Provides more detailed feedback for splash screen integration
     */
    public interface OnAdLoadingListener {
        void onAdLoadingStarted();
        void onAdLoadingCompleted(boolean success);
        void onAdShown();
        void onAdDismissed();
        void onAdFailed(String error);
    }

    /**
     * Constructor for the lifecycle-aware ad manager
     * Registers both activity and process lifecycle callbacks
     * @param myApplication - Application instance for lifecycle management
     */
    public AppOpenAdManager(MyApplication myApplication) {
        // Registers itself from the constructor, so lifecycle callbacks can arrive as soon as the
        // instance exists.
        this.myApplication = myApplication;

        // Register for activity lifecycle callbacks (for activity-level tracking)
        myApplication.registerActivityLifecycleCallbacks(this);

        // Register for process lifecycle callbacks (for app-level foreground detection)
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Set the App Open Ad Unit ID
     * @param adUnitId - Unit ID from ad configuration
     */
    public void setAppOpenAdUnitId(String adUnitId) {
        // Until this is called with a non-empty ID, both load paths decline to request an ad.
        this.appOpenAdUnitId = adUnitId;
        Log.d(TAG, "App Open Ad Unit ID set: " + adUnitId);
    }

    /**
     * Reset loading state (useful if ads are blocked)
     */
    public void resetLoadingState() {
        // Clears only the flags. A held ad is kept and can still be shown if it is fresh.
        Log.d(TAG, "Resetting App Open Ad loading state");
        isLoadingAd = false;
        isShowingAd = false;
    }

    /**
     * Loads an App Open Ad if none is loading or available
     * @param context - Context for ad loading
     */
    public void loadAd(Context context) {
        // Returns early while a load is in flight, while a fresh ad is already held, when ads are
        // off, or when no unit ID is set. So calling this repeatedly starts at most one request.
        // The unit ID must not be null, because isEmpty() is called on it.
        if (isLoadingAd || isAdAvailable() || !AdsHelper.isAds || appOpenAdUnitId.isEmpty()) {
            Log.d(TAG, "Ad not loaded - isLoading: " + isLoadingAd + ", isAvailable: " + isAdAvailable()
                    + ", adsEnabled: " + AdsHelper.isAds + ", adUnitId: " + appOpenAdUnitId);
            return;
        }

        // Set before the request goes out. Both load callbacks clear it again; if either path left
        // it true, every later loadAd call would return early.
        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(context, appOpenAdUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d(TAG, "App Open Ad loaded successfully");
                AppOpenAdManager.this.appOpenAd = appOpenAd;
                isLoadingAd = false;
                // The freshness window in isAdAvailable is measured from this moment, not from
                // when the ad is shown.
                loadTime = (new Date()).getTime();

                // Track ad load event
                trackAdEvent(context, "app_open", "load", appOpenAdUnitId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "App Open Ad failed to load: " + loadAdError.getMessage());
                // A failed load is not retried here. The next attempt happens only when something
                // calls loadAd or showAdIfAvailable again.
                isLoadingAd = false;

                trackAdEvent(context, "app_open", "fail", appOpenAdUnitId);
            }
        });
    }

    /**
     * Check if ad is available and still valid (4 hour limit)
     * @return true if ad is ready to show
     */
    private boolean isAdAvailable() {
        // An ad is only usable when it is held and less than 4 hours old. The null check comes
        // first, so the initial loadTime of 0 never decides the result on its own.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Check if ad was loaded within specified hours
     * @param numHours - Maximum age in hours
     * @return true if ad is within time limit
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Wall-clock age of the loaded ad. With numHours = 4 the limit is 4 × 3,600,000 =
        // 14,400,000 ms, so an ad loaded 14,399,999 ms ago still counts as fresh and one loaded
        // 14,400,000 ms ago does not. If the device clock is set back, the difference can go
        // negative and the ad counts as fresh.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Show ad if available
     * @param activity - Current activity for ad presentation
     */
    public void showAdIfAvailable(Activity activity) {
        showAdIfAvailable(activity, null);
    }

    /**
     * Show ad if available with completion callback
     * @param activity - Current activity for ad presentation
     * @param onShowAdCompleteListener - Callback when ad is dismissed
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        showAdIfAvailable(activity, onShowAdCompleteListener, null);
    }

    /**
     * Method for splash screen ad integration
     * If no ad is available, it will load one and show it when ready
     * @param activity - Current activity for ad presentation
     * @param onShowAdCompleteListener - Callback when ad is dismissed
     * @param onAdLoadingListener - Callback for loading states
     */
    public void showAdIfAvailable(Activity activity,
                                  OnShowAdCompleteListener onShowAdCompleteListener,
                                  OnAdLoadingListener onAdLoadingListener) {
        // Prevent showing new ad if one is already showing
        if (isShowingAd) {
            // The completion listener is still called, so a caller waiting on it (such as a splash
            // screen) continues instead of stalling.
            Log.d(TAG, "App Open Ad is already showing");
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener.onShowAdComplete();
            }
            return;
        }

        // If no ad is available, load one and set up a callback to show it when ready
        if (!isAdAvailable()) {
            // In this path the ad is shown right after it loads, not on a later call, as long as
            // the caller passed an Activity.
            Log.d(TAG, "App Open Ad is not ready yet, attempting to load");
            if (onAdLoadingListener != null) {
                onAdLoadingListener.onAdLoadingStarted();
            }

            // Load ad with callback to show when ready
            loadAdWithEnhancedCallback(activity, onShowAdCompleteListener, onAdLoadingListener);
            return;
        }

        Log.d(TAG, "Showing App Open Ad");

        // Set up full screen content callback
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "App Open Ad dismissed");
                // The reference is cleared before loadAd runs. loadAd returns early while a fresh
                // ad is held, so without this no replacement would be requested.
                AppOpenAdManager.this.appOpenAd = null;
                isShowingAd = false;

                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Start loading next ad
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(TAG, "App Open Ad failed to show: " + adError.getMessage());
                appOpenAd = null;
                isShowingAd = false;

                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Retry loading
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "App Open Ad showed successfully");
                // isShowingAd turns true only when the SDK reports the ad on screen, not when
                // show() is called. That is also when the activity tracking below stops updating.
                isShowingAd = true;

                // Track impression
                trackAdEvent(activity, "app_open", "impression", appOpenAdUnitId);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "App Open Ad clicked");

                // Track click
                trackAdEvent(activity, "app_open", "click", appOpenAdUnitId);
            }
        });

        // Show the ad
        appOpenAd.show(activity);
    }

    /**
     * Ad loading method with completion callback for splash screen integration
     * @param context - Activity context for ad loading
     * @param onShowAdCompleteListener - Callback when ad loading completes (success or failure)
     */
    private void loadAdWithCallback(Context context, OnShowAdCompleteListener onShowAdCompleteListener) {
        // Delegate to enhanced method
        loadAdWithEnhancedCallback(context, onShowAdCompleteListener, null);
    }

    /**
     * Ad loading method with detailed callbacks for splash screen integration
     * @param context - Activity context for ad loading
     * @param onShowAdCompleteListener - Callback when ad loading completes (success or failure)
     * @param onAdLoadingListener - Callback for detailed loading states
     */
    private void loadAdWithEnhancedCallback(Context context,
                                            OnShowAdCompleteListener onShowAdCompleteListener,
                                            OnAdLoadingListener onAdLoadingListener) {
        // The same preconditions as in loadAd, checked up front so the loading listener hears
        // about the failure instead of waiting.
        if (!AdsHelper.isAds || appOpenAdUnitId.isEmpty()) {
            Log.d(TAG, "Cannot load ad - adsEnabled: " + AdsHelper.isAds + ", adUnitId: " + appOpenAdUnitId);
            if (onAdLoadingListener != null) {
                onAdLoadingListener.onAdLoadingCompleted(false);
                onAdLoadingListener.onAdFailed("Ads disabled or no ad unit ID");
            }
            return;
        }

        // Another request is already pending, so this call polls instead of starting a second
        // request right away.
        if (isLoadingAd) {
            Log.d(TAG, "Ad is already loading, waiting for completion...");
            // Wait for the current loading to complete, then show the ad or retry
            final Handler handler = new Handler();
            // After 2000 ms there are three outcomes. If the load is still pending, the wait
            // starts over, so no second request runs beside it. If a fresh ad has arrived, it is
            // shown. Otherwise the whole method runs again, so the check repeats every 2 seconds
            // until some load settles.
            handler.postDelayed(() -> {
                if (isLoadingAd) {
                    Log.w(TAG, "Ad still loading after delay, waiting again");
                    loadAdWithEnhancedCallback(context, onShowAdCompleteListener, onAdLoadingListener);
                } else if (isAdAvailable()) {
                    Log.d(TAG, "Ad became available during wait");
                    if (onAdLoadingListener != null) {
                        onAdLoadingListener.onAdLoadingCompleted(true);
                    }
                    // Showing needs an Activity; with any other Context the ad stays held for a
                    // later call.
                    if (context instanceof Activity) {
                        showLoadedAdWithCallbacks((Activity) context, onShowAdCompleteListener, onAdLoadingListener);
                    }
                } else {
                    Log.d(TAG, "No ad available after wait, retrying load");
                    loadAdWithEnhancedCallback(context, onShowAdCompleteListener, onAdLoadingListener);
                }
            }, 2000); // Wait 2 seconds before rechecking
            return;
        }

        Log.d(TAG, "Loading App Open Ad for splash screen");
        // Set only after the early returns, so a rejected call never leaves the flag stuck on.
        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(context, appOpenAdUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d(TAG, "App Open Ad loaded successfully for splash screen");
                AppOpenAdManager.this.appOpenAd = appOpenAd;
                isLoadingAd = false;
                loadTime = (new Date()).getTime();

                // Track ad load event
                trackAdEvent(context, "app_open", "load", appOpenAdUnitId);

                // Notify loading completion with success
                if (onAdLoadingListener != null) {
                    // The loading listener hears of success before the ad is shown, so onAdShown
                    // and onAdDismissed always come after onAdLoadingCompleted(true).
                    onAdLoadingListener.onAdLoadingCompleted(true);
                }

                // Show the ad immediately after loading (splash screen flow)
                if (context instanceof Activity) {
                    showLoadedAdWithCallbacks((Activity) context, onShowAdCompleteListener, onAdLoadingListener);
                } else {
                    // A plain Context can load an ad but cannot present one. The ad stays held,
                    // and both listeners are told that this attempt has ended.
                    Log.w(TAG, "Context is not an Activity, cannot show ad");
                    if (onAdLoadingListener != null) {
                        onAdLoadingListener.onAdFailed("Context is not an Activity");
                    }
                    if (onShowAdCompleteListener != null) {
                        onShowAdCompleteListener.onShowAdComplete();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "App Open Ad failed to load for splash screen: " + loadAdError.getMessage());
                isLoadingAd = false;

                // Track failure
                trackAdEvent(context, "app_open", "fail", appOpenAdUnitId);

                // Notify loading failure
                if (onAdLoadingListener != null) {
                    onAdLoadingListener.onAdLoadingCompleted(false);
                    onAdLoadingListener.onAdFailed(loadAdError.getMessage());
                }

                // Callback for failure - lets the splash screen continue
                if (onShowAdCompleteListener != null) {
                    // Always called after a failed load, so the splash flow continues instead of
                    // waiting.
                    onShowAdCompleteListener.onShowAdComplete();
                }
            }
        });
    }

    /**
     * Show a newly loaded ad with completion callback for splash screen integration
     * @param activity - Activity for showing the ad
     * @param onShowAdCompleteListener - Callback when ad completes (dismissed or failed)
     */
    private void showLoadedAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (!isAdAvailable()) {
            Log.w(TAG, "Ad is no longer available after loading");
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener.onShowAdComplete();
            }
            return;
        }

        // Check if ad should be shown based on frequency rules
        if (!shouldShowAd(activity)) {
            Log.d(TAG, "Ad should not be shown based on frequency rules");
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener.onShowAdComplete();
            }
            return;
        }

        Log.d(TAG, "Showing loaded App Open Ad");

        // Set up full screen content callback
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "App Open Ad dismissed");
                AppOpenAdManager.this.appOpenAd = null;
                isShowingAd = false;

                // Callback to notify completion
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Start loading next ad for future use
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(TAG, "App Open Ad failed to show: " + adError.getMessage());
                AppOpenAdManager.this.appOpenAd = null;
                isShowingAd = false;

                // Callback for failure
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Retry loading
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "App Open Ad showed successfully");
                isShowingAd = true;

                // Track impression
                trackAdEvent(activity, "app_open", "impression", appOpenAdUnitId);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "App Open Ad clicked");

                // Track click
                trackAdEvent(activity, "app_open", "click", appOpenAdUnitId);
            }
        });

        // Show the ad
        appOpenAd.show(activity);
    }

    /**
     * Show a newly loaded ad with detailed callbacks for splash screen integration
     * @param activity - Activity for showing the ad
     * @param onShowAdCompleteListener - Callback when ad completes (dismissed or failed)
     * @param onAdLoadingListener - Callback for detailed lifecycle events
     */
    private void showLoadedAdWithCallbacks(Activity activity,
                                          OnShowAdCompleteListener onShowAdCompleteListener,
                                          OnAdLoadingListener onAdLoadingListener) {
        // Checked again because the ad may have expired or been used between loading and this
        // call.
        if (!isAdAvailable()) {
            Log.w(TAG, "Ad is no longer available after loading");
            if (onAdLoadingListener != null) {
                onAdLoadingListener.onAdFailed("Ad is no longer available");
            }
            if (onShowAdCompleteListener != null) {
                onShowAdCompleteListener.onShowAdComplete();
            }
            return;
        }

        // Splash screen ads (with a loading listener) bypass the frequency rules;
        // only check frequency when no loading listener is provided
        if (onAdLoadingListener == null) {
            if (!shouldShowAd(activity)) {
                Log.d(TAG, "Ad should not be shown based on frequency rules");
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }
                return;
            }
        } else {
            Log.d(TAG, "Splash screen ad - bypassing frequency rules");
        }

        Log.d(TAG, "Showing loaded App Open Ad with enhanced callbacks");

        // Notify that ad is showing
        if (onAdLoadingListener != null) {
            // Reported before show() is called, so it means a show was requested, not that the SDK
            // has confirmed the ad is on screen.
            onAdLoadingListener.onAdShown();
        }

        // Set up full screen content callback
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "App Open Ad dismissed");
                AppOpenAdManager.this.appOpenAd = null;
                isShowingAd = false;

                // Callback to notify completion
                if (onAdLoadingListener != null) {
                    // The loading listener hears of dismissal before the completion listener,
                    // matching the order in which callers receive them.
                    onAdLoadingListener.onAdDismissed();
                }
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Start loading next ad for future use
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(TAG, "App Open Ad failed to show: " + adError.getMessage());
                AppOpenAdManager.this.appOpenAd = null;
                isShowingAd = false;

                // Track failure
                trackAdEvent(activity, "app_open", "show_fail", appOpenAdUnitId);

                // Callback for failure
                if (onAdLoadingListener != null) {
                    onAdLoadingListener.onAdFailed(adError.getMessage());
                }
                if (onShowAdCompleteListener != null) {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                // Retry loading
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "App Open Ad showed successfully");
                isShowingAd = true;

                // Track impression
                trackAdEvent(activity, "app_open", "impression", appOpenAdUnitId);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "App Open Ad clicked");

                // Track click
                trackAdEvent(activity, "app_open", "click", appOpenAdUnitId);
            }
        });

        // Show the ad
        appOpenAd.show(activity);
    }

    /**
     * Checks whether an ad should be shown; currently always allows it
     * @param context - Context of the showing activity
     * @return true if ad should be shown
     */
    private boolean shouldShowAd(Context context) {
        return true;
    }

    /**
     * Logs an ad event and hands it on to UserRegistrationHelper, which posts it to ads/track
     * @param context - Context of the event
     * @param adType - Type of ad (app_open, interstitial, etc.)
     * @param eventType - Type of event (load, impression, click, fail)
     * @param adUnitId - Ad unit identifier for tracking
     */
    private void trackAdEvent(Context context, String adType, String eventType, String adUnitId) {
        Log.d(TAG, "Tracking ad event - Type: " + adType + ", Event: " + eventType + ", Unit: " + adUnitId);
        new UserRegistrationHelper(context).trackAdEvent(adType, eventType, adUnitId);
    }

    // Application.ActivityLifecycleCallbacks methods, used to track the current activity

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Tracks the started activity unless an ad is showing
     * @param activity - The activity being started
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, its own full-screen activity is started and resumed. Skipping
        // the update keeps currentActivity pointing at the app's activity, which is where later
        // ads are shown.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    /**
     * Tracks the resumed activity for ad display unless an ad is showing
     * @param activity - The activity being resumed
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Lifecycle observer method for when the app comes to the foreground
     * @param owner - The lifecycle owner (ProcessLifecycleOwner for app-level)
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Show an ad on the current activity if one is available
        if (currentActivity != null) {
            // Called through the process-level observer, so this runs when the app as a whole
            // comes to the foreground, not on every activity change inside it. If no activity has
            // been tracked yet, nothing is shown.
            showAdIfAvailable(currentActivity);
        }

        Log.d(TAG, "App moved to foreground");
    }
}
