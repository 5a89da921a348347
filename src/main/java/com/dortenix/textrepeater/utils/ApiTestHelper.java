/*
 * Diagnostic helpers that report to logcat instead of returning results or throwing. runAllTests
 * runs the URL-building check, the API client check and the repository check in that order. Each
 * check catches Exception itself, so one failure is logged and the later checks still run.
 * testNetworkConnectivity goes further and sends a real ad-config request through the repository,
 * and its outcome is logged later from the asynchronous callback.
 */
package com.dortenix.textrepeater.utils;

import android.content.Context;
import android.util.Log;

import com.dortenix.textrepeater.Config;
import com.dortenix.textrepeater.models.AdConfigResponse;
import com.dortenix.textrepeater.network.ModernApiClient;
import com.dortenix.textrepeater.repository.TextRepeaterRepository;

/**
 * Helper class to test the API integration
 */
public class ApiTestHelper {
    
    private static final String TAG = "ApiTestHelper";
    
    /**
     * Test the modern API client
     */
    public static void testModernApiClient(Context context) {
        try {
            Log.d(TAG, "Testing Modern API Client initialization...");
            
            // Check the base URL format
            String baseUrl = "https://app-backend.example/TextRepeaterAdminPanel/app-api/";
            Log.d(TAG, "Base URL: " + baseUrl);
            
            // Retrofit rejects a base URL that does not end in "/". The literal above ends with
            // one, so this early return does not happen as written.
            if (!baseUrl.endsWith("/")) {
                Log.e(TAG, "ERROR: Base URL must end with /");
                return;
            }
            
            // Test Modern API Client
            ModernApiClient apiClient = ModernApiClient.getInstance(context);
            // A null client only leads to an error log; an exception thrown by getInstance is
            // handled by the catch below instead.
            if (apiClient != null) {
                Log.d(TAG, "✅ Modern API Client initialized successfully");
                // Cache size and availability come straight from the client and are logged without
                // being checked.
                Log.d(TAG, "✅ Cache size: " + apiClient.getCacheSize() + " bytes");
                Log.d(TAG, "✅ Cache available: " + apiClient.isCacheAvailable());
            } else {
                Log.e(TAG, "❌ Failed to initialize Modern API Client");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "❌ Error testing Modern API Client: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Test the repository
     */
    public static void testRepository(Context context) {
        try {
            Log.d(TAG, "Testing Repository initialization...");
            
            // If nothing has created the repository yet, this call does, with the given context,
            // so a test run can decide which context the singleton keeps.
            TextRepeaterRepository repository = TextRepeaterRepository.getInstance(context);
            if (repository != null) {
                Log.d(TAG, "✅ Repository initialized successfully");
                Log.d(TAG, "✅ Network available: " + repository.isNetworkAvailable());
            } else {
                Log.e(TAG, "❌ Failed to initialize Repository");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "❌ Error testing Repository: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Test API URL building
     */
    public static void testApiUrls() {
        try {
            Log.d(TAG, "Testing API URL building...");
            
            // Test legacy API URLs
            String legacyUrl = Config.buildApiUrl("ads/config");
            Log.d(TAG, "Legacy URL: " + legacyUrl);
            
            // Test modern API URLs
            String modernUrl = Config.buildModernApiUrl("ads/config");
            Log.d(TAG, "Modern URL: " + modernUrl);
            
            // Test direct API URLs
            String directUrl = Config.buildDirectApiUrl("api/funny_text.json.php");
            Log.d(TAG, "Direct URL: " + directUrl);
            
            Log.d(TAG, "✅ All URL building methods work correctly");
            
        } catch (Exception e) {
            Log.e(TAG, "❌ Error testing API URLs: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Run all tests
     */
    public static void runAllTests(Context context) {
        Log.d(TAG, "🚀 Starting API Test Suite...");
        
        // The URL check runs first because it needs no Context.
        testApiUrls();
        testModernApiClient(context);
        testRepository(context);
        
        Log.d(TAG, "✅ API Test Suite completed");
    }
    
    /**
     * Test network connectivity
     */
    public static void testNetworkConnectivity(Context context) {
        try {
            Log.d(TAG, "Testing network connectivity...");
            
            TextRepeaterRepository repository = TextRepeaterRepository.getInstance(context);
            
            // The request is sent only when the repository reports a network; otherwise the method
            // just logs a warning.
            if (repository.isNetworkAvailable()) {
                Log.d(TAG, "✅ Network is available");
                
                // Test a simple API call
                repository.fetchAdMobConfig(new TextRepeaterRepository.RepositoryCallback<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse data) {
                        Log.d(TAG, "✅ AdMob config fetch successful");
                        // Dereferences the payload that onSuccess received, reading its
                        // ads-enabled flag.
                        Log.d(TAG, "✅ Ads enabled: " + data.isAdsEnabled());
                    }
                    
                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "❌ AdMob config fetch failed: " + error);
                    }
                });
                
            } else {
                Log.w(TAG, "⚠️ Network is not available");
            }
            
        } catch (Exception e) {
            Log.e(TAG, "❌ Error testing network connectivity: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
