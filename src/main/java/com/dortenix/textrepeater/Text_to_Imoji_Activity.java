/*
 * Turns the entered letters and digits into patterns drawn with one chosen emoji, one pattern per
 * character, built by PatternGenerator and shown in a TextView. The user picks the emoji from a
 * bottom-sheet grid, and the pick is stored only as the text of the select button, which the
 * generate step reads back. Copy and share act on whatever the display TextView currently holds.
 * The clear menu item resets the input, the display and the emoji pick. The saved night mode
 * preference is applied on each creation, as on the other screens.
 */
package com.dortenix.textrepeater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Text_to_Imoji_Activity extends AppCompatActivity {

    MaterialToolbar texttoImoji_MaterialToolbar;
    EditText emoji_editEnterText;
    Button select_Emoji_Button;
    TextView text_to_Emoji_Display;
    Button buttonEmoji;
    ConstraintLayout emoji_Copy_share_Layout;
    ConstraintLayout constraintLayoutEmoji_Copy;
    ConstraintLayout constraintLayout_Emoji_Share;
    TextView select_text_emoji;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_text_to_imoji);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Retrieve the night mode state from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        // Apply the appropriate day/night mode
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        texttoImoji_MaterialToolbar = findViewById(R.id.texttoImoji_MaterialToolbar);
        emoji_editEnterText = findViewById(R.id.emoji_editEnterText);
        select_Emoji_Button = findViewById(R.id.select_Emoji_Button);
        text_to_Emoji_Display = findViewById(R.id.text_to_Emoji_Display);
        buttonEmoji = findViewById(R.id.buttonEmoji);
        emoji_Copy_share_Layout = findViewById(R.id.emoji_Copy_share_Layout);
        constraintLayoutEmoji_Copy = findViewById(R.id.constraintLayoutEmoji_Copy);
        constraintLayout_Emoji_Share = findViewById(R.id.constraintLayout_Emoji_Share);


        select_text_emoji = findViewById(R.id.select_text_emoji);


        // MainActivity is started and this activity is finished, so this screen does not remain on
        // the back stack.
        texttoImoji_MaterialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emoji_BackToHome = new Intent(Text_to_Imoji_Activity.this, MainActivity.class);
                startActivity(emoji_BackToHome);
                finish();
            }
        });
        texttoImoji_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);

        texttoImoji_MaterialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.clear_Data) {
                    text_to_Emoji_Display.setText("");
                    emoji_editEnterText.setText("");
                    emoji_Copy_share_Layout.setVisibility(View.GONE);
                    // Sets the emoji button back to the smaller text size, since a pick raises it
                    // to 26. The listener returns false for every item, so no menu click is
                    // reported as handled.
                    select_Emoji_Button.setTextSize(16);
                    select_text_emoji.setText("Select Emoji");
                    select_Emoji_Button.setText("");

                }
                return false;
            }
        });


        select_Emoji_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmojiBottomSheet();
            }
        });


        buttonEmoji.setOnClickListener(v -> {
            // Clears the old result first, so a rejected attempt leaves the display empty.
            text_to_Emoji_Display.setText("");

            // Uppercasing happens before trimming, so PatternGenerator receives capital letters;
            // for example, "ab" is handled as 'A' then 'B'.
            String input = emoji_editEnterText.getText().toString().toUpperCase().trim();
            // The selected emoji is taken back from the button's text, which stays empty until a
            // grid pick, so generation is refused until one is made.
            String emoji = select_Emoji_Button.getText().toString().trim();

            if (input.isEmpty() || emoji.isEmpty()) {
                Toast.makeText(this, "Please provide both letters/Text and Emoji!", Toast.LENGTH_SHORT).show();
                return;
            }
            select_text_emoji.setText("");


            StringBuilder result = new StringBuilder();

            // Iterates over UTF-16 chars, so an emoji typed into the input splits into two
            // surrogate chars. Neither counts as a letter or digit, so each one adds its own
            // "Invalid character" line.
            for (char letter : input.toCharArray()) {
                // For example, "HI YO" gives patterns for H and I, a blank line, then patterns for
                // Y and O. Leading and trailing spaces were already trimmed.
                if (Character.isLetterOrDigit(letter)) { // Ensure valid input
                    String pattern = PatternGenerator.generatePattern(letter, emoji);
                    result.append(pattern).append("\n"); // New line for each letter
                } else if (letter == ' ') {  // Handle space to create a line between words
                    result.append("\n");  // Adds an empty line to separate words
                } else {
                    result.append("Invalid character: ").append(letter).append("\n");
                }
            }

            // The copy/share bar is shown only after a non-empty input and an emoji are present.
            text_to_Emoji_Display.setText(result.toString());
            emoji_Copy_share_Layout.setVisibility(View.VISIBLE);
        });


        constraintLayoutEmoji_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies what is currently on display, so after a clear the empty text triggers
                // the "No text to copy" toast.
                String text = text_to_Emoji_Display.getText().toString();
                TextCopyToClipboard(text);
            }
        });

        constraintLayout_Emoji_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = text_to_Emoji_Display.getText().toString();
                TextShareText(text);
            }
        });
    }

    @Override
    public void onBackPressed() {

        // MainActivity is started and this activity is finished before the default back handling
        // runs.
        startActivity(new Intent(Text_to_Imoji_Activity.this, MainActivity.class));
        finish();
        super.onBackPressed();

    }


    private void showEmojiBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // The layout is inflated without a parent; the bottom sheet then holds it as its content
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.emoji_dailog, null);
        bottomSheetDialog.setContentView(view);

        // Grid of selectable emojis
        GridView emojiGridView = view.findViewById(R.id.emoji_GridView);


        // The click handler indexes this array by grid position, so it relies on the adapter
        // showing the entries in array order.
        String[] emojis = {
                "\ud83e\udd23", "\ud83d\ude06", "\ud83d\ude04", "\ud83d\ude01", "\ud83d\ude03",
                "\ud83d\ude1d", "\ud83e\udd2a", "\ud83e\udd73", "\ud83d\ude0f", "\ud83d\ude0a", "\ud83d\ude02",
                "\ud83d\ude18", "\ud83d\ude17", "\ud83d\ude19", "\ud83d\ude1a", "\ud83d\ude0e", "\ud83e\udd14",
                "\ud83d\ude22", "\ud83d\ude21", "\ud83e\udd29", "\ud83d\ude07", "\ud83d\ude0b", "\ud83d\ude1c",
                "\ud83d\ude1d", "\ud83e\udd2a", "\ud83e\udd73", "\ud83d\ude0f", "\ud83d\ude43", "\ud83e\udd7a",
                "\ud83d\ude0c", "\ud83e\udd17", "\ud83e\udd2d", "\ud83e\udd2b", "\ud83d\ude0d", "\ud83e\udd70",
                "\u2764\ufe0f", "\ud83d\udc96", "\ud83d\udc95", "\ud83d\udc9e", "\ud83d\udc93", "\ud83d\udc97",
                "\ud83d\udc98", "\ud83d\udc9d", "\ud83d\udc9f", "\u2763\ufe0f", "\u2764\ufe0f\u200d\ud83d\udd25",
                "\u2764\ufe0f\u200d\ud83e\ude79", "\ud83d\udc8c", "\ud83d\udc69\u200d\u2764\ufe0f\u200d\ud83d\udc68",
                "\ud83d\udc94", "\ud83c\udf39", "\ud83d\udc90", "\ud83c\udf1e", "\ud83c\udf19", "\ud83c\udf38",
                "\ud83c\udf3a", "\ud83c\udf3b", "\ud83c\udf40", "\ud83c\udf0a", "\u26c4", "\ud83c\udf84",
                "\ud83c\udf4e", "\ud83c\udf55", "\ud83c\udf82", "\ud83c\udf69", "\ud83c\udf47", "\ud83c\udf49",
                "\ud83c\udf53", "\ud83c\udf52", "\ud83c\udf51", "\ud83c\udf4d", "\ud83e\udd6d", "\ud83e\udd5d",
                "\ud83e\udd51", "\ud83c\udf54", "\ud83c\udf5f", "\ud83c\udf2e", "\ud83e\udd57", "\ud83c\udf71",
                "\ud83c\udf5c", "\ud83c\udf66", "\ud83e\uddc1", "\ud83c\udf70", "\ud83e\udd67", "\ud83c\udf79",
                "\u2615", "\ud83c\udf6b", "\ud83c\udf6a", "\ud83c\udf7f", "\ud83c\udf2d", "\ud83e\udd6a",
                "\ud83c\udf81", "\ud83c\udf80", "\ud83c\udf89", "\u2728", "\ud83c\udf1f", "\ud83c\udf08", "\u26a1",
                "\ud83d\udd25", "\ud83d\udc8e", "\ud83d\udcf1"
        };

        // Create custom adapter
        EmojiGridAdapter adapter = new EmojiGridAdapter(this, emojis);
        emojiGridView.setAdapter(adapter);

        // Set item click listener
        emojiGridView.setOnItemClickListener((parent, view1, position, id) -> {
            // A given position always maps to the same entry, because the array is built fresh for
            // each dialog and never changes.
            String selectedEmoji = emojis[position];

            // Handle emoji selection
            select_Emoji_Button.setText(selectedEmoji);
            // The picked emoji is shown larger on the button; the clear menu item sets the size
            // back to 16.
            select_Emoji_Button.setTextSize(26);
            bottomSheetDialog.dismiss(); // Close the dialog
            // Empties the prompt label, which the clear menu item later restores.
            select_text_emoji.setText("");
        });


        bottomSheetDialog.show();
    }


    /**
     * Reports empty text through a toast instead of placing an empty clip. The 100000 limit counts
     * UTF-16 chars, so each emoji usually counts as two.
     */
    private void TextCopyToClipboard(String text) {
        if (text.isEmpty()) {
            Toast.makeText(this, "No text to copy!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check text length before copying
        if (text.length() > 100000) {
            Toast.makeText(this, "Text too long to copy (Max 100k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text_to_emoji", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Text copied to clipboard!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same empty check as copying, with a limit half as large.
     */
    private void TextShareText(String text) {
        if (text.isEmpty()) {
            Toast.makeText(this, "No text to share!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check text length before sharing
        if (text.length() > 50000) {
            Toast.makeText(this, "Text too long to share (Max 50k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

}
