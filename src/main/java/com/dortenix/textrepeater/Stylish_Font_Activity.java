/*
 * Turns whatever is typed into one text field into sixty restyled versions and shows them as a
 * vertical list, rebuilding every version after each edit. onCreate wires the views, applies the
 * stored night-mode choice and registers a text watcher. Each text change calls
 * generateStylishTexts, which refills the list given to StylishTextAdapter by calling
 * convertToFancyFont once for each style number from 1 to 60, then notifies the adapter.
 * convertToFancyFont picks a lookup table by style number and replaces each letter with the entry
 * at that letter's alphabet position, copying every other character unchanged. The toolbar's
 * navigation button and the back key both start MainActivity and finish this screen, and a toolbar
 * menu item empties the field, which resets the list to a prompt.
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

/**
 * Keeps the views and the shared list in fields so that the listeners created in onCreate can
 * still reach them after onCreate returns.
 */
public class Stylish_Font_Activity extends AppCompatActivity {

    /**
     * Assigned once in onCreate; it shows one row for each string in stylishTexts.
     */
    private RecyclerView stylish_RecyclerView;

    /**
     * Built in onCreate around stylishTexts; generateStylishTexts calls notifyDataSetChanged on it
     * after each refill.
     */
    private StylishTextAdapter adapter;
    /**
     * One list object for the activity's whole life: it is created once, then cleared and refilled
     * in place and never reassigned, because the adapter was built with this object. It holds 60
     * strings for non-empty input, one prompt for empty input, and nothing before the first text
     * change.
     */
    private List<String> stylishTexts;
    /**
     * Package-private, unlike the fields above; assigned in onCreate before any listener is
     * attached to it.
     */
    MaterialToolbar stylish_MaterialToolbar;
    /**
     * Every list refresh comes from the watcher on this field, and the clear menu item empties it.
     */
    EditText editStylish_Text;

    /**
     * Sets up the screen in a fixed order: layout and insets first, then the theme, then view
     * lookups, then the list and its adapter, and listeners last. The listeners call into fields
     * that must already be assigned at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any view lookup, as the AppCompat base class
        // needs its own setup first.
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status and navigation bars; the insets listener below pads
        // the root view to compensate.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_stylish_font);
        // Pads the root view by the system bar sizes so that the toolbar and list are not hidden
        // under the bars. The insets are returned unchanged rather than consumed, and the padding
        // is recomputed whenever new insets arrive, such as after rotation.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Reads the saved theme choice from the private "nightModePrefs" file. This screen only
        // reads the key, so when nothing has been stored the false default selects the light
        // branch below.
        SharedPreferences prefs = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        boolean isNightMode = prefs.getBoolean("nightMode", false); // Default is light mode

        // AppCompatDelegate.setDefaultNightMode sets an app-wide default, so this choice applies
        // to every AppCompat activity, not only this one.
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Both lookups need these ids to exist in activity_stylish_font. findViewById returns null
        // otherwise, and the listener calls below would then throw.
        stylish_MaterialToolbar = findViewById(R.id.stylish_MaterialToolbar);
        editStylish_Text = findViewById(R.id.editStylish_Text);

        // Opens MainActivity with a plain intent that carries no flags or extras, then finishes
        // this screen so that it leaves the back stack. onBackPressed does the same.
        stylish_MaterialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Stylish_Font_Activity.this, MainActivity.class));
                finish();
            }
        });

        // Applies a style resource to the toolbar title only; the menu and navigation icon keep
        // their default look.
        stylish_MaterialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);

        stylish_RecyclerView = findViewById(R.id.stylish_RecyclerView);
        // Vertical and not reversed, so position 0, the first style, sits at the top.
        stylish_RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size; its size comes from the layout.
        stylish_RecyclerView.setHasFixedSize(true);

        // Starts empty and is handed to the adapter before any text exists, so the list shows
        // nothing until the first text change fires the watcher.
        stylishTexts = new ArrayList<>();
        adapter = new StylishTextAdapter(this, stylishTexts);
        stylish_RecyclerView.setAdapter(adapter);

        // Returns true for every menu item, so every click counts as handled even when its id is
        // not clear_Data.
        stylish_MaterialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.clear_Data) {
                    // Setting empty text fires the text watcher, which calls generateStylishTexts
                    // with "" and leaves the single prompt entry. No direct refresh call is needed
                    // here.
                    editStylish_Text.setText("");
                }
                return true;
            }
        });

        // Only onTextChanged does work; the before and after callbacks are required by the
        // interface and left empty.
        editStylish_Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole current text, not just the changed span, so typing, deleting,
                // pasting and the clear action each rebuild all entries from scratch.
                generateStylishTexts(s.toString()); // Generate stylish texts dynamically
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    // Dynamically Generate Stylish Texts
    private void generateStylishTexts(String input) {
        // Clears and refills the same list in a fixed order, so position i always holds style i +
        // 1. Position 0 is style 1 and position 59 is style 60. The input comes from
        // CharSequence.toString in the watcher, so it is never null.
        stylishTexts.clear();

        // Only the exact empty string takes this branch. Whitespace such as " " still produces 60
        // entries, and each is " " because spaces are not letters and are copied unchanged.
        if (input.isEmpty()) {
            // The prompt is one plain row, so the row count drops from 60 to 1 when the field is
            // emptied.
            stylishTexts.add("Please type something...");
        } else {
            // Concatenating with "" gives the same text, and convertToFancyFont never returns
            // null. Each call builds all of that method's local tables before choosing one, so a
            // single edit builds them sixty times.
            stylishTexts.add("" + convertToFancyFont(input, 1));
            stylishTexts.add("" + convertToFancyFont(input, 2));
            stylishTexts.add("" + convertToFancyFont(input, 3));
            stylishTexts.add("" + convertToFancyFont(input, 4));
            stylishTexts.add("" + convertToFancyFont(input, 5));
            stylishTexts.add("" + convertToFancyFont(input, 6));
            stylishTexts.add("" + convertToFancyFont(input, 7));
            stylishTexts.add("" + convertToFancyFont(input, 8));
            stylishTexts.add("" + convertToFancyFont(input, 9));
            stylishTexts.add("" + convertToFancyFont(input, 10));
            stylishTexts.add("" + convertToFancyFont(input, 11));
            stylishTexts.add("" + convertToFancyFont(input, 12));
            stylishTexts.add("" + convertToFancyFont(input, 13));
            stylishTexts.add("" + convertToFancyFont(input, 14));
            stylishTexts.add("" + convertToFancyFont(input, 15));
            stylishTexts.add("" + convertToFancyFont(input, 16));
            stylishTexts.add("" + convertToFancyFont(input, 17));
            stylishTexts.add("" + convertToFancyFont(input, 18));
            stylishTexts.add("" + convertToFancyFont(input, 19));
            stylishTexts.add("" + convertToFancyFont(input, 20));
            stylishTexts.add("" + convertToFancyFont(input, 21));
            stylishTexts.add("" + convertToFancyFont(input, 22));
            stylishTexts.add("" + convertToFancyFont(input, 23));
            stylishTexts.add("" + convertToFancyFont(input, 24));
            stylishTexts.add("" + convertToFancyFont(input, 25));
            stylishTexts.add("" + convertToFancyFont(input, 26));
            stylishTexts.add("" + convertToFancyFont(input, 27));
            stylishTexts.add("" + convertToFancyFont(input, 28));
            stylishTexts.add("" + convertToFancyFont(input, 29));
            stylishTexts.add("" + convertToFancyFont(input, 30));
            stylishTexts.add("" + convertToFancyFont(input, 31));
            stylishTexts.add("" + convertToFancyFont(input, 32));
            stylishTexts.add("" + convertToFancyFont(input, 33));
            stylishTexts.add("" + convertToFancyFont(input, 34));
            stylishTexts.add("" + convertToFancyFont(input, 35));
            stylishTexts.add("" + convertToFancyFont(input, 36));
            stylishTexts.add("" + convertToFancyFont(input, 37));
            stylishTexts.add("" + convertToFancyFont(input, 38));
            stylishTexts.add("" + convertToFancyFont(input, 39));
            stylishTexts.add("" + convertToFancyFont(input, 40));
            stylishTexts.add("" + convertToFancyFont(input, 41));
            stylishTexts.add("" + convertToFancyFont(input, 42));
            stylishTexts.add("" + convertToFancyFont(input, 43));
            stylishTexts.add("" + convertToFancyFont(input, 44));
            stylishTexts.add("" + convertToFancyFont(input, 45));
            stylishTexts.add("" + convertToFancyFont(input, 46));
            stylishTexts.add("" + convertToFancyFont(input, 47));
            stylishTexts.add("" + convertToFancyFont(input, 48));
            stylishTexts.add("" + convertToFancyFont(input, 49));
            stylishTexts.add("" + convertToFancyFont(input, 50));
            stylishTexts.add("" + convertToFancyFont(input, 51));
            stylishTexts.add("" + convertToFancyFont(input, 52));
            stylishTexts.add("" + convertToFancyFont(input, 53));
            stylishTexts.add("" + convertToFancyFont(input, 54));
            stylishTexts.add("" + convertToFancyFont(input, 55));
            stylishTexts.add("" + convertToFancyFont(input, 56));
            stylishTexts.add("" + convertToFancyFont(input, 57));
            stylishTexts.add("" + convertToFancyFont(input, 58));
            stylishTexts.add("" + convertToFancyFont(input, 59));
            // The last style number with a case in convertToFancyFont. A new style needs both a
            // new case there and a new line here, because any number without a case returns the
            // input unchanged.
            stylishTexts.add("" + convertToFancyFont(input, 60));
        }

        // A full refresh, because the count switches between 1 and 60 and every entry can change
        // on any edit. All visible rows are rebound.
        adapter.notifyDataSetChanged(); // Refresh RecyclerView dynamically
    }

    // Convert to Various Fancy Fonts
    private String convertToFancyFont(String input, int style) {
        // Builds the result one UTF-16 unit at a time: letters are swapped for table entries and
        // everything else is copied as it is. An entry can be longer than one unit, so the output
        // is often longer than the input.
        StringBuilder output = new StringBuilder();
        // Assigned in every numbered case; the default case returns early, so the loop never reads
        // it unassigned.
        String[] selectedFont;

        // Each table below maps alphabet position to replacement text: index 0 replaces a or A,
        // and index 25 replaces z or Z. Entries here mix one-unit and two-unit strings, so "ae"
        // gives 2 + 1 = 3 units.
        String[] normal = {
                "\uD835\uDCB6", "\uD835\uDCB7", "\uD835\uDCB8", "\uD835\uDCB9", "\u212F", "\uD835\uDCBB", "\u210A", "\uD835\uDCBD", "\uD835\uDCBE",
                "\uD835\uDCBF", "\uD835\uDCC0", "\uD835\uDCC1", "\uD835\uDCC2", "\uD835\uDCC3", "\u2134", "\uD835\uDCC5", "\uD835\uDCC6", "\uD835\uDCC7",
                "\uD835\uDCC8", "\uD835\uDCC9", "\uD835\uDCCA", "\uD835\uDCCB", "\uD835\uDCCC", "\uD835\uDCCD", "\uD835\uDCCE", "\uD835\uDCCF"
        };

        String[] cursive = {
                "\uD835\uDCEA", "\uD835\uDCEB", "\uD835\uDCEC", "\uD835\uDCED", "\uD835\uDCEE", "\uD835\uDCEF", "\uD835\uDCF0",
                "\uD835\uDCF1", "\uD835\uDCF2", "\uD835\uDCF3", "\uD835\uDCF4", "\uD835\uDCF5", "\uD835\uDCF6", "\uD835\uDCF7",
                "\uD835\uDCF8", "\uD835\uDCF9", "\uD835\uDCFA", "\uD835\uDCFB", "\uD835\uDCFC", "\uD835\uDCFD", "\uD835\uDCFE",
                "\uD835\uDCFF", "\uD835\uDD00", "\uD835\uDD01", "\uD835\uDD02", "\uD835\uDD03"
        };

        String[] doubleStruckStyle = {
                "\uD835\uDD38", "\uD835\uDD39", "\u2102", "\uD835\uDD3B", "\uD835\uDD3C", "\uD835\uDD3D", "\uD835\uDD3E", "\u210D",
                "\uD835\uDD40", "\uD835\uDD41", "\uD835\uDD42", "\uD835\uDD43", "\uD835\uDD44", "\u2115",
                "\uD835\uDD46", "\u2119", "\u211A", "\u211D", "\uD835\uDD4A", "\uD835\uDD4B", "\uD835\uDD4C",
                "\uD835\uDD4D", "\uD835\uDD4E", "\uD835\uDD4F", "\uD835\uDD50", "\u2124"
        };

        String[] boldItalic = {
                "\uD835\uDC82", "\uD835\uDC83", "\uD835\uDC84", "\uD835\uDC85", "\uD835\uDC86", "\uD835\uDC87",
                "\uD835\uDC88", "\uD835\uDC89", "\uD835\uDC8A", "\uD835\uDC8B", "\uD835\uDC8C", "\uD835\uDC8D",
                "\uD835\uDC8E", "\uD835\uDC8F", "\uD835\uDC90", "\uD835\uDC91", "\uD835\uDC92", "\uD835\uDC93",
                "\uD835\uDC94", "\uD835\uDC95", "\uD835\uDC96", "\uD835\uDC97", "\uD835\uDC98", "\uD835\uDC99",
                "\uD835\uDC9A", "\uD835\uDC9B"
        };

        String[] gothic = {
                "\uD835\uDD04", "\uD835\uDD05", "\u212D", "\uD835\uDD07", "\uD835\uDD08", "\uD835\uDD09", "\uD835\uDD0A", "\u210C",
                "\u2111", "\uD835\uDD0D", "\uD835\uDD0E", "\uD835\uDD0F", "\uD835\uDD10", "\uD835\uDD11", "\uD835\uDD12",
                "\uD835\uDD13", "\uD835\uDD14", "\u211C", "\uD835\uDD16", "\uD835\uDD17", "\uD835\uDD18",
                "\uD835\uDD19", "\uD835\uDD1A", "\uD835\uDD1B", "\uD835\uDD1C", "\u2128"
        };

        String[] boldFraktur = {
                "\uD835\uDD6C", "\uD835\uDD6D", "\uD835\uDD6E", "\uD835\uDD6F", "\uD835\uDD70", "\uD835\uDD71", "\uD835\uDD72",
                "\uD835\uDD73", "\uD835\uDD74", "\uD835\uDD75", "\uD835\uDD76", "\uD835\uDD77", "\uD835\uDD78", "\uD835\uDD79",
                "\uD835\uDD7A", "\uD835\uDD7B", "\uD835\uDD7C", "\uD835\uDD7D", "\uD835\uDD7E", "\uD835\uDD7F", "\uD835\uDD80",
                "\uD835\uDD81", "\uD835\uDD82", "\uD835\uDD83", "\uD835\uDD84", "\uD835\uDD85"
        };

        String[] gothi = {
                "\uD835\uDD1E", "\uD835\uDD1F", "\uD835\uDD20", "\uD835\uDD21", "\uD835\uDD22", "\uD835\uDD23", "\uD835\uDD24",
                "\uD835\uDD25", "\uD835\uDD26", "\uD835\uDD27", "\uD835\uDD28", "\uD835\uDD29", "\uD835\uDD2A", "\uD835\uDD2B",
                "\uD835\uDD2C", "\uD835\uDD2D", "\uD835\uDD2E", "\uD835\uDD2F", "\uD835\uDD30", "\uD835\uDD31", "\uD835\uDD32",
                "\uD835\uDD33", "\uD835\uDD34", "\uD835\uDD35", "\uD835\uDD36", "\uD835\uDD37"
        };

        String[] italic = {
                "\uD835\uDE22", "\uD835\uDE23", "\uD835\uDE24", "\uD835\uDE25", "\uD835\uDE26", "\uD835\uDE27", "\uD835\uDE28",
                "\uD835\uDE29", "\uD835\uDE2A", "\uD835\uDE2B", "\uD835\uDE2C", "\uD835\uDE2D", "\uD835\uDE2E", "\uD835\uDE2F",
                "\uD835\uDE30", "\uD835\uDE31", "\uD835\uDE32", "\uD835\uDE33", "\uD835\uDE34", "\uD835\uDE35", "\uD835\uDE36",
                "\uD835\uDE37", "\uD835\uDE38", "\uD835\uDE39", "\uD835\uDE3A", "\uD835\uDE3B"
        };

        String[] sansSerifBold = {
                "\uD835\uDC1A", "\uD835\uDC1B", "\uD835\uDC1C", "\uD835\uDC1D", "\uD835\uDC1E", "\uD835\uDC1F", "\uD835\uDC20",
                "\uD835\uDC21", "\uD835\uDC22", "\uD835\uDC23", "\uD835\uDC24", "\uD835\uDC25", "\uD835\uDC26", "\uD835\uDC27",
                "\uD835\uDC28", "\uD835\uDC29", "\uD835\uDC2A", "\uD835\uDC2B", "\uD835\uDC2C", "\uD835\uDC2D", "\uD835\uDC2E",
                "\uD835\uDC2F", "\uD835\uDC30", "\uD835\uDC31", "\uD835\uDC32", "\uD835\uDC33"
        };

        String[] fraktur = {
                "\uD835\uDD86", "\uD835\uDD87", "\uD835\uDD88", "\uD835\uDD89", "\uD835\uDD8A", "\uD835\uDD8B", "\uD835\uDD8C",
                "\uD835\uDD8D", "\uD835\uDD8E", "\uD835\uDD8F", "\uD835\uDD90", "\uD835\uDD91", "\uD835\uDD92", "\uD835\uDD93",
                "\uD835\uDD94", "\uD835\uDD95", "\uD835\uDD96", "\uD835\uDD97", "\uD835\uDD98", "\uD835\uDD99", "\uD835\uDD9A",
                "\uD835\uDD9B", "\uD835\uDD9C", "\uD835\uDD9D", "\uD835\uDD9E", "\uD835\uDD9F"
        };

        // Some entries are plain ASCII letters, so those letters come out lowercase whatever was
        // typed: "G" becomes "g".
        String[] techno = {
                "\u03B1", "\u03B2", "\u03C2", "\u2202", "\u0454", "\u0493", "g", "\u043D", "\u03B9", "\u05E0", "\u043A", "\u2113", "\u043C",
                "\u0438", "\u03C3", "\u03C1", "q", "\u044F", "\u0455", "\u0442", "\u03C5", "\u03BD", "\u03C9", "\u03C7", "\u0443", "z"
        };

        String[] diagonal = {
                "a", "\u0183", "\u0188", "d", "\u0190", "\u0192", "\u0193", "\u0195", "\u012F", "\u029D", "\u0198", "\u0286", "\u043C",
                "\u0438", "\u0585", "\u01A4", "\u018D", "\u0550", "\u01A7", "\u01AC", "\u0574", "\u03BD", "\u03C9", "\u04FE", "\u01B3", "\u0240"
        };

        // Each letter becomes its capital wrapped in two arrows, so "ab" becomes "➤A➤➤B➤" and
        // neighbouring letters show two arrows in a row.
        String[] arrowStyle = {
                "➤A➤", "➤B➤", "➤C➤", "➤D➤", "➤E➤", "➤F➤", "➤G➤", "➤H➤", "➤I➤", "➤J➤", "➤K➤", "➤L➤",
                "➤M➤", "➤N➤", "➤O➤", "➤P➤", "➤Q➤", "➤R➤", "➤S➤", "➤T➤", "➤U➤", "➤V➤", "➤W➤", "➤X➤", "➤Y➤",
                "➤Z➤"
        };
        // The entries for s and x are plain lowercase letters, so "S" comes out as "s".
        String[] smallCaps = {
                "ᴀ", "ʙ", "ᴄ", "ᴅ", "ᴇ", "ғ", "ɢ", "ʜ", "ɪ", "ᴊ", "ᴋ", "ʟ", "ᴍ", "ɴ", "ᴏ", "ᴘ", "ǫ", "ʀ",
                "s", "ᴛ", "ᴜ", "ᴠ", "ᴡ", "x", "ʏ", "ᴢ"
        };


        String[] square = {
                "\uD83C\uDD10", "\uD83C\uDD11", "\uD83C\uDD12", "\uD83C\uDD13", "\uD83C\uDD14", "\uD83C\uDD15", "\uD83C\uDD16",
                "\uD83C\uDD17", "\uD83C\uDD18", "\uD83C\uDD19", "\uD83C\uDD1A", "\uD83C\uDD1B", "\uD83C\uDD1C",
                "\uD83C\uDD1D", "\uD83C\uDD1E", "\uD83C\uDD1F", "\uD83C\uDD20", "\uD83C\uDD21", "\uD83C\uDD22",
                "\uD83C\uDD23", "\uD83C\uDD24", "\uD83C\uDD25", "\uD83C\uDD26", "\uD83C\uDD27", "\uD83C\uDD28", "\uD83C\uDD29"
        };

        String[] mirrored = {
                "𝙖", "𝙗", "𝙘", "𝙙", "𝙚", "𝙛", "𝙜", "𝙝", "𝙞", "𝙟", "𝙠", "𝙡", "𝙢",
                "𝙣", "𝙤", "𝙥", "𝙦", "𝙧", "𝙨", "𝙩", "𝙪", "𝙫", "𝙬", "𝙭", "𝙮", "𝙯"
        };

        String[] slashed = {
                "🄰", "🄱", "🄲", "🄳", "🄴", "🄵", "🄶", "🄷", "🄸", "🄹", "🄺", "🄻", "🄼",
                "🄽", "🄾", "🄿", "🅀", "🅁", "🅂", "🅃", "🅄", "🅅", "🅆", "🅇", "🅈", "🅉"
        };

        String[] bubbleFille = {
                "ⓐ", "ⓑ", "ⓒ", "ⓓ", "ⓔ", "ⓕ", "ⓖ", "ⓗ", "ⓘ", "ⓙ", "ⓚ", "ⓛ", "ⓜ",
                "ⓝ", "ⓞ", "ⓟ", "ⓠ", "ⓡ", "ⓢ", "ⓣ", "ⓤ", "ⓥ", "ⓦ", "ⓧ", "ⓨ", "ⓩ"
        };

        String[] bubble = {
                "🅐", "🅑", "🅒", "🅓", "🅔", "🅕", "🅖", "🅗", "🅘", "🅙", "🅚", "🅛", "🅜",
                "🅝", "🅞", "🅟", "🅠", "🅡", "🅢", "🅣", "🅤", "🅥", "🅦", "🅧", "🅨", "🅩"
        };

        String[] bubbleFilled = {
                "🅰", "🅱", "🅲", "🅳", "🅴", "🅵", "🅶", "🅷", "🅸", "🅹", "🅺", "🅻", "🅼",
                "🅽", "🅾", "🅿", "🆀", "🆁", "🆂", "🆃", "🆄", "🆅", "🆆", "🆇", "🆈", "🆉"
        };

        String[] fancyCurlyStyle = {
                "𝓐", "𝓑", "𝓒", "𝓓", "𝓔", "𝓕", "𝓖", "𝓗", "𝓘", "𝓙", "𝓚", "𝓛", "𝓜",
                "𝓝", "𝓞", "𝓟", "𝓠", "𝓡", "𝓢", "𝓣", "𝓤", "𝓥", "𝓦", "𝓧", "𝓨", "𝓩"
        };

        // Declared here but chosen by case 60, so its output is the last row of the list. Each
        // letter becomes a star plus the capital: "hi" gives "☆H☆I".
        String[] starOutlineStyle = {
                "☆A", "☆B", "☆C", "☆D", "☆E", "☆F", "☆G", "☆H", "☆I", "☆J", "☆K", "☆L", "☆M",
                "☆N", "☆O", "☆P", "☆Q", "☆R", "☆S", "☆T", "☆U", "☆V", "☆W", "☆X", "☆Y", "☆Z"
        };



        String[] reverse = {
                "ᴀ", "ʙ", "ᴄ", "ᴅ", "ᴇ", "ғ", "ɢ", "ʜ", "ɪ", "ᴊ", "ᴋ", "ʟ", "ᴍ", "ɴ", "ᴏ", "ᴘ",
                "ǫ", "ʀ", "s", "ᴛ", "ᴜ", "ᴠ", "ᴡ", "x", "ʏ", "ᴢ"
        };


        // The stroke mark follows each letter, as a combining mark strikes the char before it
        String[] strikethrough = {
                "a\u0336", "b\u0336", "c\u0336", "d\u0336", "e\u0336", "f\u0336", "g\u0336", "h\u0336", "i\u0336", "j\u0336",
                "k\u0336", "l\u0336", "m\u0336", "n\u0336", "o\u0336", "p\u0336", "q\u0336", "r\u0336", "s\u0336", "t\u0336",
                "u\u0336", "v\u0336", "w\u0336", "x\u0336", "y\u0336", "z\u0336"
        };

        // Each entry is a star followed by one visible letter, so every input letter yields two
        // code points.
        String[] starOutlineStyl = {
                "☆𝓐", "☆𝓑", "☆𝓒", "☆𝓓", "☆𝓔", "☆𝓕", "☆𝓖", "☆𝓗", "☆𝓘", "☆𝓙", "☆𝓚", "☆𝓛",
                "☆𝓜", "☆𝓝", "☆𝓞", "☆𝓟", "☆𝓠", "☆𝓡", "☆𝓢", "☆𝓣", "☆𝓤", "☆𝓥", "☆𝓦", "☆𝓧", "☆𝓨", "☆𝓩"
        };

        String[] overline = {
                "a̅", "b̅", "c̅", "d̅", "e̅", "f̅", "g̅", "h̅", "i̅", "j̅", "k̅", "l̅", "m̅",
                "n̅", "o̅", "p̅", "q̅", "r̅", "s̅", "t̅", "u̅", "v̅", "w̅", "x̅", "y̅", "z̅"
        };

        String[] underline = {
                "𝗮", "𝗯", "𝗰", "𝗱", "𝗲", "𝗳", "𝗴", "𝗵", "𝗶", "𝗷", "𝗸", "𝗹", "𝗺",
                "𝗻", "𝗼", "𝗽", "𝗾", "𝗿", "𝘀", "𝘁", "𝘂", "𝘷", "𝘄", "𝘅", "𝘆", "𝘇"
        };

        // Letters are mapped one at a time and keep their order: "bad" becomes "qɒp".
        String[] mirrore = {
                "ɒ", "q", "ɔ", "p", "ǝ", "ɟ", "ƃ", "ɥ", "ᴉ", "ɾ", "ʞ", "ʅ", "ɯ",
                "n", "o", "d", "b", "ɹ", "s", "ʇ", "u", "ʌ", "ʍ", "x", "ʎ", "z"
        };

        // All entries are capitals, so lowercase input also comes out as capitals.
        String[] roundedBoldStyle = {
                "𝗔", "𝗕", "𝗖", "𝗗", "𝗘", "𝗙", "𝗚", "𝗛", "𝗜", "𝗝", "𝗞", "𝗟", "𝗠", "𝗡", "𝗢", "𝗣", "𝗤", "𝗥", "𝗦", "𝗧", "𝗨", "𝗩", "𝗪", "𝗫", "𝗬", "𝗭"
        };

        // Only covers a to t; later letters are kept as typed
        String[] mirrorVertical = {
                "ɒ", "ɓ", "ɔ", "ɗ", "ɘ", "ƒ", "ɡ", "ɥ", "ɪ", "ʝ", "ƙ", "ʟ", "ɯ", "ɴ", "o", "ρ", "ϲ", "я", "ɾ", "ʇ"
        };

        String[] scratch = {
                "\uD835\uDE3C", "\uD835\uDE3D", "\uD835\uDE3E", "\uD835\uDE3F", "\uD835\uDE74", "\uD835\uDE75", "\uD835\uDE42",
                "\uD835\uDE77", "\uD835\uDE78", "\uD835\uDE79", "\uD835\uDE7A", "\uD835\uDE7B", "\uD835\uDE7C", "\uD835\uDE7D",
                "\uD835\uDE7E", "\uD835\uDE7F", "\uD835\uDE80", "\uD835\uDE81", "\uD835\uDE82", "\uD835\uDE83", "\uD835\uDE84",
                "\uD835\uDE85", "\uD835\uDE86", "\uD835\uDE87", "\uD835\uDE88", "\uD835\uDE89"
        };



        String[] japaneseStyle = {
                "卂", "乃", "匚", "刀", "乇", "下", "厶", "卄", "工", "丁", "长", "乚", "从", "𠘨", "口", "尸", "㔾", "尺", "丂", "丅", "凵", "リ", "山", "\u30E1", "丫", "乙"
        };

        String[] emojiLetters = {
                "\uD83C\uDD70\uFE0F", "\uD83C\uDD71\uFE0F", "\uD83C\uDF1C", "\uD83C\uDF1B", "\uD83C\uDF97\uFE0F", "\uD83C\uDF8F",
                "\uD83C\uDF00", "\u2653", "\uD83C\uDF90", "\uD83C\uDFB7", "\uD83C\uDF8B", "\uD83D\uDC62", "\u303D\uFE0F",
                "\uD83C\uDFB5", "\u26BD", "\uD83C\uDD7F\uFE0F", "\uD83C\uDDF6", "\uD83C\uDF31", "\uD83D\uDCB2", "\u271D\uFE0F",
                "\u26CE", "\u2705", "\uD83D\uDD31", "\u274E", "\uD83C\uDF31", "\uD83D\uDCA4"
        };

        String[] subscript = {
                "\u2090", "\u266D", "\uA700", "\u146F", "\u2091", "\u0562", "\u2089", "\u2095", "\u1D62", "\u2C7C", "\u2096", "\u2097", "\u2098",
                "\u2099", "\u2092", "\u209A", "\u0AE7", "\u1D63", "\u209B", "\u209C", "\u1D64", "\u1D65", "\u0BF0", "\u2093", "\u1D67", "\uD835\uDCCF"
        };

        // The entry for v is a plain capital, so both "v" and "V" become "V".
        String[] slashedMath = {
                "\u023A", "\u0243", "\u023B", "\u0110", "\u0246", "\u20A3", "\u01E4", "\u0126", "\u0197", "\u0248", "\uA740", "\u0141", "\u039C",
                "\u039D", "\u00D8", "\u2C63", "\uA756", "\u024C", "\u1E9C", "\u0166", "\u1EFA", "V", "\uA760", "\u04FE", "\u024E", "\u01B5" // Slashed Mathematical Style
        };

        String[] acuteAccent = {
                "\u00E1", "b\u0301", "\u0107", "d\u0301", "\u00E9", "f\u0301", "\u01F5", "h\u0301", "\u00ED", "j\u0301", "\u1E31", "\u013A", "\u1E3F",
                "\u0144", "\u00F3", "\u1E55", "q\u0301", "\u0155", "\u015B", "t\u0301", "\u00FA", "v\u0301", "\u1E83", "x\u0301", "\u00FD", "\u017A" // Acute Accent Letters
        };

        String[] waveUnderline = {
                "a̴", "b̴", "c̴", "d̴", "e̴", "f̴", "g̴", "h̴", "i̴", "j̴", "k̴", "l̴", "m̴", "n̴", "o̴", "p̴", "q̴", "r̴", "s̴", "t̴", "u̴", "v̴", "w̴", "x̴", "y̴", "z̴" // Wave Underline Letters
        };

        // Each entry is the plain letter followed by the same escape, so every letter becomes two
        // units: "ab" gives four.
        String[] wavyStyle = {
                "a\u0330", "b\u0330", "c\u0330", "d\u0330", "e\u0330", "f\u0330", "g\u0330", "h\u0330", "i\u0330", "j\u0330",
                "k\u0330", "l\u0330", "m\u0330", "n\u0330", "o\u0330", "p\u0330", "q\u0330", "r\u0330", "s\u0330", "t\u0330",
                "u\u0330", "v\u0330", "w\u0330", "x\u0330", "y\u0330", "z\u0330" // Wavy Style Letters
        };


        String[] doubleUnderline = {
                "a\u0333", "b\u0333", "c\u0333", "d\u0333", "e\u0333", "f\u0333", "g\u0333", "h\u0333", "i\u0333", "j\u0333",
                "k\u0333", "l\u0333", "m\u0333", "n\u0333", "o\u0333", "p\u0333", "q\u0333", "r\u0333", "s\u0333", "t\u0333",
                "u\u0333", "v\u0333", "w\u0333", "x\u0333", "y\u0333", "z\u0333" // Double Underline Letters
        };

        String[] tildeOverlay = {
                "a\u0303", "b\u0303", "c\u0303", "d\u0303", "e\u0303", "f\u0303", "g\u0303", "h\u0303", "i\u0303", "j\u0303",
                "k\u0303", "l\u0303", "m\u0303", "n\u0303", "o\u0303", "p\u0303", "q\u0303", "r\u0303", "s\u0303", "t\u0303",
                "u\u0303", "v\u0303", "w\u0303", "x\u0303", "y\u0303", "z\u0303" // Tilde Overlay Letters
        };

        String[] dotAbove = {
                "a\u0307", "b\u0307", "c\u0307", "d\u0307", "e\u0307", "f\u0307", "g\u0307", "h\u0307", "i\u0307", "j\u0307",
                "k\u0307", "l\u0307", "m\u0307", "n\u0307", "o\u0307", "p\u0307", "q\u0307", "r\u0307", "s\u0307", "t\u0307",
                "u\u0307", "v\u0307", "w\u0307", "x\u0307", "y\u0307", "z\u0307" // Dot Above Letters
        };

        String[] zigzagOverlay = {
                "a̩", "b̩", "c̩", "d̩", "e̩", "f̩", "g̩", "h̩", "i̩", "j̩", "k̩", "l̩", "m̩", "n̩", "o̩", "p̩", "q̩", "r̩", "s̩", "t̩", "u̩", "v̩", "w̩", "x̩", "y̩", "z̩" // Zigzag Overlay Letters
        };

        String[] gothic1 = {
                "𝔞", "𝔟", "𝔠", "𝔡", "𝔢", "𝔣", "𝔤", "𝔥", "𝔦", "𝔧", "𝔨", "𝔩",
                "𝔪", "𝔫", "𝔬", "𝔭", "𝔮", "𝔯", "𝔰", "𝔱", "𝔲", "𝔳", "𝔴", "𝔵", "𝔶", "𝔷"
        };

        String[] italicFraktur = {
                "\uD835\uDD86", "\uD835\uDD87", "\uD835\uDD88", "\uD835\uDD89", "\uD835\uDD8A", "\uD835\uDD8B", "\uD835\uDD8C",
                "\uD835\uDD8D", "\uD835\uDD8E", "\uD835\uDD8F", "\uD835\uDD90", "\uD835\uDD91", "\uD835\uDD92", "\uD835\uDD93",
                "\uD835\uDD94", "\uD835\uDD95", "\uD835\uDD96", "\uD835\uDD97", "\uD835\uDD98", "\uD835\uDD99", "\uD835\uDD9A",
                "\uD835\uDD9B", "\uD835\uDD9C", "\uD835\uDD9D", "\uD835\uDD9E", "\uD835\uDD9F"
        };

        // Only 25 entries; z is kept as typed
        String[] glitchText = {
                "\u0E04", "\u0432", "\u00A2", "\u2202", "\u0454", "\u0166", "\uFEEE", "\u0452", "\u0E40", "\u043A", "\u026D", "\u0E53", "\u0E20",
                "\u0E4F", "\u05E7", "\u1EE3", "\u0433", "\u0E23", "\u0547", "\u0E22", "\u05E9", "\u0E2C", "\u05D0", "\u05E2", "\u0579"
        };

        String[] fantasy = {
                "\u03B1", "\u0432", "\u00A2", "\u2202", "\u0454", "\u0493", "\u0262", "\u043D", "\u026A", "\u1D0A", "\u03BA", "\u029F", "\u043C",
                "\u0438", "\u03C3", "\u03C1", "\u01EB", "\u044F", "\u0455", "\u0442", "\u03C5", "\u03BD", "\u03C9", "\u03C7", "\u0443", "z"
        };

        // The entries for q and v are plain capitals, so "q" comes out as "Q".
        String[] wavy = {
                "\u023A", "\u0243", "\u023B", "\u0189", "\u0246", "\u0191", "\u0193", "\u021E", "\u0197", "\u0248", "\u023B", "\u023D", "\u2C6E",
                "\u0220", "\u01A0", "\u01A4", "Q", "\u0212", "\u01A7", "\u0166", "\u0244", "V", "\u0174", "\u1E8C", "\u024E", "\u01B5" // WAVY TEXT STYLE
        };

        String[] curvy = {
                "\u0251", "\u0253", "\u0188", "\u0257", "\u025B", "\u0192", "\u0260", "\u0266", "\u0268", "\u029D", "\u0199", "\u029F", "\u0271",
                "\u0272", "\u0275", "\u03C1", "\u024B", "\u0280", "\u0282", "\u01AD", "\u028B", "\u028B", "\u028D", "\uD835\uDCCD", "\uD835\uDCCE", "\u01B6" // CURVY FONT STYLE
        };

        String[] script = {
                "𝒜", "ℬ", "𝒞", "𝒟", "ℰ", "ℱ", "𝒢", "ℋ", "ℐ", "𝒥", "𝒦", "ℒ", "ℳ", "𝒩", "𝒪", "𝒫", "𝒬", "ℛ", "𝒮", "𝒯", "𝒰", "𝒱", "𝒲", "𝒳", "𝒴", "𝒵" // SCRIPT TEXT STYLE
        };

        // Only letters are swapped; the string is not reversed: "nu" becomes "un" because n maps
        // to "u" and u maps to "n".
        String[] inverted = {
                "ɐ", "q", "ɔ", "p", "ǝ", "ɟ", "ƃ", "ɥ", "ᴉ", "ɾ", "ʞ", "ʃ", "ɯ", "u", "o", "d", "b", "ɹ", "s", "ʇ", "n", "ʌ", "ʍ", "x", "ʎ", "z" // INVERTED STYLE
        };

        String[] singleUnderline = {
                "a̲", "b̲", "c̲", "d̲", "e̲", "f̲", "g̲", "h̲", "i̲", "j̲", "k̲", "l̲", "m̲",
                "n̲", "o̲", "p̲", "q̲", "r̲", "s̲", "t̲", "u̲", "v̲", "w̲", "x̲", "y̲", "z̲" // Single Underline Letters
        };

        String[] doubleUnderline1 = {
                "a̳", "b̳", "c̳", "d̳", "e̳", "f̳", "g̳", "h̳", "i̳", "j̳", "k̳", "l̳", "m̳",
                "n̳", "o̳", "p̳", "q̳", "r̳", "s̳", "t̳", "u̳", "v̳", "w̳", "x̳", "y̳", "z̳"
        };

        String[] dotted = {
                "a\u0307", "b\u0307", "c\u0307", "d\u0307", "e\u0307", "f\u0307", "g\u0307", "h\u0307", "i\u0307", "j\u0307",
                "k\u0307", "l\u0307", "m\u0307", "n\u0307", "o\u0307", "p\u0307", "q\u0307", "r\u0307", "s\u0307", "t\u0307",
                "u\u0307", "v\u0307", "w\u0307", "x\u0307", "y\u0307", "z\u0307"
        };

        String[] subscript1 = {
                "\u2090", "\u1D66", "\uD835\uDCB8", "\u1D68", "\u2091", "\uD835\uDCBB", "\uD835\uDCF0", "\u2095", "\u1D62", "\u2C7C", "\u2096", "\u2097", "\u2098",
                "\u2099", "\u2092", "\u209A", "\u1D69", "\u1D63", "\u209B", "\u209C", "\u1D64", "\u1D65", "\uD835\uDCCC", "\u2093", "\u1D67", "\uD835\uDCCF"
        };

        // Several entries are plain letters, so only some letters change: "bed" becomes "bₑd".
        String[] subscriptStyle = {
                "ₐ", "b", "c", "d", "ₑ", "f", "g", "ₕ", "ᵢ", "ⱼ", "ₖ", "ₗ", "ₘ",
                "ₙ", "ₒ", "ₚ", "q", "ᵣ", "ₛ", "ₜ", "ᵤ", "ᵥ", "w", "ₓ", "y", "z"
        };

        // Every entry is two UTF-16 units, so the output is twice as long in units as the letters
        // typed.
        String[] emojiMixed = {
                "\uD835\uDC00", "\uD83C\uDD71", "\uD835\uDE3E", "\uD835\uDC03", "\uD835\uDC04",
                "\uD835\uDC05", "\uD835\uDC06", "\uD835\uDC07", "\uD835\uDC08", "\uD835\uDC09", "\uD835\uDC0A", "\uD835\uDC0B",
                "\uD835\uDC0C", "\uD835\uDC0D", "\uD835\uDC0E", "\uD835\uDC0F", "\uD835\uDC10", "\uD835\uDC11", "\uD835\uDC12",
                "\uD835\uDC13", "\uD835\uDC14", "\uD835\uDC15", "\uD835\uDC16", "\uD835\uDC17", "\uD835\uDC18", "\uD835\uDC19"
        };

        String[] diagonalStrike = {
                "a̸", "b̸", "c̸", "d̸", "e̸", "f̸", "g̸", "h̸", "i̸", "j̸", "k̸", "l̸", "m̸",
                "n̸", "o̸", "p̸", "q̸", "r̸", "s̸", "t̸", "u̸", "v̸", "w̸", "x̸", "y̸", "z̸"
        };
        String[] strikethrough1 = {
                "a̶", "b̶", "c̶", "d̶", "e̶", "f̶", "g̶", "h̶", "i̶", "j̶", "k̶", "l̶", "m̶",
                "n̶", "o̶", "p̶", "q̶", "r̶", "s̶", "t̶", "u̶", "v̶", "w̶", "x̶", "y̶", "z̶"
        };

        // Each entry is the letter followed by the same escape twice, three units per letter: "ab"
        // gives six.
        String[] softGlow = {
                "a\u0307\u0307", "b\u0307\u0307", "c\u0307\u0307", "d\u0307\u0307", "e\u0307\u0307", "f\u0307\u0307",
                "g\u0307\u0307", "h\u0307\u0307", "i\u0307\u0307", "j\u0307\u0307", "k\u0307\u0307", "l\u0307\u0307",
                "m\u0307\u0307", "n\u0307\u0307", "o\u0307\u0307", "p\u0307\u0307", "q\u0307\u0307", "r\u0307\u0307",
                "s\u0307\u0307", "t\u0307\u0307", "u\u0307\u0307", "v\u0307\u0307", "w\u0307\u0307", "x\u0307\u0307",
                "y\u0307\u0307", "z\u0307\u0307"
        };

        String[] elegantSwirl = {
                "a͓", "b͓", "c͓", "d͓", "e͓", "f͓", "g͓", "h͓", "i͓", "j͓",
                "k͓", "l͓", "m͓", "n͓", "o͓", "p͓", "q͓", "r͓", "s͓", "t͓",
                "u͓", "v͓", "w͓", "x͓", "y͓", "z͓"
        };


        // The style number picks one table; the numbering matches the list order built in
        // generateStylishTexts, so style n ends up at position n - 1.
        switch (style) {
            case 1:
                selectedFont = normal;
                break;
            case 2:
                selectedFont = cursive;
                break;
            case 3:
                selectedFont = doubleStruckStyle;
                break;
            case 4:
                selectedFont = boldItalic; // Bold Italic
                break;
            case 5:
                selectedFont = gothic;
                break;
            case 6:
                selectedFont = boldFraktur; // Bold Fraktur
                break;
            case 7:
                selectedFont = gothi;
                break;
            case 8:
                selectedFont = italic;
                break;
            case 9:
                selectedFont = sansSerifBold;
                break;
            case 10:
                selectedFont = fraktur;
                break;
            case 11:
                selectedFont = techno;
                break;
            case 12:
                selectedFont = diagonal;
                break;
            case 13:
                selectedFont = arrowStyle;
                break;
            case 14:
                selectedFont = smallCaps; // Small Caps Style
                break;
            case 15:
                selectedFont = square; // Square Style
                break;
            case 16:
                selectedFont = mirrored; // Mirrored Style
                break;
            case 17:
                selectedFont = slashed; // Slashed Style
                break;
            case 18:
                selectedFont = bubbleFille;
                break;
            case 19:
                selectedFont = bubble; // Bubble Style
                break;
            case 20:
                selectedFont = bubbleFilled; // Bubble Filled Style
                break;
            case 21:
                selectedFont = fancyCurlyStyle; // Fancy Curly Style
                break;
            case 22:
                selectedFont = reverse; // Reverse Text Style
                break;
            case 23:
                selectedFont = strikethrough; // Strikethrough Style
                break;
            case 24:
                selectedFont = starOutlineStyl; // Star Outline Style
                break;
            case 25:
                selectedFont = overline; // Overline Style
                break;
            case 26:
                selectedFont = underline;
                break;
            case 27:
                selectedFont = mirrore;
                break;
            case 28:
                selectedFont = roundedBoldStyle;
                break;
            case 29:
                selectedFont = mirrorVertical;
                break;
            case 30:
                selectedFont = scratch;
                break;
            case 31:
                selectedFont = japaneseStyle;
                break;
            case 32:
                selectedFont = emojiLetters; // Emoji-Themed Letters Style
                break;
            case 33:
                selectedFont = subscript; // Subscript Style
                break;
            case 34:
                selectedFont = slashedMath; // Slashed Mathematical Style
                break;
            case 35:
                selectedFont = acuteAccent; // Acute Accent Style
                break;
            case 36:
                selectedFont = waveUnderline; // Wave Underline Style
                break;

            case 37:
                selectedFont = wavyStyle; // Wavy Style
                break;
            case 38:
                selectedFont = doubleUnderline;
                break;
            case 39:
                selectedFont = tildeOverlay;
                break;
            case 40:
                selectedFont = dotAbove;
                break;
            case 41:
                selectedFont = zigzagOverlay;
                break;
            case 42:
                selectedFont = gothic1;
                break;
            case 43:
                selectedFont = italicFraktur; // Italic Fraktur Style
                break;
            case 44:
                selectedFont = glitchText; // Glitch Text Style
                break;
            case 45:
                selectedFont = fantasy; // Fantasy Text Style
                break;
            case 46:
                selectedFont = wavy; // Wavy Text Style
                break;
            case 47:
                selectedFont = curvy;
                break;
            case 48:
                selectedFont = script;
                break;
            case 49:
                selectedFont = inverted;
                break;
            case 50:
                selectedFont = singleUnderline;
                break;
            case 51:
                selectedFont = doubleUnderline1;
                break;
            case 52:
                selectedFont = dotted;
                break;
            case 53:
                selectedFont = subscript1;
                break;
            case 54:
                selectedFont = subscriptStyle;
                break;
            case 55:
                selectedFont = emojiMixed;
                break;
            case 56:
                selectedFont = diagonalStrike;
                break;
            case 57:
                selectedFont = strikethrough1;
                break;
            case 58:
                selectedFont = softGlow;
                break;
            case 59:
                selectedFont = elegantSwirl;
                break;
            // The highest numbered style; generateStylishTexts never asks for a larger number.
            case 60:
                selectedFont = starOutlineStyle;
                break;

            // Any number outside 1 to 60, including 0 and negatives, returns the input untouched
            // with no letter mapping.
            default:
                return input;
        }

        // Convert each letter dynamically
        for (char c : input.toCharArray()) {
            // Iterates UTF-16 units. A supplementary character in the input arrives as two
            // surrogate units; neither counts as a letter, so both are copied in order and the
            // character stays whole.
            if (Character.isLetter(c)) {
                // Lowercasing first makes upper and lower case share one entry: 'K' becomes 'k',
                // and 107 - 97 = 10, so both 'K' and 'k' use entry 10.
                int index = Character.toLowerCase(c) - 'a';
                // Letters outside a to z fall outside the table and are kept: 'é' is 233, and 233
                // - 97 = 136, which is past any table's end. The same check keeps letters past the
                // end of a shorter table.
                if (index >= 0 && index < selectedFont.length) {
                    output.append(selectedFont[index]);
                } else {
                    // The original char is kept, in its typed case, not the lowercased one used
                    // for the lookup.
                    output.append(c);
                }
            } else {
                // Digits, spaces, punctuation and symbols are copied as they are: with
                // bubbleFille, "Hi 2!" becomes "ⓗⓘ 2!".
                output.append(c);
            }
        }

        // Never null; an empty input gives "", though generateStylishTexts never passes one.
        return output.toString();
    }

    /**
     * Same route as the toolbar's navigation button: start MainActivity, then finish.
     * super.onBackPressed runs last, after this activity is already finishing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Stylish_Font_Activity.this,MainActivity.class));
        finish();
        super.onBackPressed();
    }
}
