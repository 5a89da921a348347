/*
 * Builds a run of commas whose count the user enters (1 to 5,000), with an optional newline after
 * each, shows it, and lets the user copy or share it. onCreate applies the saved night-mode flag,
 * binds the views and wires every listener. The Repeat button calls generateBlankText, which
 * validates the limit, builds the text on a worker thread and posts it back to the main looper for
 * display. The copy and share handlers read whatever the display holds at click time and pass it
 * to blankToClipboard or blankShareText, each of which enforces its own length cap.
 */
package com.dortenix.textrepeater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;

public class Blank_Text_Activity extends AppCompatActivity {

    MaterialToolbar blank_MaterialToolbar;
    ConstraintLayout blank_layout_Copy_Share, blankLayout_Copy, blankLayout_Share;
    EditText blank_editEnterlimit;
    AppCompatCheckBox blank_New_Line;
    Button blank_buttonRepeat;
    TextView blank_Display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_blank_text);
        // Pads the root view by the system bar insets so that, with edge-to-edge on, content is
        // not drawn under the status or navigation bars; the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        /*
        NIGHT MODE CODE START HERE
         */
        SharedPreferences preferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        // The flag lives in the "nightModePrefs" file and defaults to light mode when it was never
        // saved; setDefaultNightMode applies to the whole app, not only this screen.
        boolean isNightMode = preferences.getBoolean("nightMode", false);

        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        /*
        initializing views
         */
        blank_MaterialToolbar = findViewById(R.id.blank_MaterialToolbar);
        blank_layout_Copy_Share = findViewById(R.id.blank_layout_Copy_Share);
        blankLayout_Copy = findViewById(R.id.blankLayout_Copy);
        blankLayout_Share = findViewById(R.id.blankLayout_Share);
        blank_editEnterlimit = findViewById(R.id.blank_editEnterlimit);
        blank_New_Line = findViewById(R.id.blank_New_Line);
        blank_buttonRepeat = findViewById(R.id.blank_buttonRepeat);
        blank_Display = findViewById(R.id.blank_Display);
        /*
        here you return to main activity
         */
        blank_MaterialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Blank_Text_Activity.this, MainActivity.class));
                finish();
            }
        });

        blank_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);

        blank_MaterialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Only the clear item has an action, but true is returned for every item, marking
                // each click as handled.
                if (id == R.id.clear_Data) {
                    // Hiding the copy/share row and resetting the display, limit and checkbox
                    // returns the screen to its first state; the row reappears only after a valid
                    // Repeat.
                    blank_layout_Copy_Share.setVisibility(View.GONE);
                    blank_Display.setText("");
                    blank_editEnterlimit.setText("");
                    blank_New_Line.setChecked(false);
                    Toast.makeText(Blank_Text_Activity.this, "Cleared", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        blank_buttonRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateBlankText();
            }
        });
        /*
        Here Copy start
         */
        blankLayout_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so a click before the worker thread posts its
                // result copies the earlier or empty text, which blankToClipboard rejects with a
                // toast.
                String text = blank_Display.getText().toString();
                blankToClipboard(text);
            }
        });
        /*
        here copy end
         */
        /*
        here share start
         */
        blankLayout_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = blank_Display.getText().toString();
                blankShareText(text);
            }
        });
        /*
        here share end
         */

    }

    /**
     * Behaves like the toolbar's navigation icon: it opens MainActivity and finishes this screen
     * before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    /**
     * Each failed check shows a toast and returns before anything else changes. An empty field,
     * text such as "abc", or a number outside int range such as "99999999999" (parseInt throws)
     * are rejected by the first two checks, and "-5" or "0" by the range check; "+5" parses as 5
     * and is accepted.
     */
    private void generateBlankText() {
        String limitText = blank_editEnterlimit.getText().toString();
        if (TextUtils.isEmpty(limitText)) {
            Toast.makeText(this, "Please enter a limit", Toast.LENGTH_SHORT).show();
            return;
        }

        int limit;
        try {
            limit = Integer.parseInt(limitText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid limit value", Toast.LENGTH_SHORT).show();
            return;
        }

        if (limit <= 0 || limit > 5000) {
            Toast.makeText(this, "Limit must be between 1 and 5,000", Toast.LENGTH_SHORT).show();
            return;
        }

        // Use a separate thread for heavy operation
        new Thread(() -> {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < limit; i++) {
                result.append(",");
                if (blank_New_Line.isChecked()) {
                    result.append("\n");
                }
            }

            // Update UI on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                blank_Display.setText(result.toString());
            });
        }).start();

        // This runs as soon as the thread starts, so the copy/share row can appear before the text
        // has been posted.
        blank_layout_Copy_Share.setVisibility(View.VISIBLE);
    }
    /*
        here method for copy start
         */
    private void blankToClipboard(String text) {
        if (text.isEmpty()) {
            Toast.makeText(this, "No text to copy!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (text.length() > 100000) {
            Toast.makeText(this, "Text too long to copy (Max 100k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text_to_emoji", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Text copied to clipboard!", Toast.LENGTH_SHORT).show();
    }
        /*
        here method for copy end
         */

    /*
        here method for share start
         */
    private void blankShareText(String text) {
        if (text.isEmpty()) {
            Toast.makeText(this, "No text to share!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (text.length() > 50000) {
            Toast.makeText(this, "Text too long to share (Max 50k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    /*
        here method for share end
         */
}
