/*
 * Shows a bottom sheet whose tabs each page through one category of messages gathered from two
 * databases. onCreateView creates both database helpers. getAllMessagesFromDatabases then fills a
 * list of message lists and, in step, the tabTitles field, so page i and title i match. The lists
 * go to SMSPagerAdapter, and a TabLayoutMediator names each tab from tabTitles. Dynamic categories
 * load first, and each legacy table is added only when no earlier title already contains its name;
 * refreshData repeats the load on the existing view and swaps in a new adapter and mediator.
 */
package com.dortenix.textrepeater;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.dortenix.textrepeater.models.Category;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class SMSBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Reads the three legacy tables; created in onCreateView, so it is null before that runs.
     */
    private DatabaseHelper databaseHelper;
    private DynamicDatabaseHelper dynamicDatabaseHelper;
    /**
     * Tab labels kept parallel to the list returned by getAllMessagesFromDatabases, index i
     * labelling page i; the mediators read this field whenever they name a tab, so a reload that
     * rebuilds it changes the labels they use.
     */
    private List<String> tabTitles = new ArrayList<>();
    // Kept so that refreshData can detach it before attaching a new one.
    private TabLayoutMediator tabMediator;

    public static SMSBottomSheetDialog newInstance() {
        return new SMSBottomSheetDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sms_bottom_sheet, container, false);

        // Initialize Database Helpers
        databaseHelper = new DatabaseHelper(requireContext());
        dynamicDatabaseHelper = new DynamicDatabaseHelper(requireContext());

        // Get all messages from databases
        List<List<String>> allMessages = getAllMessagesFromDatabases();

        // With nothing to show, the pager and tabs get no adapter or mediator, and tabMediator
        // stays null.
        if (allMessages.isEmpty()) {
            Toast.makeText(requireContext(), "No messages available in database", Toast.LENGTH_SHORT).show();
            return view;
        }

        ViewPager2 viewPager = view.findViewById(R.id.viewPagerDialog1);
        SMSPagerAdapter pagerAdapter = new SMSPagerAdapter(this, allMessages);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tabLayoutDialog1);

        // Configure TabLayout for better message display
        configureTabLayout(tabLayout);

        // The size check keeps the title lookup inside tabTitles should the page count and title
        // count ever differ.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position < tabTitles.size()) {
                tab.setText(tabTitles.get(position));
            }
        });
        // Attaching creates the tabs, which is why the text styling below is applied after this
        // call.
        tabMediator.attach();

        // Let tab titles wrap instead of being cut off
        configureTabTextDisplay(tabLayout);

        return view;
    }

    /**
     * Each category with at least one message adds one list and one title at the same index, and
     * empty categories are dropped. The order is dynamic categories as the helper returns them,
     * then romantic, sad and funny. An exception stops the load midway; after a toast, whatever
     * was gathered before the failure is still returned.
     */
    private List<List<String>> getAllMessagesFromDatabases() {
        List<List<String>> allMessages = new ArrayList<>();
        // Cleared first so a later call from refreshData starts the titles afresh instead of
        // appending to the old ones.
        tabTitles.clear();

        try {
            // Get dynamic categories from new database system
            List<Category> dynamicCategories = dynamicDatabaseHelper.getAllCategories();

            if (!dynamicCategories.isEmpty()) {
                Log.d("SMSBottomSheet", "Loading dynamic categories: " + dynamicCategories.size());

                for (Category category : dynamicCategories) {
                    List<String> messages = dynamicDatabaseHelper.getMessagesAsStringList(category.getName());
                    if (!messages.isEmpty()) {
                        allMessages.add(messages);
                        tabTitles.add(category.getCompactDisplayName());
                        Log.d("SMSBottomSheet", "Added dynamic category: " + category.getDisplayName() + " with " + messages.size() + " messages");
                    }
                }
            }

            // Load legacy categories
            List<String> romanticMessages = databaseHelper.getMessages("romanticTable");
            List<String> sadMessages = databaseHelper.getMessages("sadTable");
            List<String> funnyMessages = databaseHelper.getMessages("funnyTable");

            // Only add legacy categories if they don't duplicate dynamic ones
            if (!romanticMessages.isEmpty() && !isDuplicateCategory("romantic")) {
                allMessages.add(romanticMessages);
                tabTitles.add("Romantic \u2764\ufe0f");
                Log.d("SMSBottomSheet", "Added legacy romantic messages: " + romanticMessages.size());
            }

            if (!sadMessages.isEmpty() && !isDuplicateCategory("sad")) {
                allMessages.add(sadMessages);
                tabTitles.add("Sad \ud83d\ude22");
                Log.d("SMSBottomSheet", "Added legacy sad messages: " + sadMessages.size());
            }

            if (!funnyMessages.isEmpty() && !isDuplicateCategory("funny")) {
                allMessages.add(funnyMessages);
                tabTitles.add("Funny \ud83d\ude04");
                Log.d("SMSBottomSheet", "Added legacy funny messages: " + funnyMessages.size());
            }

            // If no messages found anywhere, show helpful message
            if (allMessages.isEmpty()) {
                Log.w("SMSBottomSheet", "No messages found in any database");
                Toast.makeText(requireContext(), "No messages available. Please check your internet connection or contact support.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.e("SMSBottomSheet", "Error loading messages from databases: " + e.getMessage(), e);
            Toast.makeText(requireContext(), "Error loading messages: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        Log.d("SMSBottomSheet", "Total categories loaded: " + allMessages.size());
        return allMessages;
    }

    /**
     * Case-insensitive substring test against every collected title: "sad" matches "Sad Songs" but
     * not "Funny", and any title merely containing the word counts as a match.
     */
    private boolean isDuplicateCategory(String legacyCategory) {
        // Check if we already have a dynamic category that matches this legacy category
        for (String title : tabTitles) {
            String lowerTitle = title.toLowerCase();
            if (lowerTitle.contains(legacyCategory.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrollable mode with start gravity lets each tab keep its own width and scroll sideways
     * instead of being squeezed to the screen width.
     */
    private void configureTabLayout(TabLayout tabLayout) {
        // Make tabs scrollable for better handling of long labels
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_START);

        // Disable tab ripple
        tabLayout.setTabRippleColor(null);
    }

    /**
     * Posted to the TabLayout's queue so it runs after the current call returns, once the
     * mediator's tabs exist; it styles only the tabs present at that moment. Each label may wrap
     * to two lines, centered at 14sp, and a minimum width of 0 lets the tab shrink to its text.
     */
    private void configureTabTextDisplay(TabLayout tabLayout) {
        // Configure each tab to show full text with proper wrapping
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && tab.view != null) {
                    // Set minimum width to ensure text is visible
                    tab.view.setMinimumWidth(0);

                    // Enable text wrapping and proper sizing
                    TextView textView = findTextViewInTab(tab.view);
                    // The padding set below is in raw pixels, not dp, so the spacing varies with
                    // screen density.
                    if (textView != null) {
                        // Enable text wrapping
                        textView.setEllipsize(null);
                        textView.setSingleLine(false);
                        textView.setMaxLines(2);

                        // Center the text
                        textView.setGravity(Gravity.CENTER);

                        // Adjust text size for better readability
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        // Add padding for better spacing
                        textView.setPadding(8, 4, 8, 4);
                    }
                }
            }
        });
    }

    /**
     * Depth-first search for the first TextView. It tries the view itself, then each direct child
     * in order, descending into a child group before trying that group's later siblings. Returns
     * null when none exists.
     */
    private TextView findTextViewInTab(View tabView) {
        if (tabView instanceof TextView) {
            return (TextView) tabView;
        }

        if (tabView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) tabView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    return (TextView) child;
                }
                if (child instanceof ViewGroup) {
                    TextView result = findTextViewInTab(child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    // Method to refresh data if needed
    public void refreshData() {
        // Without a view there is nothing to rebind, so the call does nothing and shows no toast.
        if (getView() != null) {
            ViewPager2 viewPager = getView().findViewById(R.id.viewPagerDialog1);
            TabLayout tabLayout = getView().findViewById(R.id.tabLayoutDialog1);

            // This also rebuilds tabTitles; when the result is empty, the old adapter and mediator
            // are kept.
            List<List<String>> allMessages = getAllMessagesFromDatabases();
            if (!allMessages.isEmpty()) {
                SMSPagerAdapter pagerAdapter = new SMSPagerAdapter(this, allMessages);
                viewPager.setAdapter(pagerAdapter);

                // Reconfigure TabLayout
                configureTabLayout(tabLayout);
                // The old mediator is detached before a new one binds the same TabLayout and
                // ViewPager2, so only one drives the tabs; it is null when onCreateView found no
                // messages.
                if (tabMediator != null) {
                    tabMediator.detach();
                }
                tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                    if (position < tabTitles.size()) {
                        tab.setText(tabTitles.get(position));
                    }
                });
                tabMediator.attach();

                // Reconfigure tab text display
                configureTabTextDisplay(tabLayout);

                Toast.makeText(requireContext(), "Data refreshed successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "No data available to refresh", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Method to get total message count
    public int getTotalMessageCount() {
        // Sums the dynamic helper's own count and the sizes of all three legacy tables, including
        // legacy tables that isDuplicateCategory would hide from the tabs. On an exception, such
        // as a helper still null before onCreateView, the sum reached so far is returned.
        int totalCount = 0;

        try {
            // Count messages from dynamic database
            totalCount += dynamicDatabaseHelper.getTotalMessageCount();

            // Count messages from legacy database
            List<String> romanticMessages = databaseHelper.getMessages("romanticTable");
            List<String> sadMessages = databaseHelper.getMessages("sadTable");
            List<String> funnyMessages = databaseHelper.getMessages("funnyTable");

            totalCount += romanticMessages.size() + sadMessages.size() + funnyMessages.size();

        } catch (Exception e) {
            Log.e("SMSBottomSheet", "Error counting messages: " + e.getMessage());
        }

        return totalCount;
    }
}
