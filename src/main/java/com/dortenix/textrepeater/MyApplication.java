/*
 * Application setup that runs once per process before any screen. It builds the shared dynamic
 * database helper and the app open ad manager, and keeps the manager's ad unit id in step with the
 * ad config preferences. It then, in debug mode only, runs the API checks, starts the content sync
 * and registers the device. The sync writes server categories and messages into the dynamic store.
 * Messages whose category maps to the romantic, sad or funny table also go into the matching
 * legacy table.
 */
package com.dortenix.textrepeater;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.dortenix.textrepeater.models.Category;
import com.dortenix.textrepeater.models.TextContentResponse;
import com.dortenix.textrepeater.models.TextMessage;
import com.dortenix.textrepeater.repository.TextRepeaterRepository;
import com.dortenix.textrepeater.utils.ApiTestHelper;

/**
 * Holds the app-wide database helper and app open ad manager, starts the ads, syncs the message
 * content from the server and registers the device.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    private DynamicDatabaseHelper dynamicDatabaseHelper;
    private AppOpenAdManager appOpenAdManager;
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener adConfigListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so the sync callback and any caller of getDynamicDatabaseHelper find it
        // set.
        dynamicDatabaseHelper = new DynamicDatabaseHelper(this);

        // Ads are initialised before the app open manager is created and given its unit id.
        AdsHelper.initializeAds(this);
        appOpenAdManager = new AppOpenAdManager(this);
        // ApiClient saves the app open unit id here; hand each new value to the manager.
        SharedPreferences adConfig = getSharedPreferences(Config.PREFS_ADMOB_CONFIG, MODE_PRIVATE);
        // Seeds the manager with the value saved so far; an empty string is passed when nothing
        // has been saved yet.
        appOpenAdManager.setAppOpenAdUnitId(adConfig.getString(Config.PREF_APP_OPEN_AD_ID, ""));
        adConfigListener = (prefs, key) -> {
            // Changes to other keys in the same preferences file are ignored.
            if (Config.PREF_APP_OPEN_AD_ID.equals(key)) {
                appOpenAdManager.setAppOpenAdUnitId(prefs.getString(key, ""));
            }
        };
        adConfig.registerOnSharedPreferenceChangeListener(adConfigListener);

        if (Config.isDebugMode()) {
            ApiTestHelper.runAllTests(this);
        }
        syncTextContent();
        new UserRegistrationHelper(this).registerUser();
    }

    /**
     * Stores the server's categories and messages; the romantic, sad and funny messages also go
     * into the legacy tables.
     */
    private void syncTextContent() {
        TextRepeaterRepository.getInstance(this).fetchTextContent(
                new TextRepeaterRepository.RepositoryCallback<TextContentResponse>() {
                    @Override
                    public void onSuccess(TextContentResponse data) {
                        // Categories are stored before messages, so each message's category
                        // already exists when the message is written.
                        for (Category category : data.getCategories()) {
                            dynamicDatabaseHelper.insertOrUpdateCategory(category);
                        }
                        DatabaseHelper legacyDatabaseHelper = new DatabaseHelper(MyApplication.this);
                        // A single Category is reused as a scratch object only to turn each
                        // message's category name into a table name; it is never stored.
                        Category category = new Category();
                        for (TextMessage message : data.getMessages()) {
                            // The numeric server id is stored as text, and the same string keys
                            // both the dynamic and the legacy insert.
                            String serverId = String.valueOf(message.getId());
                            dynamicDatabaseHelper.insertOrUpdateMessage(serverId, message.getMessage(), message.getCategoryName());
                            category.setName(message.getCategoryName());
                            // A table name other than these three matches no case, so that message
                            // is kept only in the dynamic store.
                            switch (category.getTableName()) {
                                case "romanticTable":
                                    legacyDatabaseHelper.insertOrUpdateDataRomantic(serverId, message.getMessage());
                                    break;
                                case "sadTable":
                                    legacyDatabaseHelper.insertOrUpdateDataSad(serverId, message.getMessage());
                                    break;
                                case "funnyTable":
                                    legacyDatabaseHelper.insertOrUpdateDataFunny(serverId, message.getMessage());
                                    break;
                            }
                        }
                        // The counts are read back from the database after all the writes, so they
                        // include rows stored by earlier runs.
                        Log.d(TAG, "Content synced: " + dynamicDatabaseHelper.getCategoryCount() + " categories, "
                                + dynamicDatabaseHelper.getTotalMessageCount() + " messages");
                    }

                    @Override
                    public void onError(String error) {
                        // On failure nothing is written, and the data already on the device stays
                        // as it was.
                        Log.e(TAG, "Content sync failed: " + error);
                    }
                });
    }

    public DynamicDatabaseHelper getDynamicDatabaseHelper() {
        return dynamicDatabaseHelper;
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }
}
