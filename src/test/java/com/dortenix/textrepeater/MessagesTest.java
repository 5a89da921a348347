/*
 * Verifies the content sync and Message_Activity. After waitForSync, the dynamic database holds
 * four categories and seven messages, and the legacy DatabaseHelper tables hold two messages each.
 * The screen builds one tab per stored category, in stored order. With the dynamic data cleared,
 * it falls back to three legacy tabs. Each tab's fragment, detached and attached again, rebuilds
 * its list with its two messages listed only once. tabs turns the tab titles into one string for
 * comparison.
 */
package com.dortenix.textrepeater;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Jobs 13 (content sync) and 5 (messages). */
public class MessagesTest extends AppTest {

    /**
     * Joins every tab title with a trailing '|'. Tabs A, B and C give "A|B|C|", and an empty
     * TabLayout gives "".
     */
    private static String tabs(Message_Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append('|');
        return titles.toString();
    }

    @Test
    public void theSyncFillsBothDatabasesAndEachCategoryGetsATab() throws Exception {
        waitForSync();
        DynamicDatabaseHelper dynamic = app().getDynamicDatabaseHelper();
        assertEquals(4, dynamic.getCategoryCount());
        assertEquals(7, dynamic.getTotalMessageCount());
        // The category is looked up by the lowercase name "good morning" and holds a single
        // message.
        assertEquals(Arrays.asList("Good morning! Make today a good one."), dynamic.getMessagesAsStringList("good morning"));
        DatabaseHelper legacy = new DatabaseHelper(app());
        assertEquals(2, legacy.getMessages("romanticTable").size());
        assertEquals(2, legacy.getMessages("sadTable").size());
        assertEquals(List.of("I am on a seafood diet. I see food and I eat it.", "My bed and I are in a very serious relationship."),
                legacy.getMessages("funnyTable"));

        Message_Activity screen = Robolectric.buildActivity(Message_Activity.class).setup().get();
        // Dynamic tab titles put the emoji before the name, while the legacy titles in the other
        // test put it after, which tells the two sources apart.
        assertEquals("🥰 Romantic|🥲 Sad|😄 Funny|🌅 Good Morning|", tabs(screen));
        // findViewById on the pager returns the first matching RecyclerView, here the list on the
        // first tab's page.
        RecyclerView first = ((ViewPager2) screen.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        // Polled because the page's list fills after layout; the Romantic category has two rows.
        waitFor("the messages", () -> first.getChildCount() == 2);
        copyFromSheet(first.getChildAt(0), R.id.smsItemClick);
        assertEquals("Every moment with you is my favourite moment.", clipboard());
    }

    @Test
    public void withNoStoredCategoryTheThreeLegacyTabsShowTheLegacyTables() throws Exception {
        waitForSync();
        // Only the dynamic data is cleared and the legacy tables stay, so Message_Activity must
        // fall back to them.
        app().getDynamicDatabaseHelper().clearAllData();
        Message_Activity screen = Robolectric.buildActivity(Message_Activity.class).setup().get();
        assertEquals("Romantic 🥰|Sad 🥲|Funny 😄|", tabs(screen));
        RecyclerView first = ((ViewPager2) screen.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        waitFor("the romantic messages", () -> first.getChildCount() == 2);

        // Each tab's view made again for the same fragment, as on return from the back stack,
        // lists its two messages once.
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        FragmentManager fragments = screen.getSupportFragmentManager();
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i, false);
            idle();
            // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position
            // by default. setCurrentItem before this ensures that fragment has been created.
            Fragment tab = fragments.findFragmentByTag("f" + i);
            // commitNow runs each step at once, so the view is destroyed and made again before the
            // count is read. A list that appended its messages on every view creation would show 4
            // here.
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
            assertEquals(2, ((RecyclerView) tab.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }
}
