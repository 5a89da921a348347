/*
 * Keeps ad unit ids and an on/off flag in static fields, fills them first from a SharedPreferences
 * cache and then from a remote config, and keeps small queues of already loaded interstitial and
 * banner ads so they can be shown without waiting. initializeAds must run first: it creates the
 * main-thread Handler and the scheduled executor that every preload, retry and refill goes
 * through. Config loading runs on that executor, while each SDK load is posted to the main looper
 * and fills a queue from its load callback. The show and display methods take ads from the queues
 * and schedule a refill, and cleanup empties the queues, stops the executor and clears both flags
 * so initialization can run again.
 */
package com.dortenix.textrepeater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdsHelper {
    private static final String TAG = "ModernAdsHelper";

    /**
     * The ids and the flag are volatile because the config callbacks write them while preloads and
     * UI callers read them on other threads; an empty id turns off preloading for that ad type.
     */
    public static volatile String admob_banner = "";
    public static volatile String admob_interstitial = "";
    public static volatile String admob_app_open = "";
    /**
     * Stays false until the cache or a config response sets it, so preload and display calls made
     * before then do nothing.
     */
    public static volatile boolean isAds = false;

    /**
     * Caps on how many loaded ads each queue may hold; each preload returns at once when its queue
     * is at or above its cap.
     */
    private static final int MAX_PRELOADED_INTERSTITIALS = 3;
    private static final int MAX_PRELOADED_BANNERS = 2;
    /**
     * Bounds in milliseconds for the random delay used by the periodic preload and by retries
     * after a failed load.
     */
    private static final long PRELOAD_INTERVAL_MIN = 30000;
    private static final long PRELOAD_INTERVAL_MAX = 120000;

    /**
     * Lock-free queues, because loads complete on the main thread while polls and size checks can
     * come from any thread.
     */
    private static final ConcurrentLinkedQueue<InterstitialAd> interstitialAdQueue = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<AdView> bannerAdQueue = new ConcurrentLinkedQueue<>();
    private static ScheduledExecutorService backgroundExecutor;
    private static Handler mainHandler;

    /**
     * getAndSet on these flags lets only the first caller pass until cleanup clears them.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private static final AtomicBoolean isPreloadingActive = new AtomicBoolean(false);

    public static void initializeAds(Context context) {
        // getAndSet(true) returns the old value, so a second call returns here until cleanup sets
        // the flag back to false.
        if (isInitialized.getAndSet(true)) {
            Log.d(TAG, "Ads system already initialized");
            return;
        }

        Log.d(TAG, "Initializing modern ads system...");

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // A previous cleanup() leaves a shut-down executor behind
        if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
            backgroundExecutor = Executors.newScheduledThreadPool(2);
        }

        // The cached config is read at once, so ads can preload from it before the network answer
        // arrives.
        loadAdConfigFromPrefs(context);

        // The network fetch runs on the executor, so this method returns without waiting for it.
        backgroundExecutor.execute(() -> loadAdsConfiguration(context));

        startBackgroundPreloading(context);

        Log.d(TAG, "Modern ads system initialized successfully");
    }

    private static void startBackgroundPreloading(Context context) {
        // Only one periodic task is scheduled per initialization, however often this is reached.
        if (isPreloadingActive.getAndSet(true)) return;

        Log.d(TAG, "Starting background ad preloading system");

        // The delay is computed once here, so every later run waits the same gap; the first run
        // starts after 5 ms. The captured context is kept for as long as the task runs.
        backgroundExecutor.scheduleWithFixedDelay(() -> {
            try {
                if (isAds && context != null) {
                    preloadInterstitialAds(context);
                    preloadBannerAds(context);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error in background preloading: " + e.getMessage());
            }
        }, 5, getRandomPreloadInterval(), TimeUnit.MILLISECONDS);
    }

    /**
     * With a span of 90000, the remainder falls in -89999..89999 and abs maps it to 0..89999, so
     * the result lies between 30000 and 119999; for example a remainder of -12000 gives 42000.
     */
    private static long getRandomPreloadInterval() {
        Random random = new Random();
        return PRELOAD_INTERVAL_MIN + Math.abs(random.nextLong() % (PRELOAD_INTERVAL_MAX - PRELOAD_INTERVAL_MIN));
    }

    private static void loadAdsConfiguration(Context context) {
        Log.d(TAG, "Loading ads configuration...");

        ApiClient apiClient = ApiClient.getInstance(context);
        // If the remote config is active, it overwrites the cached values; a parse failure or an
        // error both go to the fallback endpoint.
        apiClient.fetchAdMobConfig(new ApiClient.AdMobConfigCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                try {
                    // Missing keys turn into empty strings, which switch off that ad type, and a
                    // missing is_active counts as 1, so ads stay on.
                    admob_banner = config.optString("banner_id", "");
                    admob_interstitial = config.optString("interstitial_id", "");
                    admob_app_open = config.optString("app_open_id", "");
                    isAds = config.optInt("is_active", 1) == 1;

                    Log.d(TAG, "Ad configuration loaded successfully - Ads enabled: " + isAds);

                    // The response is cached so the next start can begin preloading from it.
                    saveAdConfigToPrefs(context, config);

                    // A preload starts at once instead of waiting for the next periodic run.
                    if (isAds) {
                        backgroundExecutor.execute(() -> {
                            preloadInterstitialAds(context);
                            preloadBannerAds(context);
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing API response: " + e.getMessage());
                    loadAdsConfigurationFallback(context);
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Error loading ads configuration: " + error);
                loadAdsConfigurationFallback(context);
            }
        });
    }

    /**
     * Unlike the primary path, an id is replaced only when the response carries a non-empty value,
     * so cached ids survive a partial answer.
     */
    private static void loadAdsConfigurationFallback(Context context) {
        Log.d(TAG, "Loading ads configuration from fallback API...");

        // The fallback shares ApiClient's queue rather than starting one per call.
        RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
        String fallbackUrl = Config.buildApiUrl("ads/config");

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                fallbackUrl,
                null,
                response -> {
                    try {
                        if (response.has("banner_id") && !response.getString("banner_id").isEmpty()) {
                            admob_banner = response.getString("banner_id");
                        }
                        if (response.has("interstitial_id") && !response.getString("interstitial_id").isEmpty()) {
                            admob_interstitial = response.getString("interstitial_id");
                        }
                        if (response.has("app_open_id") && !response.getString("app_open_id").isEmpty()) {
                            admob_app_open = response.getString("app_open_id");
                        }
                        // getInt throws when is_active is missing or not a number; the catch below
                        // then leaves isAds as it was. This response is not written to the cache.
                        isAds = response.getInt("is_active") == 1;

                        Log.d(TAG, "Fallback configuration loaded - Ads enabled: " + isAds);

                        if (isAds) {
                            backgroundExecutor.execute(() -> {
                                preloadInterstitialAds(context);
                                preloadBannerAds(context);
                            });
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error parsing fallback response: " + e.getMessage());
                    }
                },
                error -> Log.e(TAG, "Fallback API failed: " + error.getMessage())
        );

        // The request runs asynchronously; failures are only logged and nothing is retried.
        queue.add(request);
    }

    /**
     * The cache uses its own key names, which loadAdConfigFromPrefs must read back unchanged.
     */
    private static void saveAdConfigToPrefs(Context context, JSONObject config) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("admob_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("banner_ad_id", config.optString("banner_id", ""));
            editor.putString("interstitial_ad_id", config.optString("interstitial_id", ""));
            editor.putString("app_open_ad_id", config.optString("app_open_id", ""));
            editor.putBoolean("admob_enabled", config.optInt("is_active", 1) == 1);
            // last_updated is written but not read by any code here.
            editor.putLong("last_updated", System.currentTimeMillis());
            // apply() writes to disk asynchronously without blocking the caller.
            editor.apply();

            Log.d(TAG, "Ad configuration cached successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error saving ad config: " + e.getMessage());
        }
    }

    private static void loadAdConfigFromPrefs(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("admob_config", Context.MODE_PRIVATE);
            admob_banner = prefs.getString("banner_ad_id", "");
            admob_interstitial = prefs.getString("interstitial_ad_id", "");
            admob_app_open = prefs.getString("app_open_ad_id", "");
            // With no cache, ads default to enabled with empty ids, so nothing preloads until a
            // config supplies ids.
            isAds = prefs.getBoolean("admob_enabled", true);

            Log.d(TAG, "Ad configuration loaded from cache - Ads enabled: " + isAds);
        } catch (Exception e) {
            Log.e(TAG, "Error loading cached config: " + e.getMessage());
            // A failed cache read disables ads until a network config arrives.
            isAds = false;
        }
    }

    /**
     * True when at least one preloaded interstitial is queued; it does not check that the ad is
     * still valid to show.
     */
    public static boolean isInterstitialAdLoaded() {
        return !interstitialAdQueue.isEmpty();
    }

    public static void showInterstitialAd(final Activity activity, final FullScreenContentCallback userCallback) {
        // poll removes the ad, so each loaded interstitial is shown at most once.
        final InterstitialAd ad = interstitialAdQueue.poll();

        if (ad != null) {
            Log.d(TAG, "Showing preloaded interstitial ad instantly");

            // The wrapper logs each event, passes it to the caller's callback, and starts a refill
            // once the ad closes or fails to show.
            FullScreenContentCallback wrapperCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Interstitial ad dismissed");

                    backgroundExecutor.execute(() -> preloadInterstitialAds(activity));

                    if (userCallback != null) {
                        userCallback.onAdDismissedFullScreenContent();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(final AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to show: " + adError.getMessage());

                    backgroundExecutor.execute(() -> preloadInterstitialAds(activity));

                    if (userCallback != null) {
                        userCallback.onAdFailedToShowFullScreenContent(adError);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "Interstitial ad displayed successfully");

                    if (userCallback != null) {
                        userCallback.onAdShowedFullScreenContent();
                    }
                }
            };

            ad.setFullScreenContentCallback(wrapperCallback);
            ad.show(activity);
        } else {
            Log.d(TAG, "No preloaded interstitial ad available");

            // An empty queue starts a load so a later call can find one.
            backgroundExecutor.execute(() -> preloadInterstitialAds(activity));

            if (userCallback != null) {
                // Callers must accept a null AdError, since this path reports failure without one.
                userCallback.onAdFailedToShowFullScreenContent(null);
            }
        }
    }

    /**
     * Same as the two-argument form with no caller callback.
     */
    public static void showInterstitialAd(final Activity activity) {
        showInterstitialAd(activity, null);
    }

    private static void preloadInterstitialAds(Context context) {
        // Returns at once when ads are off, no interstitial id is set, or the queue already holds
        // three ads.
        if (!isAds || admob_interstitial.isEmpty()) return;

        if (interstitialAdQueue.size() >= MAX_PRELOADED_INTERSTITIALS) return;

        Log.d(TAG, "Preloading interstitial ads in background");

        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // mainHandler is created only in initializeAds, so before that call nothing is loaded.
            if (mainHandler != null) {
                // The load call is posted to the main looper and runs there, not on the executor
                // thread.
                mainHandler.post(() -> {
                    InterstitialAd.load(context, admob_interstitial, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // Only ads that actually loaded enter the queue.
                                    interstitialAdQueue.offer(interstitialAd);
                                    Log.d(TAG, "Interstitial ad preloaded successfully. Queue size: " + interstitialAdQueue.size());
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    Log.e(TAG, "Failed to preload interstitial ad: " + loadAdError.getMessage());

                                    // A failed load retries after a random 30–120 s delay. The
                                    // retry passes through the same isAds, id and cap checks.
                                    // After cleanup() the executor is shut down and takes no retry.
                                    if (!backgroundExecutor.isShutdown()) {
                                        backgroundExecutor.schedule(() -> {
                                            preloadInterstitialAds(context);
                                        }, getRandomPreloadInterval(), TimeUnit.MILLISECONDS);
                                    }
                                }
                            });
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error preloading interstitial ads: " + e.getMessage());
        }
    }

    /**
     * Public entry point that runs one interstitial preload on the executor.
     */
    public static void loadInterstitialAd(Context context) {
        backgroundExecutor.execute(() -> preloadInterstitialAds(context));
    }

    private static void preloadBannerAds(Context context) {
        // Same gates as the interstitial preload, against the banner id and a cap of two.
        if (!isAds || admob_banner.isEmpty()) return;

        if (bannerAdQueue.size() >= MAX_PRELOADED_BANNERS) return;

        Log.d(TAG, "Preloading banner ads in background");

        try {
            if (mainHandler != null) {
                mainHandler.post(() -> {
                    try {
                        // The AdView is built on the main thread because it is a View.
                        AdView adView = new AdView(context);
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(admob_banner);

                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // The same AdView enters the queue only after its first ad has
                                // loaded, so queued banners are ready to display.
                                bannerAdQueue.offer(adView);
                                Log.d(TAG, "Banner ad preloaded successfully. Queue size: " + bannerAdQueue.size());
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.e(TAG, "Failed to preload banner ad: " + loadAdError.getMessage());

                                // A failed banner load is retried later with a fresh AdView, while
                                // this one is dropped.
                                if (!backgroundExecutor.isShutdown()) {
                                    backgroundExecutor.schedule(() -> {
                                        preloadBannerAds(context);
                                    }, getRandomPreloadInterval(), TimeUnit.MILLISECONDS);
                                }
                            }
                        });

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    } catch (Exception e) {
                        Log.e(TAG, "Error creating banner ad: " + e.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error preloading banner ads: " + e.getMessage());
        }
    }

    public static void loadBannerAd(Activity activity, ViewGroup adContainer) {
        // When banners are off or no id is set, any old banner is cleared and the container hidden
        // so it takes no space.
        if (!isAds || adContainer == null || admob_banner.isEmpty()) {
            Log.d(TAG, "Banner ads disabled or container unavailable");
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
            return;
        }

        AdView preloadedAd = bannerAdQueue.poll();
        if (preloadedAd != null) {
            Log.d(TAG, "Displaying preloaded banner ad instantly");

            try {
                // A View can have only one parent, so the banner is detached from any earlier
                // container before being added here.
                if (preloadedAd.getParent() != null) {
                    ((ViewGroup) preloadedAd.getParent()).removeView(preloadedAd);
                }

                adContainer.removeAllViews();
                adContainer.addView(preloadedAd);
                adContainer.setVisibility(View.VISIBLE);

                // This replaces the listener set during preloading, so the queue callbacks no
                // longer fire for this view; a click starts another preload.
                preloadedAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "Banner ad clicked");
                        backgroundExecutor.execute(() -> preloadBannerAds(activity));
                    }
                });

                // Taking a banner from the queue frees a slot, which is refilled in the
                // background.
                backgroundExecutor.execute(() -> preloadBannerAds(activity));

            } catch (Exception e) {
                Log.e(TAG, "Error displaying preloaded banner: " + e.getMessage());
                // If a preloaded banner cannot be attached, a new one is loaded directly into the
                // container.
                loadBannerAdFallback(activity, adContainer);
            }
        } else {
            Log.d(TAG, "No preloaded banner available, loading new ad");
            loadBannerAdFallback(activity, adContainer);
        }
    }

    /**
     * The new banner is added to the container before it loads, and visibility follows the result:
     * shown on load, hidden on failure.
     */
    private static void loadBannerAdFallback(Activity activity, ViewGroup adContainer) {
        try {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(admob_banner);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "Fallback banner ad loaded");
                    adContainer.setVisibility(View.VISIBLE);

                    // Either result also tops up the preload queue so the next call can use a
                    // ready banner.
                    backgroundExecutor.execute(() -> preloadBannerAds(activity));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e(TAG, "Fallback banner ad failed to load: " + loadAdError.getMessage());
                    adContainer.setVisibility(View.GONE);

                    backgroundExecutor.execute(() -> preloadBannerAds(activity));
                }
            });

            adContainer.removeAllViews();
            adContainer.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            Log.e(TAG, "Error in fallback banner loading: " + e.getMessage());
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tops up both queues on the executor, and does nothing while ads are off.
     */
    public static void refreshAdsOnReturn(Context context) {
        if (!isAds) return;

        Log.d(TAG, "Refreshing ads on return to MainActivity");

        backgroundExecutor.execute(() -> {
            preloadInterstitialAds(context);
            preloadBannerAds(context);
        });
    }

    public static void cleanup() {
        Log.d(TAG, "Cleaning up ads system resources");

        try {
            // Queued banners are destroyed before they are dropped; interstitials have nothing to
            // release.
            interstitialAdQueue.clear();
            for (AdView banner : bannerAdQueue) {
                banner.destroy();
            }
            bannerAdQueue.clear();

            if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
                // shutdown lets running tasks finish; after 5 seconds, or if the wait is
                // interrupted, shutdownNow stops the rest.
                backgroundExecutor.shutdown();
                try {
                    if (!backgroundExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                        backgroundExecutor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    backgroundExecutor.shutdownNow();
                    // The interrupt flag is restored so the caller can still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }

            // Clearing both flags lets a later initializeAds start a new executor and a new
            // periodic preload; mainHandler is kept and reused.
            isInitialized.set(false);
            isPreloadingActive.set(false);
        } catch (Exception e) {
            Log.e(TAG, "Error during cleanup: " + e.getMessage());
        }
    }

    /**
     * Gives a one-line summary of both queue sizes and whether periodic preloading is on, for
     * logging.
     */
    public static String getAdQueueStatus() {
        return String.format("Interstitial queue: %d, Banner queue: %d, Preloading active: %s",
                interstitialAdQueue.size(), bannerAdQueue.size(), isPreloadingActive.get());
    }
}
