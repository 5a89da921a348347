/*
 * Generates a string of random characters of a length the user types, drawn from the character
 * sets whose boxes are checked. The result shows in a text view, and copy and share rows act on
 * that shown text. A toolbar menu item clears the input and the result, and the navigation button
 * or Back returns to MainActivity.
 */
package com.dortenix.textrepeater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds random text of a chosen length from the checked character sets, with copy and share.
 */
public class Random_Text_Activity extends AppCompatActivity {

    static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    static final String DIGITS = "0123456789";
    static final String SPECIAL = "!@#$%^&*()-_=+[]{};:,.<>/?";
    /**
     * Every emoji here is a surrogate pair or a single char in UTF-16. The code-point split later
     * keeps each one whole.
     */
    static final String EMOJIS = "😀😂😍🥰😎🤔😢😡👍🙏🔥🎉💖🌸⭐🍕🚀🌈";

    MaterialToolbar random_MaterialToolbar;
    EditText random_editEnterText;
    CheckBox checkBoxAlphabet, checkBoxDigit, checkBoxSpecial, checkBoxAscii, checkBoxEmoji;
    Button random_ButtonGenerate;
    TextView random_Display;
    ConstraintLayout random_Copy_share_Layout, random_LayoutCopy, random_LayoutShare;
    /**
     * SecureRandom picks each character index.
     */
    private final SecureRandom random = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_random_text);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Same night mode key and file as the onboarding screen.
        SharedPreferences preferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        boolean isNightMode = preferences.getBoolean("nightMode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        random_MaterialToolbar = findViewById(R.id.random_MaterialToolbar);
        random_editEnterText = findViewById(R.id.random_editEnterText);
        checkBoxAlphabet = findViewById(R.id.checkBoxAlphabet);
        checkBoxDigit = findViewById(R.id.checkBoxDigit);
        checkBoxSpecial = findViewById(R.id.checkBoxSpecial);
        checkBoxAscii = findViewById(R.id.checkBoxAscii);
        checkBoxEmoji = findViewById(R.id.checkBoxEmoji);
        random_ButtonGenerate = findViewById(R.id.random_ButtonGenerate);
        random_Display = findViewById(R.id.random_Display);
        random_Copy_share_Layout = findViewById(R.id.random_Copy_share_Layout);
        random_LayoutCopy = findViewById(R.id.random_LayoutCopy);
        random_LayoutShare = findViewById(R.id.random_LayoutShare);

        random_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        random_MaterialToolbar.setNavigationOnClickListener(v -> backToHome());
        // Returns true for every menu item, marking it handled even when it is not clear_Data.
        random_MaterialToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.clear_Data) {
                random_editEnterText.setText("");
                random_Display.setText("");
                random_Copy_share_Layout.setVisibility(View.GONE);
                Toast.makeText(this, "Cleared", Toast.LENGTH_SHORT).show();
            }
            return true;
        });

        random_ButtonGenerate.setOnClickListener(v -> generateRandomText());
        random_LayoutCopy.setOnClickListener(v -> {
            String text = random_Display.getText().toString();
            // Reads the shown text, so nothing can be copied before a generate or after a clear.
            if (text.isEmpty()) {
                Toast.makeText(this, "No text to copy!", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("random_text", text));
            Toast.makeText(this, "Text copied to clipboard!", Toast.LENGTH_SHORT).show();
        });
        random_LayoutShare.setOnClickListener(v -> {
            String text = random_Display.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(this, "No text to share!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Shows the system chooser each time so the user picks the target app.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        });
    }

    /**
     * The length counts characters, an emoji being one. Empty, non-numeric or out-of-range
     * lengths, or no chosen set, show a toast and generate nothing.
     */
    private void generateRandomText() {
        String lengthText = random_editEnterText.getText().toString().trim();
        if (TextUtils.isEmpty(lengthText)) {
            Toast.makeText(this, "Please enter a length", Toast.LENGTH_SHORT).show();
            return;
        }
        int length;
        try {
            // Input such as "abc", or a number beyond int range like "99999999999", throws here
            // and shows the invalid-length toast.
            length = Integer.parseInt(lengthText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid length value", Toast.LENGTH_SHORT).show();
            return;
        }
        // Allows 1 to 5000 inclusive, so "0" and "-3" are rejected after they parse.
        if (length <= 0 || length > 5000) {
            Toast.makeText(this, "Length must be between 1 and 5,000", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuilder chosen = new StringBuilder();
        if (checkBoxAlphabet.isChecked()) chosen.append(ALPHABET);
        if (checkBoxDigit.isChecked()) chosen.append(DIGITS);
        if (checkBoxSpecial.isChecked()) chosen.append(SPECIAL);
        // Adds the printable ASCII range 33 to 126, which is 94 characters. Space and control
        // codes are excluded.
        if (checkBoxAscii.isChecked()) {
            for (char c = 33; c < 127; c++) chosen.append(c);
        }
        if (checkBoxEmoji.isChecked()) chosen.append(EMOJIS);
        // Only an empty pool stops here. Checked sets that overlap still count.
        if (chosen.length() == 0) {
            Toast.makeText(this, "Please select at least one option", Toast.LENGTH_SHORT).show();
            return;
        }

        // A set is not deduplicated, so overlapping boxes weight some characters. With Alphabet
        // and ASCII both checked, the pool has 52 + 94 = 146 entries, and each letter appears
        // twice, making it twice as likely as a digit.
        List<String> characters = new ArrayList<>();
        // Splits by code point rather than char, so each emoji becomes one entry and a surrogate
        // pair is never split in half.
        chosen.codePoints().forEach(cp -> characters.add(new String(Character.toChars(cp))));
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each of the length picks is uniform over the pool. With digits only and length 4,
            // every pick is one of 10 entries, giving a result such as "0371".
            result.append(characters.get(random.nextInt(characters.size())));
        }
        random_Display.setText(result.toString());
        // The copy and share row appears only after a successful generation.
        random_Copy_share_Layout.setVisibility(View.VISIBLE);
    }

    private void backToHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        backToHome();
        super.onBackPressed();
    }
}
