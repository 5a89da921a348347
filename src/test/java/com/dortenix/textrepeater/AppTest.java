package com.dortenix.textrepeater;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests, run by AppRunner with the admin API stand-in. The app's process-wide
 * singletons are dropped after each test, as a new process would start without them.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    static final Path DATA = Paths.get("target/adminapi/data.json");
    static final Path STATE = Paths.get("target/adminapi/state.json");

    static void resetData() throws IOException {
        Files.copy(Paths.get("stubs/server/data.json"), DATA, StandardCopyOption.REPLACE_EXISTING);
    }

    static void editData(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        edit.accept(data);
        Files.write(DATA, data.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject serverState() throws IOException {
        return Files.exists(STATE) ? JsonParser.parseString(Files.readString(STATE)).getAsJsonObject() : new JsonObject();
    }

    static String deviceId() {
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the stand-in recorded, in the given list of its state, a post of this device with these values. */
    static boolean recorded(String list, Map<String, String> values) {
        try {
            for (JsonElement item : serverState().getAsJsonArray(list)) {
                JsonObject posted = item.getAsJsonObject();
                if (posted.get("device_id").getAsString().equals(deviceId()) && values.entrySet().stream()
                        .allMatch(v -> posted.has(v.getKey()) && posted.get(v.getKey()).getAsString().equals(v.getValue()))) {
                    return true;
                }
            }
            return false;
        } catch (IOException | RuntimeException e) {
            return false; // not written yet, or being written
        }
    }

    /** Whether the app has logged this message. */
    static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Runs what the main looper has due in the next 100 ms. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper, its clock moving on, until the condition holds (or fails after 20 s). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Waits until the start-up content sync has stored all the stand-in's messages. */
    static void waitForSync() throws IOException {
        int messages = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject().getAsJsonArray("messages").size();
        waitFor("content sync", () -> app().getDynamicDatabaseHelper().getTotalMessageCount() == messages);
    }

    /** The activity that the given one started next, checked to be of the expected type. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the row's item and then the Copy card of the sheet that opens, as the list adapters do. */
    static void copyFromSheet(View item, int clickableId) {
        item.findViewById(clickableId).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cardViewCopy).performClick();
        assertFalse(sheet.isShowing());
    }

    /** Taps the toolbar's Clear item. */
    static void clear(Activity screen, int toolbarId) {
        ((Toolbar) screen.findViewById(toolbarId)).getMenu().performIdentifierAction(R.id.clear_Data, 0);
    }

    @After
    public void dropSingletons() throws Exception {
        AdsHelper.cleanup();
        for (Class<?> c : new Class<?>[]{ApiClient.class, com.dortenix.textrepeater.repository.TextRepeaterRepository.class,
                com.dortenix.textrepeater.network.ModernApiClient.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        resetData();
    }
}
