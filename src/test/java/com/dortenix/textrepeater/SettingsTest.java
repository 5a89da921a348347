/*
 * Checks Settings_Activity and night mode. The night switch stores nightMode in nightModePrefs and
 * sets the AppCompatDelegate default mode at once. Every listed screen applies the saved mode when
 * it is created. The About Us row opens a dialog showing the version. The contact, privacy, rate
 * and share rows each start the expected intent.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: settings. */
public class SettingsTest extends AppTest {

    @Test
    public void theNightSwitchSavesAndAppliesTheMode() {
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        SwitchCompat nightSwitch = settings.findViewById(R.id.nightSwitch);
        // With fresh preferences the switch starts off.
        assertEquals(false, nightSwitch.isChecked());
        nightSwitch.setChecked(true);
        // Checked straight after setChecked, with no idle, so the switch must save and apply the
        // mode synchronously.
        assertTrue(app().getSharedPreferences("nightModePrefs", 0).getBoolean("nightMode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        nightSwitch.setChecked(false);
        assertEquals(false, app().getSharedPreferences("nightModePrefs", 0).getBoolean("nightMode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void everyScreenAppliesTheSavedNightMode() {
        // Saved once before the loop, so each screen must read it for itself.
        app().getSharedPreferences("nightModePrefs", 0).edit().putBoolean("nightMode", true).apply();
        Class<?>[] screens = {Splash_Screen.class, Navigation_Activity.class, MainActivity.class, Text_Repeat.class,
                Message_Activity.class, Text_to_Imoji_Activity.class, Stylish_Font_Activity.class, Emoji_Art.class,
                Decoration_Text_Activity.class, Random_Text_Activity.class, Blank_Text_Activity.class, Settings_Activity.class};
        for (Class<?> screen : screens) {
            // Reset before each screen, so a screen that does not apply the saved mode fails with
            // its own name in the message.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Only create() is run, so the mode must already be applied during onCreate.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).create();
            assertEquals(screen.getSimpleName(), AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void aboutUsShowsTheVersionAndTheRowsOpenTheirIntents() {
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        settings.findViewById(R.id.constraintLayout_About_Us).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The text must match exactly: the app name, "v" and the version, then the code in
        // parentheses.
        assertEquals("Text Repeater v3.9.1 (3)", ((TextView) about.findViewById(R.id.textView)).getText().toString());
        about.findViewById(R.id.dialog_Dismis_Button).performClick();
        assertTrue(!about.isShowing());

        settings.findViewById(R.id.constraintLayout_Contact).performClick();
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // intent that row started.
        Intent contact = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        settings.findViewById(R.id.constraintLayout_Privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.constraintLayout_Rate_Us).performClick();
        // The rating link must end with the package id of the app.
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().endsWith("id=" + Config.APP_PACKAGE));
        settings.findViewById(R.id.constraintLayout_Share).performClick();
        // Share goes through a chooser, and the actual share intent is carried as its
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Config.APP_PACKAGE));
    }
}
