/*
 * Takes text typed into an edit field and shows it wrapped in a fixed set of decorative frames,
 * one per row of a vertical list. Each text change calls updateDecorations, which rebuilds the
 * shared decorationList in place and tells the adapter to redraw. The adapter holds that same list
 * object, so the list is changed in place and never replaced. The toolbar's clear item empties
 * both the field and the list. The navigation button and back both open MainActivity and finish
 * this screen.
 */
package com.dortenix.textrepeater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

public class Decoration_Text_Activity extends AppCompatActivity {
    EditText decoration_editEnterText;
    MaterialToolbar decoration_MaterialToolbar;
    RecyclerView decoration_RecyclerView;
    /**
     * This is the one list instance handed to the adapter at creation. Both updateDecorations and
     * the clear action change it in place, so assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<String> decorationList;
    private DecorationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_decoration_text);
        // Edge-to-edge lets content draw under the status and navigation bars, so the root view is
        // padded by the system bar insets to keep it clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Apply night mode from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        // A missing key reads as false, so the app runs in light mode until the preference is
        // saved as true. setDefaultNightMode applies to the whole app, not just this screen.
        boolean isNightMode = prefs.getBoolean("nightMode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        decoration_RecyclerView = findViewById(R.id.decoration_RecyclerView);
        decoration_editEnterText = findViewById(R.id.decoration_editEnterText);
        decoration_MaterialToolbar = findViewById(R.id.decoration_MaterialToolbar);
        decoration_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        decoration_MaterialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clearing the field first fires onTextChanged with empty text, which refills the
                // list with 67 frames around nothing. The clear on the next step then empties it.
                // Reversing these two steps would leave those 67 empty frames on screen.
                if (item.getItemId() == R.id.clear_Data) {
                    decoration_editEnterText.setText("");
                    decorationList.clear();
                    adapter.notifyDataSetChanged();
                }
                // Returning true marks every menu item as handled, including items other than
                // clear_Data.
                return true;
            }
        });
        decoration_MaterialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity rather than returning to an earlier one. finish
                // removes this screen from the back stack.
                startActivity(new Intent(Decoration_Text_Activity.this, MainActivity.class));
                finish();
            }
        });

        // The list and adapter must exist before the text watcher is attached, because the watcher
        // calls updateDecorations, which uses both. The clear action also relies on them.
        decorationList = new ArrayList<>();
        adapter = new DecorationAdapter(this, decorationList);

        decoration_RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fixed size is declared because changes to the list's contents do not alter the
        // RecyclerView's own dimensions.
        decoration_RecyclerView.setHasFixedSize(true);
        decoration_RecyclerView.setAdapter(adapter);

        // Update RecyclerView list dynamically when text is entered in EditText
        decoration_editEnterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full current text is passed on every change, so the list is rebuilt from
                // scratch each time. For example, typing "hi" makes the second row "✿❀✿ hi ✿❀✿".
                updateDecorations(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity and finishes before the default back handling runs, so the user lands
        // on a new main screen.
        startActivity(new Intent(Decoration_Text_Activity.this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    // Method to update decoration list based on user input
    private void updateDecorations(String text) {
        // Clearing first keeps the list at exactly 67 entries, one per frame, always in this
        // order. Empty text still produces all 67 frames with nothing between the decorations.
        // Some frames put braces around the text and some do not.
        decorationList.clear();
        decorationList.add("★.•:¨¨:•.★ " + text + "★.•:¨¨:•.★");
        decorationList.add("✿❀✿ " + text + " ✿❀✿");
        decorationList.add("✦.•°°•.❀ {" + text + "} ❀.•°°•.✦");
        decorationList.add("╰☆╮ " + text + " ╰☆╮");
        decorationList.add("☾⋆⁺₊ {" + text + "} ₊⁺⋆☽");
        decorationList.add("♡´･ᴗ･♡ {" + text + "} ♡´･ᴗ･♡");
        decorationList.add("︵‿︵ {" + text + "} ︵‿︵");
        decorationList.add("︵‿︵‿☆ {" + text + "} ☆‿︵‿︵");
        decorationList.add("{❤‿❤}" + text + "{❤‿❤}");
        decorationList.add("🌹🌺💐{" + text + "}💐🌺🌹");
        decorationList.add("💕❤️💞{" + text + "}💞❤️💕");
        decorationList.add("✦.•°°•.❀{" + text + "} ❀.•°°•.✦");
        decorationList.add(" ♡✿⌜✦°{" + text + "}°✦⌝✿♡");
        decorationList.add("🌺🌼🌿 {" + text + "} 🌿🌼🌺");
        decorationList.add("✨💎🌸 {" + text + "} 🌸💎✨");
        decorationList.add("≧◉◡◉≦ {" + text + "} ≧◉◡◉≦");
        decorationList.add("╚»★«╝ {" + text + "} ╚»★«╝");
        decorationList.add("♡‿♡ {" + text + "} ♡‿♡");
        decorationList.add("◥▶◀ {" + text + "} ▶◀◤");
        decorationList.add("⚜️❁╭━━⊱✦ {" + text + "} ✦⊰━━╮❁⚜️");
        decorationList.add("🌿✨⧫°∘⭑ {" + text + "} ⭑∘°⧫✨🌿");
        decorationList.add("🍁🎀━━━⊰✿ {" + text + "} ✿⊱━━━🎀🍁");
        decorationList.add("🔹🌟═══╰✧ {" + text + "} ✧╯═══🌟🔹");
        decorationList.add("🦋✶⊰✦∘°彡 {" + text + "} 彡°∘✦⊱✶🦋");
        decorationList.add("🌀❖━✵⊹╰✿ {" + text + "} ✿╯⊹✵━❖🌀");
        decorationList.add("⚡🍀⊱━━━✶彡 {" + text + "} 彡✶━━━⊰🍀⚡");
        decorationList.add("🌟🎶╰━━⊱✧∘ {" + text + "} ∘✧⊰━━╯🎶🌟");
        decorationList.add("︽✵︽ {" + text + "} ︽✵︽");
        decorationList.add("❁⋆⋅☆⋅⋆❁ {" + text + "} ❁⋆⋅☆⋅⋆❁");
        decorationList.add("★⌒ {" + text + "} ⌒★");
        decorationList.add("🌞🌟🌈 {" + text + "} 🌈🌟🌞");
        decorationList.add("✵⊱彡•∘✧⊹✿ {" + text + "}✿⊹✧∘•彡⊰✵");
        decorationList.add("✧⊹•∘✿彡⊰╰ {" + text + "} ╯⊱彡✿∘•⊹✧");
        decorationList.add("❦✧╰°•∘✿彡 {" + text + "} 彡✿∘•°╯✧❦");
        decorationList.add("🍀🌼🦋 {" + text + "} 🦋🌼🍀");
        decorationList.add("🌷💮🌸 {" + text + "} 🌸💮🌷");
        decorationList.add("✦☆•⊹✿⊱╰ {" + text + "} ╯⊰✿⊹•☆✦");
        decorationList.add("❖∘✵•⊹彡✧ {" + text + "} ✧彡⊹•✵∘❖");
        decorationList.add("💫🌙☾ {" + text + "} ☾🌙💫");
        decorationList.add("💕💞🌟 {" + text + "} 🌟💞💕");
        decorationList.add("✧•⊹∘°❀╰✿ {" + text + "} ✿╯❀°∘⊹•✧");
        decorationList.add("✯彡⊰•°•∘✿ {" + text + "} ✿∘•°•⊰彡✯");
        decorationList.add("🎶🎵🎤 {" + text + "} 🎤🎵🎶");
        decorationList.add("💐🌸🌺 {" + text + "} 🌺🌸💐");
        decorationList.add("⊱⋆˚✩ {" + text + "} ✩˚⋆⊰");
        decorationList.add("✿︵✧ {" + text + "} ✧︵✿");
        decorationList.add("❦✵✿⊹∘°⊱╰ {" + text + "} ╯⊰°∘⊹✿✵❦");
        decorationList.add("🌈☁️⭐ {" + text + "} ⭐☁️🌈");
        decorationList.add("🌟🌙⭐ {" + text + "} ⭐🌙🌟");
        decorationList.add("🍂🍁🌾 {" + text + "} 🌾🍁🍂");
        decorationList.add("🌀🌟🌈━━━ {" + text + "} ━━━🌈🌟🌀");
        decorationList.add("🔶💫⎯⎯✦ {" + text + "} ✦⎯⎯💫🔶");
        decorationList.add("🎀╭━━⊰✿ {" + text + "} ✿⊱━━╮🎀");
        decorationList.add("⭕✨°⧫° {" + text + "} °⧫°✨⭕");
        decorationList.add("⚡⚪❖═══ {" + text + "} ═══❖⚪⚡");
        decorationList.add("⊚🌸⊱✦彡 {" + text + "} 彡✦⊰🌸⊚");
        decorationList.add("🏵️🌟╰⊱∘ {" + text + "} ∘⊱╯🌟🏵️");
        decorationList.add("◇❀⭑╰━✦ {" + text + "} ✦━╯⭑❀◇");
        decorationList.add("⭑✶🌼╰⊰❀ {" + text + "} ❀⊱╯🌼✶⭑");
        decorationList.add("🌀⧫═══✦彡 {" + text + "} 彡✦═══⧫🌀");
        decorationList.add("❃⭐╭∘✶⊰ {" + text + "} ⊱✶∘╮⭐❃");
        decorationList.add("◇✵━✧∘彡 {" + text + "} 彡∘✧━✵◇");
        decorationList.add("🍂🎀━━━∘✿⊹ {" + text + "} ⊹✿∘━━━🎀🍂");
        decorationList.add("🔶✨⧫━━✦彡⊰ {" + text + "} ⊱彡✦━━⧫✨🔶");
        decorationList.add("🌺🏵️╭━━━⊹❀ {" + text + "} ❀⊹━━━╮🏵️🌺");
        decorationList.add("🌸⚪═══∘✵彡╰ {" + text + "} ╯彡✵∘═══⚪🌸");
        decorationList.add("🌈🌀✵━━━⊰✧∘ {" + text + "} ∘✧⊱━━━✵🌀🌈");
        // Every entry changes on each call, so the whole data set is reported as changed instead
        // of tracking individual rows.
        adapter.notifyDataSetChanged();
    }
}
