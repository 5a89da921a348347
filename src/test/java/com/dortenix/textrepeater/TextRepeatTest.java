/*
 * Tests Text_Repeat. Entering text and a count, then clicking Repeat, fills the list and shows the
 * copy and share bar. Copy and share join the trimmed repetitions with newlines when the line box
 * is checked, and with nothing otherwise; clearing empties the field, the list and the bar. Each
 * invalid input gives its own toast and leaves the bar hidden. A message picked in
 * SMSBottomSheetDialog fills the text field and closes the sheet, and a recycled SMSAdapter2 row
 * starts unchecked.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 4: text repeat. */
public class TextRepeatTest extends AppTest {

    private Text_Repeat open() {
        return Robolectric.buildActivity(Text_Repeat.class).setup().get();
    }

    /**
     * Sets both fields exactly as given, spaces included, then clicks Repeat.
     */
    private static void repeat(Text_Repeat screen, String text, String count) {
        ((EditText) screen.findViewById(R.id.editEnterText)).setText(text);
        ((EditText) screen.findViewById(R.id.editLimit)).setText(count);
        screen.findViewById(R.id.buttonRepeat).performClick();
    }

    @Test
    public void repeatsWithNewLinesThenCopiesSharesAndClears() {
        Text_Repeat screen = open();
        ((CheckBox) screen.findViewById(R.id.checkBoxLine)).setChecked(true);
        // The text has spaces around it, yet the copied text shows each repetition trimmed to
        // "hi".
        repeat(screen, " hi ", "3");
        RecyclerView list = screen.findViewById(R.id.rcyclerView);
        View bar = screen.findViewById(R.id.copy_share_Layout);
        // The bar becoming visible marks the repetitions as done, so the item count is checked
        // only after it.
        waitFor("the repetitions", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());

        screen.findViewById(R.id.layoutCopy).performClick();
        assertEquals("hi\nhi\nhi", clipboard());
        screen.findViewById(R.id.layoutShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share goes through a chooser, and its wrapped intent must carry the same joined text as
        // the copy.
        assertEquals("hi\nhi\nhi", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ((CheckBox) screen.findViewById(R.id.checkBoxLine)).setChecked(false);
        repeat(screen, "ab", "2");
        // Polled on the count, because the bar is already visible from the first run.
        waitFor("the new repetitions", () -> list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.layoutCopy).performClick();
        assertEquals("abab", clipboard());

        clear(screen, R.id.textRepeat_materialToolbar);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", ((EditText) screen.findViewById(R.id.editEnterText)).getText().toString());
        screen.findViewById(R.id.layoutCopy).performClick();
        // After clearing, copy must show this toast instead of copying anything.
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputChecksShowTheirToastsAndRepeatNothing() {
        Text_Repeat screen = open();
        // Each row holds the text, the count and the expected toast. The rows cover: empty text;
        // 151 characters, one over the limit; a count that is not all digits; 99999999999, beyond
        // the int maximum of 2147483647, which gets the same toast; and 10001, one over the limit.
        String[][] cases = {
                {"", "3", "Please enter text and repeat count"},
                {"x".repeat(151), "3", "Max 150 characters allowed!"},
                {"hi", "3a", "Invalid number"},
                {"hi", "99999999999", "Invalid number"},
                {"hi", "10001", "Max limit is 10,000 repetitions!"},
        };
        for (String[] c : cases) {
            repeat(screen, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // The bar staying hidden shows that no repetition happened for the rejected input.
            assertEquals(View.GONE, screen.findViewById(R.id.copy_share_Layout).getVisibility());
        }
        // Each emoji is a surrogate pair, so this text is 300 chars long. It must still pass, so
        // the 150 limit is not measured with String.length().
        repeat(screen, "😀".repeat(150), "1");
        waitFor("150 emoji to pass", () -> screen.findViewById(R.id.copy_share_Layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMessagePickedInTheSheetFillsTheText() throws Exception {
        waitForSync();
        Text_Repeat screen = open();
        screen.findViewById(R.id.buttonChoose).performClick();
        idle();
        // The sheet is found by the tag it is shown under.
        SMSBottomSheetDialog sheet = (SMSBottomSheetDialog) screen.getSupportFragmentManager().findFragmentByTag("SMSBottomSheetDialog");
        ViewPager2 pages = sheet.getView().findViewById(R.id.viewPagerDialog1);
        // Four pages, one per category from the sync.
        assertEquals(4, pages.getAdapter().getItemCount());
        RecyclerView first = pages.findViewById(R.id.recyclerView);
        waitFor("the messages", () -> first.getChildCount() > 0);
        // Child 1 is the second message on the first page.
        first.getChildAt(1).performClick();
        idle();
        assertEquals("You are the reason I smile every day.",
                ((EditText) screen.findViewById(R.id.editEnterText)).getText().toString());
        // Picking a message must also dismiss the sheet.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("SMSBottomSheetDialog"));
    }

    @Test
    public void aRecycledSheetRowStartsUncheckedForItsNewMessage() {
        List<String> taps = new ArrayList<>();
        // The listener records each tap as "message=checked".
        SMSAdapter2 adapter = new SMSAdapter2(List.of("one", "two"), (sms, checked) -> taps.add(sms + "=" + checked));
        // Built directly with view type 0, outside any RecyclerView, under a FrameLayout parent.
        SMSAdapter2.SMSViewHolder row = adapter.createViewHolder(new FrameLayout(open()), 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        // Rebinding the same holder to position 1 acts as recycling, so the box checked for "one"
        // must be reset for "two".
        adapter.bindViewHolder(row, 1);
        assertEquals(false, row.checkBox.isChecked());
        row.itemView.performClick();
        // If the box kept its state, the second tap would toggle it off and record "two=false".
        assertEquals(List.of("one=true", "two=true"), taps);
    }
}
