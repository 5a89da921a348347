/*
 * Exercises both API paths against the admin API server: ApiClient's callbacks for maintenance, ad
 * config, settings and app config, and the repository's Retrofit calls. Each test edits the
 * server's data file through editData to reach a case. It then polls with waitFor until the async
 * callback has stored something in an AtomicReference. Outcomes become short strings, "ok" or the
 * error text, so one assertEquals checks both result and message. Saved values are read back from
 * the app_config and admob_config preferences.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dortenix.textrepeater.models.AdConfigResponse;
import com.dortenix.textrepeater.models.TextContentResponse;
import com.dortenix.textrepeater.models.UserRegistrationRequest;
import com.dortenix.textrepeater.models.UserRegistrationResponse;
import com.dortenix.textrepeater.repository.TextRepeaterRepository;
import com.dortenix.textrepeater.utils.ApiTestHelper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** Job 17: the API calls, through ApiClient (Volley) and the repository (Retrofit). */
public class ApiTest extends AppTest {

    /**
     * Folds the callback's two values into one string, for example "true:Upgrading", or "false:"
     * when the mode is off with an empty message.
     */
    private static String maintenance() {
        AtomicReference<String> result = new AtomicReference<>();
        ApiClient.getInstance(app()).checkMaintenanceStatus((on, message) -> result.set(on + ":" + message));
        // The check answers asynchronously, so the main looper is run until the callback has set a
        // value.
        waitFor("the maintenance check", () -> result.get() != null);
        return result.get();
    }

    /** Runs one repository call and returns "ok", with its data in the holder, or the error. */
    private static <T> String call(java.util.function.Consumer<TextRepeaterRepository.RepositoryCallback<T>> request,
                                   AtomicReference<T> data) {
        // Holds "ok" on success or the error text; it stays null until either callback fires, and
        // waitFor polls exactly that.
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new TextRepeaterRepository.RepositoryCallback<T>() {
            @Override
            public void onSuccess(T value) {
                // The data is stored before result is set, so once waitFor sees a result the
                // caller's holder is already filled.
                data.set(value);
                result.set("ok");
            }

            @Override
            public void onError(String error) {
                result.set(error);
            }
        });
        waitFor("the repository", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void maintenanceIsReadAndFallsBackToOffWhenTheCheckFails() throws Exception {
        // With the data file as copied, maintenance is expected off with an empty message. After
        // the settings object is removed, the same "false:" answer is expected, the fallback when
        // the check fails.
        assertEquals("false:", maintenance());
        editData(data -> {
            data.getAsJsonObject("settings").addProperty("maintenance_mode", true);
            data.getAsJsonObject("settings").addProperty("maintenance_message", "Upgrading");
        });
        assertEquals("true:Upgrading", maintenance());
        editData(data -> data.remove("settings"));
        assertEquals("false:", maintenance());
    }

    @Test
    public void adConfigIsSavedForTheAdsAndItsFlagsFollowTheirDefaults() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // One callback serves four fetches; result is cleared before each, so waitFor waits for
        // the new answer rather than seeing the previous one.
        ApiClient.AdMobConfigCallback callback = new ApiClient.AdMobConfigCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                result.set("ok:" + config.optString("banner_id"));
            }

            @Override
            public void onError(String error) {
                result.set(error);
            }
        };
        ApiClient.getInstance(app()).fetchAdMobConfig(callback);
        waitFor("the ad config", () -> result.get() != null);
        assertEquals("ok:stand-in-banner", result.get());
        // Mode 0 is Context.MODE_PRIVATE; the ad units and flags are expected to be written here
        // as well as handed to the callback.
        SharedPreferences prefs = app().getSharedPreferences("admob_config", 0);
        assertEquals("stand-in-app-open", prefs.getString("app_open_ad_id", ""));
        assertEquals("stand-in-interstitial", prefs.getString("interstitial_ad_id", ""));
        assertTrue(prefs.getBoolean("test_mode", false));
        assertTrue(prefs.getBoolean("admob_enabled", false));

        editData(data -> {
            data.getAsJsonObject("ads").remove("is_active");
            data.getAsJsonObject("ads").remove("test_mode");
        });
        result.set(null);
        ApiClient.getInstance(app()).fetchAdMobConfig(callback);
        waitFor("the ad config without flags", () -> result.get() != null);
        // With is_active and test_mode removed, admob_enabled is expected to default to true and
        // test_mode to false; the opposite getBoolean defaults make a missing key fail the check.
        assertTrue(prefs.getBoolean("admob_enabled", false));
        assertEquals(false, prefs.getBoolean("test_mode", true));

        editData(data -> data.remove("ads"));
        result.set(null);
        ApiClient.getInstance(app()).fetchAdMobConfig(callback);
        waitFor("the ad config without data", () -> result.get() != null);
        // With no ads entry the response has no data key, and the text expected is the JSONObject
        // lookup message behind a "Parse error: " prefix.
        assertEquals("Parse error: No value for data", result.get());

        editData(data -> data.addProperty("ads", "broken"));
        result.set(null);
        ApiClient.getInstance(app()).fetchAdMobConfig(callback);
        waitFor("the failed ad config", () -> result.get() != null);
        // An ads value of the wrong type is expected to fail at the HTTP level, reported with a
        // "Network error: " prefix.
        assertTrue(result.get(), result.get().startsWith("Network error: "));
    }

    @Test
    public void settingsAndAppConfigAreSavedWithTheirTypesAndASettingOfTheWrongShapeIsSkipped() throws Exception {
        // force_update becomes an array, a shape a boolean setting cannot take. The assertions
        // below expect it to be skipped while the other settings are still saved.
        editData(data -> data.getAsJsonObject("settings").add("force_update", new com.google.gson.JsonArray()));
        AtomicReference<JSONObject> settings = new AtomicReference<>();
        ApiClient.getInstance(app()).fetchAppSettings(new ApiClient.SettingsCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                settings.set(data);
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor("the settings", () -> settings.get() != null);
        SharedPreferences prefs = app().getSharedPreferences("app_config", 0);
        assertEquals("3.9.1", prefs.getString("app_version", ""));
        assertEquals("1.0.0", prefs.getString("min_supported_version", ""));
        assertEquals(false, prefs.getBoolean("maintenance_mode", true));
        assertEquals(false, prefs.contains("force_update"));

        AtomicReference<JSONObject> config = new AtomicReference<>();
        ApiClient.getInstance(app()).fetchAppConfig(new ApiClient.ConfigCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                config.set(data);
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor("the app config", () -> config.get() != null);
        assertEquals("Text Repeater", prefs.getString("app_name", ""));
        assertEquals("1.0.0", prefs.getString("min_version", ""));
        assertTrue(prefs.getBoolean("admob_enabled", false));
        // config_last_updated is expected to be a timestamp written when the config is saved, so
        // any positive value passes.
        assertTrue(prefs.getLong("config_last_updated", 0) > 0);
    }

    @Test
    public void theRepositoryAnswersFromTheServerAndReportsItsErrors() throws Exception {
        TextRepeaterRepository repository = TextRepeaterRepository.getInstance(app());
        AtomicReference<AdConfigResponse> ads = new AtomicReference<>();
        assertEquals("ok", call(repository::fetchAdMobConfig, ads));
        assertEquals("stand-in-banner", ads.get().getBannerId());
        assertTrue(ads.get().isAdsEnabled());
        assertTrue(ads.get().isTestModeEnabled());

        AtomicReference<TextContentResponse> content = new AtomicReference<>();
        assertEquals("ok", call(repository::fetchTextContent, content));
        // Index 3 is the fourth category, whose sort order is 4. Message 6 names its category in
        // lower case ("good morning"), while the category's display name is "Good Morning".
        assertEquals(4, content.get().getCategories().size());
        assertEquals("Good Morning", content.get().getCategories().get(3).getDisplayName());
        assertEquals(4, content.get().getCategories().get(3).getSortOrder());
        assertEquals("good morning", content.get().getMessages().get(6).getCategoryName());

        AtomicReference<UserRegistrationResponse> user = new AtomicReference<>();
        // Arguments in order: device id, empty FCM token, app version, Android version, device
        // model.
        UserRegistrationRequest request = new UserRegistrationRequest("repo-device", "", "3.9.1", "15", "Robolectric");
        assertEquals("ok", call(callback -> repository.registerUser(request, callback), user));
        assertTrue(user.get().getUserId() > 0);
        // A null device id is expected to fail with the server's own message passed through
        // unchanged by the repository.
        assertEquals("device_id is required", call(callback -> repository.registerUser(
                new UserRegistrationRequest(null, "", "3.9.1", "15", "Robolectric"), callback), user));

        editData(data -> data.addProperty("ads", "broken"));
        // The repository is expected to turn the failed ad config into "Failed to fetch AdMob
        // config: " followed by the HTTP status, here 400.
        assertEquals("Failed to fetch AdMob config: 400", call(repository::fetchAdMobConfig, ads));
    }

    @Test
    public void apiTestHelperFetchesTheAdConfigThroughTheRepository() {
        ApiTestHelper.runAllTests(app());
        ApiTestHelper.testNetworkConnectivity(app());
        // The helper's work is async; only its log line shows that the ad config reached it with
        // ads enabled.
        waitFor("the helper's fetch", () -> logged("✅ Ads enabled: true"));
    }
}
