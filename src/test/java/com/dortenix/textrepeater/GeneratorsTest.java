/*
 * Drives the random text and blank text screens through their views, as a user would. Each test
 * checks the generated text, the copy and share actions, the clear item, and the toast shown for
 * each rejected input. The generate helper resets all five character set boxes before each run, so
 * one case never leaks its choices into the next. Clipboard and share content are compared with
 * what the display shows. Rejected input is expected to leave the display empty.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 (random text) and 11 (blank text). */
public class GeneratorsTest extends AppTest {

    /**
     * Returns the display text after a tap on Generate; it is "" when the screen rejects the
     * input, since nothing was generated.
     */
    private static String generate(Random_Text_Activity screen, String length, int... sets) {
        // All five sets are cleared first, so only the ones passed in are checked for this run.
        for (int set : new int[]{R.id.checkBoxAlphabet, R.id.checkBoxDigit, R.id.checkBoxSpecial, R.id.checkBoxAscii, R.id.checkBoxEmoji}) {
            ((CheckBox) screen.findViewById(set)).setChecked(false);
        }
        for (int set : sets) ((CheckBox) screen.findViewById(set)).setChecked(true);
        ((EditText) screen.findViewById(R.id.random_editEnterText)).setText(length);
        screen.findViewById(R.id.random_ButtonGenerate).performClick();
        return ((TextView) screen.findViewById(R.id.random_Display)).getText().toString();
    }

    @Test
    public void randomTextHasTheAskedLengthFromTheChosenSetsOnly() {
        Random_Text_Activity screen = Robolectric.buildActivity(Random_Text_Activity.class).setup().get();
        String text = generate(screen, "200", R.id.checkBoxAlphabet, R.id.checkBoxDigit);
        assertEquals(200, text.length());
        assertTrue(text.matches("[a-zA-Z0-9]+"));
        // 200 characters are drawn from both sets, and the test expects at least one letter and at
        // least one digit.
        assertTrue(text.matches(".*[a-zA-Z].*") && text.matches(".*[0-9].*"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.random_Copy_share_Layout).getVisibility());

        text = generate(screen, "30", R.id.checkBoxEmoji);
        // Emojis can take two UTF-16 chars each, so the length is counted in code points: 30
        // emojis may make 60 chars.
        assertEquals(30, text.codePointCount(0, text.length()));
        text.codePoints().forEach(cp -> assertTrue(Random_Text_Activity.EMOJIS.contains(new String(Character.toChars(cp)))));
        text = generate(screen, "100", R.id.checkBoxSpecial);
        assertTrue(text.chars().allMatch(c -> Random_Text_Activity.SPECIAL.indexOf(c) >= 0));
        text = generate(screen, "100", R.id.checkBoxAscii);
        // Printable ASCII from 33 to 126: the space (32) and DEL (127) are outside the allowed
        // range.
        assertTrue(text.chars().allMatch(c -> c > 32 && c < 127));

        screen.findViewById(R.id.random_LayoutCopy).performClick();
        assertEquals(text, clipboard());
        screen.findViewById(R.id.random_LayoutShare).performClick();
        // Share is expected to start a chooser whose wrapped intent, in EXTRA_INTENT, carries the
        // text.
        assertEquals(text, ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        clear(screen, R.id.random_MaterialToolbar);
        // Clear is expected to hide the copy and share row; a following copy then shows the
        // empty-text toast.
        assertEquals(View.GONE, screen.findViewById(R.id.random_Copy_share_Layout).getVisibility());
        screen.findViewById(R.id.random_LayoutCopy).performClick();
        assertEquals("No text to copy!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomTextChecksShowTheirToastsAndGenerateNothing() {
        Random_Text_Activity screen = Robolectric.buildActivity(Random_Text_Activity.class).setup().get();
        // Each pair is an input length and the toast it should raise: empty, not a number, 0, and
        // 5001 just above the 5,000 limit.
        String[][] cases = {{"", "Please enter a length"}, {"1x", "Invalid length value"},
                {"0", "Length must be between 1 and 5,000"}, {"5001", "Length must be between 1 and 5,000"}};
        for (String[] c : cases) {
            assertEquals("", generate(screen, c[0], R.id.checkBoxAlphabet));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A valid length with no set checked is expected to produce nothing and ask for an option.
        assertEquals("", generate(screen, "10"));
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast());
        // 5000 is the upper bound and is accepted.
        assertEquals(5000, generate(screen, "5000", R.id.checkBoxDigit).length());
    }

    @Test
    public void blankTextMakesCommasOnePerLineIfAskedWithItsChecks() {
        Blank_Text_Activity screen = Robolectric.buildActivity(Blank_Text_Activity.class).setup().get();
        EditText limit = screen.findViewById(R.id.blank_editEnterlimit);
        TextView display = screen.findViewById(R.id.blank_Display);
        String[][] cases = {{"", "Please enter a limit"}, {"x", "Invalid limit value"},
                {"0", "Limit must be between 1 and 5,000"}, {"5001", "Limit must be between 1 and 5,000"}};
        for (String[] c : cases) {
            limit.setText(c[0]);
            screen.findViewById(R.id.blank_buttonRepeat).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // After only rejected limits, the copy and share row is expected to stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.blank_layout_Copy_Share).getVisibility());

        ((CheckBox) screen.findViewById(R.id.blank_New_Line)).setChecked(true);
        limit.setText("3");
        screen.findViewById(R.id.blank_buttonRepeat).performClick();
        // The display is polled rather than read at once, letting the main looper run whatever
        // fills it.
        waitFor("the commas", () -> display.getText().length() > 0);
        // With a limit of 3 and New Line checked, each comma is followed by a newline, the last
        // one included.
        assertEquals(",\n,\n,\n", display.getText().toString());
        screen.findViewById(R.id.blankLayout_Copy).performClick();
        assertEquals(",\n,\n,\n", clipboard());

        ((CheckBox) screen.findViewById(R.id.blank_New_Line)).setChecked(false);
        limit.setText("4");
        screen.findViewById(R.id.blank_buttonRepeat).performClick();
        // With New Line unchecked, a limit of 4 gives four commas on one line.
        waitFor("the commas on one line", () -> display.getText().toString().equals(",,,,"));
        clear(screen, R.id.blank_MaterialToolbar);
        assertEquals("", display.getText().toString());
        screen.findViewById(R.id.blankLayout_Share).performClick();
        // After Clear the display is empty, so share is expected to refuse with a toast.
        assertEquals("No text to share!", ShadowToast.getTextOfLatestToast());
    }
}
