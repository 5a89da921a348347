/*
 * Drives the text-to-emoji screen under Robolectric: generating with empty input, picking an emoji
 * from the bottom-sheet grid, generating, copying, clearing and sharing. It checks toasts, the
 * display and the clipboard against PatternGenerator output. A second test checks that
 * PatternGenerator gives five-row patterns for uppercase letters and digits and a message for a
 * lowercase letter.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: text to emoji. */
public class TextToEmojiTest extends AppTest {

    @Test
    public void drawsEachCharacterWithTheChosenEmojiThenCopiesAndClears() {
        Text_to_Imoji_Activity screen = Robolectric.buildActivity(Text_to_Imoji_Activity.class).setup().get();
        screen.findViewById(R.id.buttonEmoji).performClick();
        // No text and no emoji have been given yet, so generating only shows this toast.
        assertEquals("Please provide both letters/Text and Emoji!", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.select_Emoji_Button).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.emoji_GridView);
        // The adapter item at position 2 is the emoji string itself, and its rendered cell must
        // show that same text.
        String third = (String) grid.getAdapter().getItem(2);
        assertEquals(third, ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.emojiTextView)).getText().toString());
        // Clicking position 2 with a null view selects the emoji, which then becomes the button's
        // label.
        grid.performItemClick(null, 2, 2);
        assertEquals(third, ((Button) screen.findViewById(R.id.select_Emoji_Button)).getText().toString());

        ((EditText) screen.findViewById(R.id.emoji_editEnterText)).setText("a 1!");
        screen.findViewById(R.id.buttonEmoji).performClick();
        // For "a 1!", 'a' is drawn with the 'A' pattern, the space adds one empty line, '1' is
        // drawn, and '!' gives an invalid-character line. Each piece ends with a newline.
        String expected = PatternGenerator.generatePattern('A', third) + "\n" + "\n"
                + PatternGenerator.generatePattern('1', third) + "\n" + "Invalid character: !\n";
        assertEquals(expected, ((TextView) screen.findViewById(R.id.text_to_Emoji_Display)).getText().toString());
        screen.findViewById(R.id.constraintLayoutEmoji_Copy).performClick();
        assertEquals(expected, clipboard());

        clear(screen, R.id.texttoImoji_MaterialToolbar);
        // After clearing, the copy/share row is hidden and generating toasts again.
        assertEquals(View.GONE, screen.findViewById(R.id.emoji_Copy_share_Layout).getVisibility());
        screen.findViewById(R.id.buttonEmoji).performClick();
        assertEquals("Please provide both letters/Text and Emoji!", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.constraintLayout_Emoji_Share).performClick();
        assertEquals("No text to share!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patternsCoverLettersAndDigitsOnly() {
        for (char c : "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()) {
            String pattern = PatternGenerator.generatePattern(c, "*");
            // Five rows are counted because split drops trailing empty strings, so a final newline
            // adds no extra row.
            assertEquals(c + " has five rows", 5, pattern.split("\n").length);
        }
        // PatternGenerator itself has no lowercase patterns, even though the screen draws 'a' as
        // 'A'.
        assertEquals("Pattern not defined for: a\n", PatternGenerator.generatePattern('a', "*"));
    }
}
