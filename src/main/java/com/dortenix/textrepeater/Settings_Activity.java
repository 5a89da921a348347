/*
 * The settings screen: a night mode switch that saves its state and applies it at once, an About
 * Us dialog, and rows that open an email app, the privacy page, the store listing and a share
 * sheet. The store link is built from the app package, and the share text combines it with the app
 * name. The toolbar's navigation button and Back both return to MainActivity.
 */
package com.dortenix.textrepeater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Night mode switch, the About Us dialog and the contact, privacy, rate and share rows.
 */
public class Settings_Activity extends AppCompatActivity {

    private static final String CONTACT_EMAIL = "support@example.com";
    private static final String PRIVACY_URL = "https://example.com/privacy";
    /**
     * The store listing URL is built from the package name, so it follows Config.APP_PACKAGE.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + Config.APP_PACKAGE;

    MaterialToolbar materialToolbar;
    SwitchCompat nightSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_settings);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        SharedPreferences sharedPreferences = getSharedPreferences(Config.PREFS_NIGHT_MODE, MODE_PRIVATE);
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        // Applies the saved mode when the screen opens; it is off when nothing has been saved.
        AppCompatDelegate.setDefaultNightMode(isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        materialToolbar = findViewById(R.id.materialToolbar);
        materialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        materialToolbar.setNavigationOnClickListener(v -> backToHome());

        nightSwitch = findViewById(R.id.nightSwitch);
        // The switch is set before its listener is attached, so setting the starting state neither
        // writes the preference nor changes the mode again.
        nightSwitch.setChecked(isNightMode);
        nightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saves the choice before applying it. Changing the default night mode can recreate
            // open activities, and they read this preference in onCreate.
            sharedPreferences.edit().putBoolean("nightMode", isChecked).apply();
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        ConstraintLayout constraintLayout_About_Us = findViewById(R.id.constraintLayout_About_Us);
        ConstraintLayout constraintLayout_Contact = findViewById(R.id.constraintLayout_Contact);
        ConstraintLayout constraintLayout_Privacy = findViewById(R.id.constraintLayout_Privacy);
        ConstraintLayout constraintLayout_Rate_Us = findViewById(R.id.constraintLayout_Rate_Us);
        ConstraintLayout constraintLayout_Share = findViewById(R.id.constraintLayout_Share);

        constraintLayout_About_Us.setOnClickListener(v -> showAboutUsDialog());
        // ACTION_SENDTO with a mailto URI limits the targets to email apps.
        constraintLayout_Contact.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL))));
        constraintLayout_Privacy.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL))));
        constraintLayout_Rate_Us.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL))));
        constraintLayout_Share.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is "<app name>: <store URL>".
            shareIntent.putExtra(Intent.EXTRA_TEXT, Config.APP_NAME + ": " + STORE_URL);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        });
    }

    private void showAboutUsDialog() {
        // Inflated with no parent because the dialog supplies its own container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_about_us, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView textView = view.findViewById(R.id.textView);
        TextView textView_Email = view.findViewById(R.id.textView_Email);
        TextView textView_Website = view.findViewById(R.id.textView_Website);
        Button dialog_Dismis_Button = view.findViewById(R.id.dialog_Dismis_Button);
        // The version text comes from Config rather than being hard-coded in the layout.
        textView.setText(Config.getAppVersionInfo());
        textView_Email.setText(CONTACT_EMAIL);
        textView_Website.setText(PRIVACY_URL);
        // The lambda captures the dialog created just above, so dismiss acts on this dialog.
        dialog_Dismis_Button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void backToHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        backToHome();
        // backToHome has already started MainActivity and finished this screen before the default
        // back handling runs.
        super.onBackPressed();
    }
}
