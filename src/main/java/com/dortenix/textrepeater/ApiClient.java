/*
 * Keeps one lazily created client that owns a single Volley queue and sends GET requests to four
 * backend paths built by Config.buildApiUrl. Three fetches check the JSON envelope's "success"
 * flag, unwrap "data", copy chosen fields into SharedPreferences and only then pass "data" to the
 * caller's callback, sending every failure to onError with a prefixed message. The maintenance
 * check stores nothing and folds every failure into a result of false with an empty message.
 * Config fetches and settings fetches both write to the "app_config" file, and "app_version" is
 * written by both, so whichever response is saved last wins.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiClient - Handles API communication with Text Repeater backend
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static ApiClient instance;
    private RequestQueue requestQueue;
    private Context context;

    // Callbacks
    public interface ConfigCallback {
        /**
         * Receives the "data" object, already written to SharedPreferences.
         */
        void onSuccess(JSONObject config);
        void onError(String error);
    }

    public interface AdMobConfigCallback {
        void onSuccess(JSONObject admobConfig);
        void onError(String error);
    }

    public interface SettingsCallback {
        void onSuccess(JSONObject settings);
        void onError(String error);
    }

    public interface MaintenanceCallback {
        /**
         * Never told about errors: any failure arrives as false and an empty message.
         */
        void onResult(boolean maintenanceMode, String message);
    }

    private ApiClient(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity passed
        // in by a caller.
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    /**
     * Synchronized so two first calls cannot build two queues; after the first call the context
     * argument is ignored.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * The app's one Volley queue, which the other helpers share instead of starting their own.
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Fetch general app configuration from settings/config
     */
    public void fetchAppConfig(ConfigCallback callback) {
        String url = Config.buildApiUrl("settings/config");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        // A missing "success" or a false one goes to onError; a "success" that is
                        // neither a boolean nor "true"/"false" makes getBoolean throw, so it ends
                        // as a parse error.
                        if (response.has("success") && response.getBoolean("success")) {
                            // Throws if "data" is missing or not an object, so the catch below
                            // reports a parse error and nothing is saved.
                            JSONObject data = response.getJSONObject("data");

                            // Save comprehensive app config to SharedPreferences
                            saveAppConfig(data);

                            // apply() updates the in-memory preferences at once, so a callback
                            // that reads them here sees the new values.
                            callback.onSuccess(data);
                        } else {
                            String message = response.optString("message", "Unknown error");
                            callback.onError("API Error: " + message);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Error parsing app config: " + e.getMessage());
                        callback.onError("Parse error: " + e.getMessage());
                    }
                },
                error -> {
                    Log.e(TAG, "Error fetching app config: " + error.getMessage());
                    callback.onError("Network error: " + error.getMessage());
                });

        // One try plus API_RETRY_COUNT retries; Volley adds timeout times the multiplier to the
        // timeout on each retry, so 1.0 doubles it: T, then 2T, then 4T.
        request.setRetryPolicy(new DefaultRetryPolicy(Config.API_TIMEOUT, Config.API_RETRY_COUNT, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Fetch AdMob configuration from ads/config
     */
    public void fetchAdMobConfig(AdMobConfigCallback callback) {
        String url = Config.buildApiUrl("ads/config");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        if (response.has("success") && response.getBoolean("success")) {
                            JSONObject data = response.getJSONObject("data");

                            // Save AdMob config to SharedPreferences
                            saveAdMobConfig(data);

                            callback.onSuccess(data);
                        } else {
                            // This fallback text is used only when the response carries no
                            // "message".
                            String message = response.optString("message", "No active AdMob configuration");
                            callback.onError("AdMob Config Error: " + message);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Error parsing AdMob config: " + e.getMessage());
                        callback.onError("Parse error: " + e.getMessage());
                    }
                },
                error -> {
                    Log.e(TAG, "Error fetching AdMob config: " + error.getMessage());
                    callback.onError("Network error: " + error.getMessage());
                });

        request.setRetryPolicy(new DefaultRetryPolicy(Config.API_TIMEOUT, Config.API_RETRY_COUNT, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Fetch app settings from settings/settings
     */
    public void fetchAppSettings(SettingsCallback callback) {
        String url = Config.buildApiUrl("settings/settings");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        if (response.has("success") && response.getBoolean("success")) {
                            JSONObject data = response.getJSONObject("data");

                            // Save settings to SharedPreferences
                            saveAppSettings(data);

                            callback.onSuccess(data);
                        } else {
                            String message = response.optString("message", "Unknown error");
                            callback.onError("Settings Error: " + message);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Error parsing app settings: " + e.getMessage());
                        callback.onError("Parse error: " + e.getMessage());
                    }
                },
                error -> {
                    Log.e(TAG, "Error fetching app settings: " + error.getMessage());
                    callback.onError("Network error: " + error.getMessage());
                });

        request.setRetryPolicy(new DefaultRetryPolicy(Config.API_TIMEOUT, Config.API_RETRY_COUNT, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Check maintenance mode status from settings/maintenance
     */
    public void checkMaintenanceStatus(MaintenanceCallback callback) {
        String url = Config.buildApiUrl("settings/maintenance");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    try {
                        if (response.has("success") && response.getBoolean("success")) {
                            JSONObject data = response.getJSONObject("data");
                            // A missing flag counts as not in maintenance.
                            boolean maintenanceMode = data.optBoolean("maintenance_mode", false);
                            String message = data.optString("message", "");
                            callback.onResult(maintenanceMode, message);
                        } else {
                            callback.onResult(false, "");
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Error parsing maintenance status: " + e.getMessage());
                        callback.onResult(false, "");
                    }
                },
                error -> {
                    Log.e(TAG, "Error checking maintenance status: " + error.getMessage());
                    callback.onResult(false, "");
                });

        // No retry policy is set here, so Volley's default timeout and retries apply.
        requestQueue.add(request);
    }

    /**
     * Save comprehensive app configuration to SharedPreferences
     */
    private void saveAppConfig(JSONObject config) {
        // The same file saveAppSettings writes to.
        SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Only the getJSONObject calls can throw; if "app" or "features" is not an object, the
        // jump to the catch skips apply(), so none of this method's writes are kept.
        try {
            // App info from config
            if (config.has("app")) {
                JSONObject app = config.getJSONObject("app");
                // These defaults apply only when "app" exists but lacks the field; if "app" is
                // absent the stored values stay as they were.
                editor.putString("app_name", app.optString("name", "Text Repeater"));
                editor.putString("app_version", app.optString("version", "3.9.1"));
                editor.putString("min_version", app.optString("min_version", "1.0.0"));
            }

            // Features from config
            if (config.has("features")) {
                JSONObject features = config.getJSONObject("features");
                // Stored in "app_config"; saveAdMobConfig keeps its own "admob_enabled" in the
                // separate "admob_config" file.
                editor.putBoolean("admob_enabled", features.optBoolean("admob_enabled", true));
            }

            // Written only when both nested objects parsed, because an exception skips it.
            editor.putLong("config_last_updated", System.currentTimeMillis());
            editor.apply();

        } catch (JSONException e) {
            Log.e(TAG, "Error saving app config: " + e.getMessage());
        }
    }

    /**
     * Save AdMob configuration to dedicated SharedPreferences
     */
    private void saveAdMobConfig(JSONObject config) {
        SharedPreferences prefs = context.getSharedPreferences("admob_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Essential AdMob configuration
        editor.putString("banner_ad_id", config.optString("banner_id", ""));
        // Server field names are renamed on storage, e.g. "interstitial_id" is saved as
        // "interstitial_ad_id"; missing ids become empty strings.
        editor.putString("interstitial_ad_id", config.optString("interstitial_id", ""));
        editor.putString("app_open_ad_id", config.optString("app_open_id", "")); // For App Open Ads
        // Missing numbers fall back to 4 minutes and 3 ads per session.
        editor.putInt("ad_frequency_minutes", config.optInt("ad_frequency_minutes", 4));
        editor.putInt("max_ads_per_session", config.optInt("max_ads_per_session", 3));
        // Sent as integers: only 1 means true, so 0, 2 or a missing field give false.
        editor.putBoolean("test_mode", config.optInt("test_mode", 0) == 1);
        // A missing "is_active" defaults to 1, so ads count as enabled unless the server sends
        // another value.
        editor.putBoolean("admob_enabled", config.optInt("is_active", 1) == 1);

        // Additional metadata
        editor.putLong("admob_config_last_updated", System.currentTimeMillis());

        editor.apply();

        Log.d(TAG, "AdMob config saved - App Open ID: " + config.optString("app_open_id", ""));
    }

    /**
     * Save settings to SharedPreferences
     */
    private void saveAppSettings(JSONObject settings) {
        SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Map API settings to SharedPreferences
        String[] keys = {"app_version", "maintenance_mode", "force_update", "min_supported_version"};

        // Only these four keys are copied; any other key in the response is ignored.
        for (String key : keys) {
            if (settings.has(key)) {
                try {
                    // Each setting must be an object such as {"type":"boolean","value":true}; a
                    // bare value throws, is logged, and the loop moves on to the next key.
                    JSONObject setting = settings.getJSONObject(key);
                    String type = setting.optString("type", "string");

                    // A missing or unknown type is stored as a string; with type "integer", optInt
                    // turns a value of "5" into 5, and a value it cannot convert becomes 0.
                    switch (type) {
                        case "boolean":
                            // optBoolean gives true only for true or the string "true"; any other
                            // value, e.g. "yes", is saved as false.
                            editor.putBoolean(key, setting.optBoolean("value", false));
                            break;
                        case "integer":
                            editor.putInt(key, setting.optInt("value", 0));
                            break;
                        default:
                            editor.putString(key, setting.optString("value", ""));
                            break;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error parsing setting: " + key);
                }
            }
        }

        // Stamped on every successful fetch, even when none of the four keys were present.
        editor.putLong("settings_last_updated", System.currentTimeMillis());
        editor.apply();
    }
}
