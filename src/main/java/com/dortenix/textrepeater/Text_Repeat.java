/*
 * Repeats an entered text a chosen number of times, shows each repetition as a row in a
 * RecyclerView, and offers copy and share of the joined result. A click on the repeat button
 * checks the inputs on the main thread, then hands generation to a single-thread executor that
 * fills repeatedTextList. A task posted back to the main thread then gives that list to the
 * adapter and re-enables the button. Copy, share and the clear menu item all read or reset that
 * same list, so it is the state shared between the worker and the UI. The saved night mode
 * preference is applied on each creation.
 */
package com.dortenix.textrepeater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Text_Repeat extends AppCompatActivity {

    MaterialToolbar textRepeat_materialToolbar;
    ConstraintLayout copy_share_Layout;
    ConstraintLayout layoutCopy;
    ConstraintLayout layoutShare;
    private EditText editEnterText;
    private EditText editLimit;
    private RecyclerView rcyclerView;
    private TextAdapter textAdapter;
    private CheckBox checkBoxLine;
    private AppCompatButton buttonChoose;
    private Button buttonRepeat;
    /**
     * Filled by generateText on the executor thread and handed to the adapter as the same list
     * object. Joined by copyText and shareText, and emptied by each new generation and by the
     * clear menu item.
     */
    private List<String> repeatedTextList = new ArrayList<>();

    /**
     * A single worker thread, so generation jobs run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executorService;
    private Handler handler;
    /**
     * Reset and refilled by each generateText run with the text once per repetition, separated by
     * newlines and with no trailing newline.
     */
    StringBuilder textBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_text_repeat);
        // Pads the root view by the system bar insets so that, with edge-to-edge enabled, content
        // is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Retrieve the night mode state from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        // Defaults to false, so the app shows day mode until a night mode value has been saved;
        // setDefaultNightMode applies to the whole app, not only to this screen.
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        // Apply the appropriate day/night mode
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        textRepeat_materialToolbar = findViewById(R.id.textRepeat_materialToolbar);
        copy_share_Layout = findViewById(R.id.copy_share_Layout);
        layoutCopy = findViewById(R.id.layoutCopy);
        layoutShare = findViewById(R.id.layoutShare);


        editEnterText = findViewById(R.id.editEnterText);
        editLimit = findViewById(R.id.editLimit);
        checkBoxLine = findViewById(R.id.checkBoxLine);
        buttonChoose = findViewById(R.id.buttonChoose);
        buttonRepeat = findViewById(R.id.buttonRepeat);
        rcyclerView = findViewById(R.id.rcyclerView);
        handler = new Handler(Looper.getMainLooper());
        executorService = Executors.newSingleThreadExecutor();

        rcyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, so rows appear only after a successful generation.
        textAdapter = new TextAdapter(new ArrayList<>());
        rcyclerView.setAdapter(textAdapter);

//          Set click listener for the single button
        buttonRepeat.setOnClickListener(view -> {
            generateRepeatedText();
        });

//        Copy and Share
        layoutCopy.setOnClickListener(view -> copyText());
        layoutShare.setOnClickListener(view -> shareText());

        textRepeat_materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Resets both inputs, hides the copy/share bar and empties both the list and the
                // adapter. The listener returns true for every item, so every menu click is
                // treated as handled.
                if (item.getItemId() == R.id.clear_Data) {
                    editEnterText.setText("");
                    editLimit.setText("");
                    copy_share_Layout.setVisibility(View.GONE);
                    repeatedTextList.clear();
                    textAdapter.updateData(new ArrayList<>());
                    Toast.makeText(Text_Repeat.this, "Cleared!", Toast.LENGTH_SHORT).show();

                }
                return true;
            }
        });
        textRepeat_materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started and this activity is finished, so this screen does not
                // remain on the back stack.
                Intent textRepeat_BackToHome = new Intent(Text_Repeat.this, MainActivity.class);
                startActivity(textRepeat_BackToHome);
                finish();
            }
        });
        textRepeat_materialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);


//          Prefil SMS

        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen message comes back through updateSelectedSMS.
                showDialog();
            }
        });
    }

    /**
     * Validates the text and the count, then generates on the executor. Each failed check shows a
     * toast and returns before the button is disabled, so the button stays usable.
     */
    private void generateRepeatedText() {
        repeatedTextList.clear();
        textAdapter.updateData(new ArrayList<String>());

        final String inputText = editEnterText.getText().toString().trim();
        String repeatCountStr = editLimit.getText().toString().trim();


        // Both values are trimmed first, so input made only of whitespace counts as empty.
        if (inputText.isEmpty() || repeatCountStr.isEmpty()) {
            Toast.makeText(this, "Please enter text and repeat count", Toast.LENGTH_SHORT).show();
            return;
        }

        // Count characters by code point
        final int textCharLength = inputText.codePointCount(0, inputText.length());
        // The limit is counted in code points, so a character stored as a surrogate pair counts
        // once. For example, 150 such emoji are 300 chars long but 150 code points, and they pass.
        if (textCharLength > 150) {
            Toast.makeText(this, "Max 150 characters allowed!", Toast.LENGTH_SHORT).show();
            return;
        }

        final int repeatCount;
        try {
            // parseInt accepts zero and negative values. These pass the checks below, and
            // generateText's loop then adds nothing, so the copy/share bar appears over an empty
            // list and copy reports that there is nothing to copy.
            repeatCount = Integer.parseInt(repeatCountStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number", Toast.LENGTH_SHORT).show();
            return;
        }

        if (repeatCount > 10000) {
            Toast.makeText(this, "Max limit is 10,000 repetitions!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Above 5000 the user only gets a warning; generation still goes ahead.
        if (repeatCount > 5000) {
            Toast.makeText(this, "Large operation detected. This may take a moment...", Toast.LENGTH_SHORT).show();
        }

        // The button stays disabled until the posted UI task re-enables it, so a second click
        // cannot queue another job while this one is filling the list.
        buttonRepeat.setEnabled(false);

        // Clear previous results
        repeatedTextList.clear();
        textAdapter.updateData(new ArrayList<>());

        // Move text generation to background thread
        executorService.execute(() -> {
            // The checkbox state is read when the job runs on the worker thread, not at the moment
            // of the click.
            generateText(inputText, repeatCount, checkBoxLine.isChecked());

            // Update UI on main thread
            runOnUiThread(() -> {
                textAdapter.updateData(repeatedTextList);
                buttonRepeat.setEnabled(true);
                copy_share_Layout.setVisibility(View.VISIBLE);
            });
        });
    }

    /**
     * For example, "hi" with count 3 and addNewLine true gives list entries "hi\n", "hi\n", "hi"
     * and builder text "hi\nhi\nhi". With addNewLine false the entries are "hi", "hi", "hi" and
     * the builder text is unchanged.
     */
    private void generateText(String text, int count, boolean addNewLine) {
        String separator = addNewLine ? "\n" : "";
        textBuilder.setLength(0);

        int batchSize = 1000;
        int processedCount = 0;

        while (processedCount < count) {
            // Splits the work into batches of at most 1000; a count of 2500 runs as 1000, 1000 and
            // 500.
            int currentBatchSize = Math.min(batchSize, count - processedCount);

            for (int i = 0; i < currentBatchSize; i++) {
                // Create the line
                String lineText = text;
                // Only the final entry lacks the separator, so joining the list with "" leaves no
                // trailing newline.
                if (addNewLine && (processedCount + i) < (count - 1)) {
                    lineText += separator;
                }

                // Add to list
                repeatedTextList.add(lineText);

                // Append to builder (without newline for the last item)
                textBuilder.append(text);
                if ((processedCount + i) < (count - 1)) {
                    textBuilder.append("\n");
                }
            }

            processedCount += currentBatchSize;

            // Log progress for very large operations
            if (processedCount % batchSize == 0 && processedCount < count) {
                int currentProgress = processedCount;
                runOnUiThread(() -> {
                    // Requires a count above 2000, so a count of exactly 2000 logs no progress
                    // even though the check above passes at 1000.
                    if (count > 2000) { // Only log for very large operations
                        int progress = (currentProgress * 100) / count;
                        Log.d("TextGeneration", "Progress: " + progress + "%");
                    }
                });
            }
        }

        Log.d("TextGeneration", "Generated " + count + " repetitions efficiently");
    }

    private void showDialog() {
        SMSBottomSheetDialog bottomSheet = SMSBottomSheetDialog.newInstance();
        bottomSheet.show(getSupportFragmentManager(), "SMSBottomSheetDialog");
    }


    @Override
    public void onBackPressed() {
        // MainActivity is started and this activity is finished before the default back handling
        // runs.
        startActivity(new Intent(Text_Repeat.this, MainActivity.class));
        finish(); // Prevents user from navigating back to Text_Repeat
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each creation starts its own executor; a job still running is allowed to finish.
        executorService.shutdown();
    }


    // Method to copy text to clipboard
    private void copyText() {
        // Nothing is joined when the list is empty; this is also the case after a clear or a count
        // of zero.
        if (repeatedTextList.isEmpty()) {
            Toast.makeText(this, "Nothing to copy", Toast.LENGTH_SHORT).show();
            return;
        }

        // Entries made with the line option already end in "\n", so they are joined as they are.
        String finalText = TextUtils.join("", repeatedTextList);

        // Check text length before copying
        if (finalText.length() > 100000) {
            // The limit is measured in UTF-16 chars of the joined text, so surrogate-pair
            // characters count twice. For example, 10,000 repetitions of a 10-char line with
            // newlines give 109,999 chars and are refused.
            Toast.makeText(this, "Text too long to copy (Max 100k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("repeated_text", finalText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    // Method to share text
    private void shareText() {
        if (repeatedTextList.isEmpty()) {
            Toast.makeText(this, "Nothing to share", Toast.LENGTH_SHORT).show();
            return;
        }

        // Joined the same way as for copying, but the limit for sharing is half as large.
        String finalText = TextUtils.join("", repeatedTextList);

        // Check text length before sharing
        if (finalText.length() > 50000) {
            Toast.makeText(this, "Text too long to share (Max 50k characters)", Toast.LENGTH_LONG).show();
            return;
        }

        // ACTION_SEND with a chooser lets the user pick any app that accepts plain text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, finalText);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

//    Prefil SMS

    public void updateSelectedSMS(String selectedSMS) {
        // Replaces the input text with the chosen message. Concatenating with "" turns a null
        // argument into the text "null".
        editEnterText.setText("" + selectedSMS);
    }

}
