package com.dortenix.textrepeater;

/**
 * Application configuration constants
 */
public class Config {
    /**
     * App Information
     */
    public static final String APP_NAME = "Text Repeater";
    public static final String APP_VERSION = "3.9.1";
    /**
     * Integer version code, kept apart from the APP_VERSION name string.
     */
    public static final int APP_VERSION_CODE = 3;
    public static final String APP_PACKAGE = "com.dortenix.textrepeater";
    
    /**
     * API Configuration
     */
    /**
     * The system property "textrepeater.base_domain", when set, points the app at another server
     * (the admin API stand-in on this machine).
     */
    public static final String BASE_DOMAIN = System.getProperty("textrepeater.base_domain",
            "https://api.example/TextRepeaterAdminPanel");
    /**
     * Ends with "/", so "index.php" can be appended directly.
     */
    public static final String BASE_URL = BASE_DOMAIN + "/app-api/";
    
    /**
     * Legacy API URL
     */
    public static final String LEGACY_API_URL = "https://api.example/TextRepeaterAdminPanel/app-api/index.php";
    
    /**
     * API Endpoints
     * These are passed as the path parameter of the API router
     */
    public static final String ENDPOINT_VERSION = "version";
    public static final String ENDPOINT_CONFIG = "settings/config";
    public static final String ENDPOINT_SETTINGS = "settings/settings";
    public static final String ENDPOINT_FEATURES = "settings/features";
    public static final String ENDPOINT_MAINTENANCE = "settings/maintenance";
    public static final String ENDPOINT_ADS_CONFIG = "ads/config";
    public static final String ENDPOINT_ADS_TRACK = "ads/track";
    public static final String ENDPOINT_NOTIFICATION_HISTORY = "notifications/history";
    public static final String ENDPOINT_NOTIFICATION_REGISTER = "notifications/register";
    public static final String ENDPOINT_NOTIFICATION_DELIVERED = "notifications/delivered";
    public static final String ENDPOINT_USER_REGISTER = "users/register";
    public static final String ENDPOINT_USER_UPDATE = "users/update";
    public static final String ENDPOINT_NOTIFICATION_CLICKED = "notifications/clicked";
    public static final String ENDPOINT_HEALTH = "health";
    
    /**
     * Dynamic content endpoints (mobile API files)
     */
    public static final String ENDPOINT_TEXT_CONTENT = "api/funny_text.json.php";
    public static final String ENDPOINT_DYNAMIC_CONTENT = "api/dynamic_content.json.php";
    
    /**
     * Build complete API URL from endpoint
     */
    public static String buildApiUrl(String endpoint) {
        return BASE_URL + "index.php?path=" + endpoint;
    }
    
    /**
     * Build API URL with parameters
     */
    public static String buildApiUrl(String endpoint, String... params) {
        StringBuilder url = new StringBuilder(buildApiUrl(endpoint));
        if (params.length > 0 && params.length % 2 == 0) {
            url.append("&");
            for (int i = 0; i < params.length; i += 2) {
                if (i > 0) url.append("&");
                url.append(params[i]).append("=").append(params[i + 1]);
            }
        }
        return url.toString();
    }
    
    /**
     * Build API URL routed through index.php with the path query parameter
     */
    public static String buildModernApiUrl(String endpoint) {
        return BASE_URL + "index.php?path=" + endpoint;
    }
    
    /**
     * Build URL pointing directly at a path under the base domain
     */
    public static String buildDirectApiUrl(String endpoint) {
        return BASE_DOMAIN + "/" + endpoint;
    }
    
    /**
     * Default Features States
     */
    public static final boolean DEFAULT_MAINTENANCE_MODE = false;
    public static final boolean DEFAULT_FORCE_UPDATE = false;
    public static final boolean DEFAULT_TEST_MODE = false;
    public static final boolean DEFAULT_ADMOB_ENABLED = true;
    
    /**
     * SharedPreferences Keys
     */
    public static final String PREFS_APP_CONFIG = "app_config";
    public static final String PREFS_APP_SETTINGS = "MyAppPrefs";
    /**
     * Must match the literal read in Blank_Text_Activity, or the night mode setting is not found.
     */
    public static final String PREFS_NIGHT_MODE = "nightModePrefs";
    public static final String PREFS_ADMOB_CONFIG = "admob_config";
    public static final String PREFS_USER_DATA = "user_data";
    
    /**
     * Preference Keys
     */
    public static final String PREF_LATEST_VERSION = "latest_version";
    public static final String PREF_DOWNLOAD_URL = "download_url";
    public static final String PREF_MIN_VERSION = "min_supported_version";
    public static final String PREF_UPDATE_MESSAGE = "update_message";
    public static final String PREF_FORCE_UPDATE = "force_update";
    public static final String PREF_MAINTENANCE_MODE = "maintenance_mode";
    public static final String PREF_TEST_MODE = "test_mode";
    public static final String PREF_ADMOB_ENABLED = "admob_enabled";
    public static final String PREF_INTERSTITIAL_AD_ID = "interstitial_ad_id";
    public static final String PREF_BANNER_AD_ID = "banner_ad_id";
    public static final String PREF_APP_OPEN_AD_ID = "app_open_ad_id";
    public static final String PREF_AD_FREQUENCY = "ad_frequency_minutes";
    public static final String PREF_MAX_ADS_PER_SESSION = "max_ads_per_session";
    
    /**
     * Server Configuration
     */
    public static final int API_TIMEOUT = 30000; // 30 seconds in milliseconds
    /**
     * Cache durations are in seconds (600 = 10 minutes), unlike API_TIMEOUT, which is in
     * milliseconds.
     */
    public static final int CACHE_DURATION_CONFIG = 600; // 10 minutes
    public static final int CACHE_DURATION_SETTINGS = 300; // 5 minutes
    public static final int CACHE_DURATION_ADS = 300; // 5 minutes
    public static final int API_RETRY_COUNT = 3;
    
    /**
     * AdMob Configuration
     */
    public static final int DEFAULT_AD_FREQUENCY = 4; // minutes
    public static final int DEFAULT_MAX_ADS_PER_SESSION = 3;
    /**
     * 4 * 60 * 1000 = 240000 ms, which equals DEFAULT_AD_FREQUENCY in milliseconds.
     */
    public static final long MIN_INTERVAL_BETWEEN_ADS = 4 * 60 * 1000; // 4 minutes in milliseconds
    
    /**
     * Debug Configuration
     */
    public static final boolean DEBUG_MODE = true;
    public static final String LOG_TAG = "TextRepeater";
    
    /**
     * API Version for compatibility checking
     */
    public static final String API_VERSION = "1.0.0";
    
    /**
     * Splash Screen Timeout Configuration
     */
    public static final int SPLASH_TIMEOUT = 1000; // 1 second in milliseconds
    public static final int MAX_SPLASH_TIMEOUT = 25000; // 25 seconds maximum timeout
    public static final int SPLASH_AD_TIMEOUT = 20000; // 20 seconds timeout when app open ad is shown
    
    /**
     * Default fallback values
     */
    public static final int MAX_ADS_PER_SESSION = 3;
    /**
     * 4 * 60 * 60 * 1000 = 14400000. It is computed in int before widening to long and fits within
     * int range.
     */
    public static final long AD_EXPIRY_TIME = 4 * 60 * 60 * 1000; // 4 hours in milliseconds
    
    /**
     * Check if running in debug mode
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }
    
    /**
     * Get app version info string
     */
    public static String getAppVersionInfo() {
        return APP_NAME + " v" + APP_VERSION + " (" + APP_VERSION_CODE + ")";
    }
}
