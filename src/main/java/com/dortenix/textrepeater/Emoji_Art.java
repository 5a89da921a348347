/*
 * Shows the emoji-art list: the strings come from EmojiListManager and are handed to EmojiAdapter
 * inside a vertical RecyclerView. Before the list is built it applies the night-mode choice saved
 * in the "nightModePrefs" preferences. Both the toolbar's navigation icon and the back button
 * start MainActivity and finish this activity.
 */
package com.dortenix.textrepeater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

public class Emoji_Art extends AppCompatActivity {
    MaterialToolbar stylish_MaterialToolbar;
    private EmojiAdapter emojiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_emoji_art);

        // Edge-to-edge drawing puts content behind the status and navigation bars, so the root
        // view is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Night Mode
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        // With nothing saved the default false selects light mode; the setting applies app-wide
        // through AppCompatDelegate.
        boolean isNightModeEnabled = sharedPreferences.getBoolean("nightMode", false);
        if (isNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        stylish_MaterialToolbar = findViewById(R.id.stylish_MaterialToolbar);

        RecyclerView emoji_RecyclerView = findViewById(R.id.emoji_RecyclerView);

        EmojiListManager emojiListManager = new EmojiListManager();
        List<String> emojiList = emojiListManager.getEmojiList();

        emojiAdapter = new EmojiAdapter(this, emojiList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        emoji_RecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView its own size does not depend on the adapter's contents, letting
        // it skip some layout passes.
        emoji_RecyclerView.setHasFixedSize(true);
        emoji_RecyclerView.setAdapter(emojiAdapter);

        stylish_MaterialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new MainActivity and closes this one, rather than returning to whatever
                // screen was below.
                Intent intent = new Intent(Emoji_Art.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        stylish_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
    }

    @Override
    public void onBackPressed() {
        // Same route as the toolbar: start MainActivity and finish, after which the default back
        // handling also runs.
        Intent intent = new Intent(Emoji_Art.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();

    }
}
