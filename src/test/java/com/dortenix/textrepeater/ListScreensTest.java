/*
 * Exercises three list screens that each fill a RecyclerView from the text typed into them.
 * Stylish_Font_Activity lists 60 styled versions of the input, or one placeholder row when the
 * field is empty. Emoji_Art lists the pieces from EmojiListManager with one-based position labels.
 * Decoration_Text_Activity wraps the text in 67 frames and empties when cleared. Each test reads
 * rows through row, copies one through its bottom sheet and compares the clipboard.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 7 (stylish font), 8 (emoji art) and 9 (decoration text): lists of the typed text. */
public class ListScreensTest extends AppTest {

    /**
     * Scrolls first so the RecyclerView binds the row. findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, which would throw on the next call.
     */
    private static String row(RecyclerView list, int position, int textId) {
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void stylishFontShowsSixtyStylesAndCopiesOne() {
        Stylish_Font_Activity screen = Robolectric.buildActivity(Stylish_Font_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.stylish_RecyclerView);
        ((EditText) screen.findViewById(R.id.editStylish_Text)).setText("Az 9");
        idle();
        assertEquals(60, list.getAdapter().getItemCount());
        // In the three rows checked for "Az 9", the space and the digit 9 come out unchanged.
        assertEquals("𝒶𝓏 9", row(list, 0, R.id.textView));
        assertEquals("➤A➤➤Z➤ 9", row(list, 12, R.id.textView));
        assertEquals("ɒz 9", row(list, 28, R.id.textView));
        // The copy is made through the row's sheet, opened from its itemLayoutStyle view. The
        // clipboard must then hold exactly the text of row 28.
        copyFromSheet(list.findViewHolderForAdapterPosition(28).itemView, R.id.itemLayoutStyle);
        assertEquals("ɒz 9", clipboard());

        ((EditText) screen.findViewById(R.id.editStylish_Text)).setText("box");
        idle();
        assertEquals("b\u0336o\u0336x\u0336", row(list, 22, R.id.textView));
        assertEquals("\uD835\uDD87\uD835\uDD94\uD835\uDD9D", row(list, 42, R.id.textView));
        assertEquals("\uD83C\uDD71\uD835\uDC0E\uD835\uDC17", row(list, 54, R.id.textView));

        clear(screen, R.id.stylish_MaterialToolbar);
        // A cleared field does not empty the list: it leaves one placeholder row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Please type something...", row(list, 0, R.id.textView));
    }

    @Test
    public void emojiArtListsThePiecesAndCopiesOne() {
        Emoji_Art screen = Robolectric.buildActivity(Emoji_Art.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.emoji_RecyclerView);
        java.util.List<String> pieces = new EmojiListManager().getEmojiList();
        // At least 20 pieces guarantees that position 1, read below, exists.
        assertTrue(pieces.size() >= 20);
        assertEquals(pieces.size(), list.getAdapter().getItemCount());
        // Position labels are one-based, so adapter position 1 shows "2".
        assertEquals("2", row(list, 1, R.id.textPosition));
        copyFromSheet(list.findViewHolderForAdapterPosition(1).itemView, R.id.smsItemClick);
        assertEquals(pieces.get(1), clipboard());
    }

    @Test
    public void decorationFramesTheTextInEveryFrameAndClears() {
        Decoration_Text_Activity screen = Robolectric.buildActivity(Decoration_Text_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.decoration_RecyclerView);
        ((EditText) screen.findViewById(R.id.decoration_editEnterText)).setText("Sam");
        idle();
        assertEquals(67, list.getAdapter().getItemCount());
        // Row 1 places the text between two copies of the same flower pattern, each separated from
        // the text by one space.
        assertEquals("✿❀✿ Sam ✿❀✿", row(list, 1, R.id.textView));
        copyFromSheet(list.findViewHolderForAdapterPosition(1).itemView, R.id.itemLayoutStyle);
        assertEquals("✿❀✿ Sam ✿❀✿", clipboard());

        clear(screen, R.id.decoration_MaterialToolbar);
        // Unlike the stylish font list, clearing here leaves no placeholder row.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
