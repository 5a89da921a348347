/*
 * Builds one Retrofit ApiService for the process, on Config.BASE_URL, over an OkHttp client that
 * caches responses on disk and times out connects and reads after Config.API_TIMEOUT milliseconds.
 * Gson maps snake_case JSON keys to camelCase fields, and back. Callers get the service through
 * getInstance(context).getApiService(). The cache methods inspect or empty the same Cache object
 * that the client writes to. Cache I/O failures are logged and never thrown.
 */
package com.dortenix.textrepeater.network;

import android.content.Context;
import android.util.Log;

import com.dortenix.textrepeater.Config;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide Retrofit client on Config.BASE_URL, with an OkHttp cache in the app's cache folder.
 * JSON keys are snake_case.
 */
public class ModernApiClient {
    private static final String TAG = "ModernApiClient";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps on disk before it evicts entries.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static ModernApiClient instance;

    private final Cache cache;
    private final ApiService apiService;

    private ModernApiClient(Context context) {
        // The application context is used so that the process-wide instance never holds the
        // Activity that happened to create it; responses go to http_cache under the app's cache
        // folder.
        cache = new Cache(new File(context.getApplicationContext().getCacheDir(), "http_cache"), CACHE_SIZE);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(Config.API_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Config.API_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()))
                .build()
                .create(ApiService.class);
    }

    /**
     * Lazy, synchronized singleton: only the first caller's context is used, and later contexts
     * are ignored until the static instance is reset.
     */
    public static synchronized ModernApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ModernApiClient(context);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public boolean isCacheAvailable() {
        // Reports only whether the cache folder exists on disk, not whether it holds any entries.
        return cache.directory().exists();
    }

    public long getCacheSize() {
        try {
            return cache.size();
        } catch (IOException e) {
            Log.e(TAG, "Cache size unknown: " + e.getMessage());
            // A failed read reports 0, the same value as an empty cache.
            return 0;
        }
    }

    public void clearCache() {
        try {
            // Removes every stored response; on an I/O error the cache may be partly cleared and
            // the caller is not told.
            cache.evictAll();
        } catch (IOException e) {
            Log.e(TAG, "Error clearing cache: " + e.getMessage());
        }
    }
}
