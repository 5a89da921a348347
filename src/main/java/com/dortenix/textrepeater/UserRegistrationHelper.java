/*
 * Registers the device with a backend over HTTP POST and reports ad and notification events,
 * keeping a device id and a registered flag in private SharedPreferences. registerUser uses the
 * stored flag to choose between first registration and an update. Both paths first fetch the
 * Firebase messaging token asynchronously, then queue a Volley JSON request on the shared queue
 * from ApiClient. Only a successful registration response sets the flag, so a failed attempt is
 * tried again on the next registerUser call. Every request carries the device id from getDeviceId,
 * and all outcomes arrive in callbacks that only log them, so no method returns a result to its
 * caller.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

public class UserRegistrationHelper {
    private static final String TAG = "UserRegistration";
    private static final String PREFS_NAME = "UserPrefs";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Preference keys shared by getDeviceId, getSavedDeviceId, isUserRegistered and
     * markUserAsRegistered; renaming one orphans values already stored under the old key.
     */
    private static final String KEY_REGISTERED = "is_registered";
    
    private Context context;
    private SharedPreferences prefs;
    
    public UserRegistrationHelper(Context context) {
        this.context = context;
        // The preferences handle is opened once here and reused by every read and write, so all
        // methods see the same device id and flag.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * Register user with the backend
     */
    public void registerUser() {
        // A device already flagged as registered never posts to users/register again and only
        // refreshes its token and version info.
        if (isUserRegistered()) {
            Log.d(TAG, "User already registered, updating info");
            updateUserInfo();
            return;
        }
        
        // The id is read before the async token call so both callback branches post the same id.
        String deviceId = getDeviceId();
        
        // Get FCM token
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                // A token failure does not abort registration; it falls back to posting with an
                // empty token, so the device is still recorded.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    // Try to register without FCM token
                    registerUserWithoutToken(deviceId);
                    return;
                }
                
                String fcmToken = task.getResult();
                Log.d(TAG, "FCM Token: " + fcmToken);
                
                registerUserWithToken(deviceId, fcmToken);
            });
    }
    
    /**
     * Builds the registration body from the id, token, app version and build info; a JSONException
     * from put lands in the catch below and no request is queued.
     */
    private void registerUserWithToken(String deviceId, String fcmToken) {
        String url = Config.buildApiUrl("users/register");
        
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("device_id", deviceId);
            requestBody.put("fcm_token", fcmToken);
            requestBody.put("app_version", getAppVersion());
            requestBody.put("android_version", Build.VERSION.RELEASE);
            requestBody.put("device_model", Build.MODEL);
            
            JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    Log.d(TAG, "User registered successfully: " + response.toString());
                    markUserAsRegistered();
                },
                error -> {
                    // A failed POST with a token retries once through the tokenless path; that
                    // path has no further fallback, so at most two registration requests are made
                    // per call.
                    Log.e(TAG, "Error registering user: " + error.toString());
                    // Try to register without token
                    registerUserWithoutToken(deviceId);
                }
            );
            
            RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
            queue.add(request);
            
        } catch (Exception e) {
            // Only failures while building the request reach here; network errors are handled by
            // the error callback instead.
            Log.e(TAG, "Error creating registration request: " + e.getMessage());
        }
    }
    
    private void registerUserWithoutToken(String deviceId) {
        String url = Config.buildApiUrl("users/register");
        
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("device_id", deviceId);
            // An empty string stands for "no token", so the backend receives the same field set as
            // the token path.
            requestBody.put("fcm_token", "");
            requestBody.put("app_version", getAppVersion());
            requestBody.put("android_version", Build.VERSION.RELEASE);
            requestBody.put("device_model", Build.MODEL);
            
            JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    Log.d(TAG, "User registered successfully (without FCM): " + response.toString());
                    markUserAsRegistered();
                },
                error -> {
                    // Nothing is marked on failure, so isUserRegistered stays false and the next
                    // registerUser starts over from the token fetch.
                    Log.e(TAG, "Error registering user without FCM: " + error.toString());
                }
            );
            
            RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
            queue.add(request);
            
        } catch (Exception e) {
            Log.e(TAG, "Error creating registration request without FCM: " + e.getMessage());
        }
    }
    
    /**
     * Update user information (especially FCM token)
     */
    public void updateUserInfo() {
        // Unlike registerUser, a token failure here ends the update with nothing sent, because the
        // update exists to carry a token.
        String deviceId = getDeviceId();
        
        // Get current FCM token
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                
                String fcmToken = task.getResult();
                updateUserWithToken(deviceId, fcmToken);
            });
    }
    
    private void updateUserWithToken(String deviceId, String fcmToken) {
        // Posts to users/update with the same five fields as registration; the result is only
        // logged and the registered flag is left untouched.
        String url = Config.buildApiUrl("users/update");
        
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("device_id", deviceId);
            requestBody.put("fcm_token", fcmToken);
            requestBody.put("app_version", getAppVersion());
            requestBody.put("android_version", Build.VERSION.RELEASE);
            requestBody.put("device_model", Build.MODEL);
            
            JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    Log.d(TAG, "User info updated successfully: " + response.toString());
                },
                error -> {
                    Log.e(TAG, "Error updating user info: " + error.toString());
                }
            );
            
            RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
            queue.add(request);
            
        } catch (Exception e) {
            Log.e(TAG, "Error creating update request: " + e.getMessage());
        }
    }
    
    /**
     * Returns the cached id, or on first use reads the platform Android ID and stores it so later
     * calls skip the system lookup.
     */
    private String getDeviceId() {
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        // An empty stored value counts as "not yet cached", so the lookup and save repeat until a
        // non-empty id has been stored.
        if (deviceId.isEmpty()) {
            // Use the Android ID and remember it
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_DEVICE_ID, deviceId);
            // apply writes asynchronously; the in-memory preferences already hold the new value,
            // so an immediate getSavedDeviceId sees it.
            editor.apply();
        }
        return deviceId;
    }
    
    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "Unknown";
        }
    }
    
    private boolean isUserRegistered() {
        return prefs.getBoolean(KEY_REGISTERED, false);
    }
    
    /**
     * Called only from the two registration success callbacks; it is the single writer of the
     * registered flag.
     */
    private void markUserAsRegistered() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_REGISTERED, true);
        editor.apply();
    }
    
    /**
     * Reads the cache without filling it, so it returns an empty string until getDeviceId has run
     * once.
     */
    public String getSavedDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, "");
    }
    
    /**
     * Track ad events for analytics
     */
    public void trackAdEvent(String adType, String eventType, String adUnitId) {
        // Fire-and-forget analytics post; the caller supplies the ad type, event type and unit id
        // as free strings that are passed through unchanged.
        String url = Config.buildApiUrl("ads/track");
        String deviceId = getDeviceId();
        
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("device_id", deviceId);
            requestBody.put("ad_type", adType);
            requestBody.put("event_type", eventType);
            requestBody.put("ad_unit_id", adUnitId);
            requestBody.put("app_version", getAppVersion());
            // A fresh session id is made for each event, so events from one app session do not
            // share a value here.
            requestBody.put("session_id", generateSessionId());
            
            JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    Log.d(TAG, "Ad event tracked: " + response.toString());
                },
                error -> {
                    Log.e(TAG, "Error tracking ad event: " + error.toString());
                }
            );
            
            RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
            queue.add(request);
            
        } catch (Exception e) {
            Log.e(TAG, "Error creating ad tracking request: " + e.getMessage());
        }
    }
    
    /**
     * Combines a prefix with the current epoch milliseconds; for example, a clock value of 1234
     * gives "session_1234", and two calls in the same millisecond produce the same id.
     */
    private String generateSessionId() {
        return "session_" + System.currentTimeMillis();
    }
    
    /**
     * Track notification clicks
     */
    public void trackNotificationClick(String notificationId) {
        // Sends only the notification id and device id; unlike the other requests, it carries no
        // version or build fields.
        String url = Config.buildApiUrl("notifications/clicked");
        String deviceId = getDeviceId();
        
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("notification_id", notificationId);
            requestBody.put("device_id", deviceId);
            
            JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    Log.d(TAG, "Notification click tracked: " + response.toString());
                },
                error -> {
                    Log.e(TAG, "Error tracking notification click: " + error.toString());
                }
            );
            
            RequestQueue queue = ApiClient.getInstance(context).getRequestQueue();
            queue.add(request);
            
        } catch (Exception e) {
            Log.e(TAG, "Error creating notification click tracking request: " + e.getMessage());
        }
    }
}
