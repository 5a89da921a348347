/*
 * Process-wide gateway that turns ApiService calls into RepositoryCallback results. Each fetch
 * method enqueues an asynchronous request, checks the HTTP status and body, then checks the
 * envelope's own success flag, and reports either the payload or an error message. Per-endpoint
 * timestamps, set only on envelope success, are compared with fixed windows in milliseconds, but
 * the comparison only decides a log line and a request is sent on every call. clearCache resets
 * the client's cache and those timestamps together.
 */
package com.dortenix.textrepeater.repository;

import android.content.Context;
import android.util.Log;

import com.dortenix.textrepeater.models.AdConfigResponse;
import com.dortenix.textrepeater.models.ApiResponse;
import com.dortenix.textrepeater.models.AppSettingsResponse;
import com.dortenix.textrepeater.models.TextContentResponse;
import com.dortenix.textrepeater.models.UserRegistrationRequest;
import com.dortenix.textrepeater.models.UserRegistrationResponse;
import com.dortenix.textrepeater.network.ModernApiClient;
import com.dortenix.textrepeater.network.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextRepeaterRepository {
    private static final String TAG = "TextRepeaterRepository";
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static TextRepeaterRepository instance;
    
    private ModernApiClient apiClient;
    /**
     * Holds the application context rather than the one passed in, so the long-lived singleton
     * does not keep an Activity alive.
     */
    private Context context;
    private ExecutorService executorService;
    
    // Cache durations
    private static final long CACHE_DURATION_AD_CONFIG = 300000; // 5 minutes
    private static final long CACHE_DURATION_TEXT_CONTENT = 600000; // 10 minutes
    private static final long CACHE_DURATION_APP_SETTINGS = 300000; // 5 minutes
    
    // Last fetch timestamps
    private long lastAdConfigFetch = 0;
    /**
     * Zero means never fetched. Any real clock reading minus zero is far larger than every window,
     * so the first check after start or after clearCache always finds the window expired.
     */
    private long lastTextContentFetch = 0;
    private long lastAppSettingsFetch = 0;
    
    private TextRepeaterRepository(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = ModernApiClient.getInstance(context);
        this.executorService = Executors.newFixedThreadPool(3);
    }
    
    /**
     * Synchronized so that two threads making the first call cannot create two instances. After
     * creation, the context argument of later calls is ignored.
     */
    public static synchronized TextRepeaterRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TextRepeaterRepository(context);
        }
        return instance;
    }
    
    /**
     * Interface for repository callbacks
     */
    public interface RepositoryCallback<T> {
        /**
         * Receives whatever getData returns from a successful envelope.
         */
        void onSuccess(T data);
        /**
         * Receives a readable message: the server's error text, a fallback text, the HTTP status
         * code, or the transport failure message.
         */
        void onError(String error);
    }
    
    /**
     * Fetch AdMob configuration
     */
    public void fetchAdMobConfig(final RepositoryCallback<AdConfigResponse> callback) {
        // The time is taken before the request and stored only on success, so the timestamp marks
        // when a successful request started, not when it finished.
        final long currentTime = System.currentTimeMillis();
        // Example: with a success stored at 1,000,000 ms, a call at 1,200,000 ms gives 200,000 >
        // 300,000, which is false. The window is still open, and the log line runs only if the
        // client also reports a cache.
        final boolean shouldFetch = currentTime - lastAdConfigFetch > CACHE_DURATION_AD_CONFIG;
        
        if (!shouldFetch && apiClient.isCacheAvailable()) {
            // Only logged; a request is made either way
            Log.d(TAG, "Using cached AdMob config");
        }
        
        // "ads/config" is sent as the path query value, giving index.php?path=ads/config.
        Call<ApiResponse<AdConfigResponse>> call = apiClient.getApiService().getAdMobConfig("ads/config");
        
        call.enqueue(new Callback<ApiResponse<AdConfigResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<AdConfigResponse>> call, Response<ApiResponse<AdConfigResponse>> response) {
                // A status outside 2xx, or an empty body, goes straight to onError with the
                // numeric status code.
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<AdConfigResponse> apiResponse = response.body();
                    
                    // The envelope can report failure even when the HTTP status was 2xx, so
                    // success is checked at two levels.
                    if (apiResponse.isSuccess()) {
                        // Failed or rejected responses leave the old timestamp in place, so the
                        // window only moves forward on real success.
                        lastAdConfigFetch = currentTime;
                        callback.onSuccess(apiResponse.getData());
                        Log.d(TAG, "AdMob config fetched successfully");
                    } else {
                        // The server's error object is optional; when it is absent the caller gets
                        // the generic "Unknown error".
                        callback.onError(apiResponse.getError() != null ? 
                            apiResponse.getError().getMessage() : "Unknown error");
                    }
                } else {
                    callback.onError("Failed to fetch AdMob config: " + response.code());
                }
            }
            
            @Override
            public void onFailure(Call<ApiResponse<AdConfigResponse>> call, Throwable t) {
                // onFailure covers requests that never produced an HTTP response, such as I/O
                // errors or a cancelled call. String concatenation prints a null message as
                // "null".
                Log.e(TAG, "AdMob config fetch failed: " + t.getMessage());
                callback.onError("Network error: " + t.getMessage());
            }
        });
    }
    
    /**
     * Fetch text content
     */
    public void fetchTextContent(final RepositoryCallback<TextContentResponse> callback) {
        final long currentTime = System.currentTimeMillis();
        // Uses the 10-minute window; otherwise the same check as the ad config fetch.
        final boolean shouldFetch = currentTime - lastTextContentFetch > CACHE_DURATION_TEXT_CONTENT;
        
        if (!shouldFetch && apiClient.isCacheAvailable()) {
            // Only logged; a request is made either way
            Log.d(TAG, "Using cached text content");
        }
        
        // Here the path value is a script name, "api/funny_text.json.php", which is still routed
        // through index.php's path parameter.
        Call<ApiResponse<TextContentResponse>> call = apiClient.getApiService().getTextContent("api/funny_text.json.php");
        
        call.enqueue(new Callback<ApiResponse<TextContentResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<TextContentResponse>> call, Response<ApiResponse<TextContentResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<TextContentResponse> apiResponse = response.body();
                    
                    if (apiResponse.isSuccess()) {
                        lastTextContentFetch = currentTime;
                        callback.onSuccess(apiResponse.getData());
                        Log.d(TAG, "Text content fetched successfully");
                    } else {
                        callback.onError(apiResponse.getError() != null ? 
                            apiResponse.getError().getMessage() : "Unknown error");
                    }
                } else {
                    callback.onError("Failed to fetch text content: " + response.code());
                }
            }
            
            @Override
            public void onFailure(Call<ApiResponse<TextContentResponse>> call, Throwable t) {
                Log.e(TAG, "Text content fetch failed: " + t.getMessage());
                callback.onError("Network error: " + t.getMessage());
            }
        });
    }
    
    /**
     * Fetch app settings
     */
    public void fetchAppSettings(final RepositoryCallback<AppSettingsResponse> callback) {
        final long currentTime = System.currentTimeMillis();
        final boolean shouldFetch = currentTime - lastAppSettingsFetch > CACHE_DURATION_APP_SETTINGS;
        
        // No cache-window test is done before this request.
        Call<ApiResponse<AppSettingsResponse>> call = apiClient.getApiService().getAppSettings("settings/settings");
        
        call.enqueue(new Callback<ApiResponse<AppSettingsResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<AppSettingsResponse>> call, Response<ApiResponse<AppSettingsResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<AppSettingsResponse> apiResponse = response.body();
                    
                    if (apiResponse.isSuccess()) {
                        lastAppSettingsFetch = currentTime;
                        callback.onSuccess(apiResponse.getData());
                        Log.d(TAG, "App settings fetched successfully");
                    } else {
                        callback.onError(apiResponse.getError() != null ? 
                            apiResponse.getError().getMessage() : "Unknown error");
                    }
                } else {
                    callback.onError("Failed to fetch app settings: " + response.code());
                }
            }
            
            @Override
            public void onFailure(Call<ApiResponse<AppSettingsResponse>> call, Throwable t) {
                Log.e(TAG, "App settings fetch failed: " + t.getMessage());
                callback.onError("Network error: " + t.getMessage());
            }
        });
    }
    
    /**
     * Register user
     */
    public void registerUser(UserRegistrationRequest request, final RepositoryCallback<UserRegistrationResponse> callback) {
        // Registration keeps no timestamp, so every call posts the request again.
        Call<ApiResponse<UserRegistrationResponse>> call = apiClient.getApiService().registerUser("users/register", request);
        
        call.enqueue(new Callback<ApiResponse<UserRegistrationResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserRegistrationResponse>> call, Response<ApiResponse<UserRegistrationResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<UserRegistrationResponse> apiResponse = response.body();
                    
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getData());
                        Log.d(TAG, "User registered successfully");
                    } else {
                        // Falls back to "Registration failed" rather than "Unknown error" when the
                        // server sends no error object.
                        callback.onError(apiResponse.getError() != null ? 
                            apiResponse.getError().getMessage() : "Registration failed");
                    }
                } else {
                    callback.onError("Failed to register user: " + response.code());
                }
            }
            
            @Override
            public void onFailure(Call<ApiResponse<UserRegistrationResponse>> call, Throwable t) {
                Log.e(TAG, "User registration failed: " + t.getMessage());
                callback.onError("Network error: " + t.getMessage());
            }
        });
    }
    
    /**
     * Clear all cached data
     */
    public void clearCache() {
        // The client's cache is cleared before the timestamps go back to zero, which makes the
        // next window check of every endpoint report expired.
        apiClient.clearCache();
        lastAdConfigFetch = 0;
        lastTextContentFetch = 0;
        lastAppSettingsFetch = 0;
        Log.d(TAG, "All caches cleared");
    }
    
    /**
     * Check if network is available
     */
    public boolean isNetworkAvailable() {
        // Uses the stored application context, so this works no matter which context created the
        // singleton.
        return NetworkUtils.isNetworkAvailable(context);
    }
}
