/*
 * Shows message categories as swipeable pages with a matching tab strip, and returns to the home
 * screen on toolbar or back navigation. In dynamic mode, the categories come from the app-wide
 * database helper, and each tab is titled with the category's emoji name. If the database has no
 * categories, or dynamic mode is off, three fixed tabs backed by a legacy adapter are shown
 * instead. refreshCategories and setUseDynamicMode let other code reload the categories or rebuild
 * the pager after onCreate.
 */
package com.dortenix.textrepeater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.dortenix.textrepeater.models.Category;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class Message_Activity extends AppCompatActivity {

    MaterialToolbar messages_materialToolbar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Only one of the two adapters is set at a time, depending on which setup path ran; the other
     * stays null.
     */
    private ViewPagerAdapter2 legacyAdapter;
    private DynamicViewPagerAdapter dynamicAdapter;
    private DynamicDatabaseHelper dynamicDatabaseHelper;
    
    // Flag to determine which mode to use
    private boolean useDynamicMode = true; // Set to true to use the dynamic system

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_message);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Reads the same preference file and key as MainActivity, so both screens apply the same
        // theme.
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", Context.MODE_PRIVATE);
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        messages_materialToolbar = findViewById(R.id.messages_materialToolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


        // MainActivity finishes itself when it opens this screen, so going back starts a new
        // instance instead of returning to an existing one.
        messages_materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Message_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        messages_materialToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);


        // Initialize dynamic database helper
        MyApplication app = (MyApplication) getApplication();
        // Uses the helper held by the application object rather than creating one here.
        dynamicDatabaseHelper = app.getDynamicDatabaseHelper();

        // Configure TabLayout for scrollable tabs with emojis
        configureTabLayout();

        setupViewPager();
    }

    /**
     * Configure TabLayout for better emoji display and scrolling
     */
    private void configureTabLayout() {
        // Set tab mode to scrollable for emoji display
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Scrollable mode lets any number of category tabs fit by scrolling sideways, starting
        // from the left edge.
        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
    }

    private void setupViewPager() {
        if (useDynamicMode) {
            setupDynamicViewPager();
        } else {
            setupLegacyViewPager();
        }
    }

    private void setupDynamicViewPager() {
        // Get all categories from database
        List<Category> categories = dynamicDatabaseHelper.getAllCategories();

        // If no categories exist, fall back to legacy mode
        if (categories.isEmpty()) {
            setupLegacyViewPager();
            return;
        }

        dynamicAdapter = new DynamicViewPagerAdapter(this, false);
        dynamicAdapter.updateCategories(categories); // Use categories directly
        viewPager.setAdapter(dynamicAdapter);

        // Create TabLayoutMediator to sync TabLayout with ViewPager2
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    // Set tab title with emoji from database
                    Category category = dynamicAdapter.getCategoryAt(position);
                    // A null category at a position leaves that tab without text.
                    if (category != null) {
                        tab.setText(category.getDisplayNameWithEmoji());
                    }
                });
        mediator.attach();
        
        // Improve tab text display
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && tab.view != null) {
                    // Ensure tab view doesn't limit text width
                    tab.view.setMinimumWidth(0);

                    // Try to find the TextView more safely
                    TextView textView = findTextViewInTab(tab.view);
                    if (textView != null) {
                        // Long category names with an emoji wrap onto up to two centered lines
                        // instead of being cut off with an ellipsis.
                        textView.setEllipsize(null);
                        textView.setSingleLine(false);
                        textView.setMaxLines(2);
                        textView.setGravity(android.view.Gravity.CENTER);
                    }
                }
            }
        });
    }

    private void setupLegacyViewPager() {
        legacyAdapter = new ViewPagerAdapter2(this);
        viewPager.setAdapter(legacyAdapter);

        // Create TabLayoutMediator to sync TabLayout with ViewPager2
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    // Set tab titles based on position
                    if (position == 0) {
                        tab.setText("Romantic \uD83E\uDD70");
                    } else if (position == 1) {
                        tab.setText("Sad \uD83E\uDD72");
                    } else if (position == 2) {
                        tab.setText("Funny \uD83D\uDE04");
                    }
                }).attach();
    }

    /**
     * Refresh the tabs when database changes
     */
    public void refreshCategories() {
        // Re-reads every category and hands the list to the existing adapter; in legacy mode, or
        // before dynamic setup, dynamicAdapter is null and nothing happens.
        if (useDynamicMode && dynamicAdapter != null) {
            List<Category> categories = dynamicDatabaseHelper.getAllCategories();
            dynamicAdapter.updateCategories(categories);
        }
    }

    /**
     * Switch between dynamic and legacy modes
     */
    public void setUseDynamicMode(boolean useDynamicMode) {
        // Re-runs the full setup, which sets a new adapter on the pager and attaches a new tab
        // mediator.
        this.useDynamicMode = useDynamicMode;
        setupViewPager();
    }
    
    /**
     * Helper method to safely find TextView in tab view hierarchy
     */
    private TextView findTextViewInTab(View tabView) {
        // Depth-first search in child order: the first TextView found, possibly nested inside an
        // earlier child group, is returned, and null means none exists.
        if (tabView instanceof TextView) {
            return (TextView) tabView;
        }
        
        if (tabView instanceof android.view.ViewGroup) {
            android.view.ViewGroup viewGroup = (android.view.ViewGroup) tabView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    return (TextView) child;
                }
                // Recursively search in child ViewGroups
                if (child instanceof android.view.ViewGroup) {
                    TextView result = findTextViewInTab(child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        
        return null;
    }

    @Override
    public void onBackPressed() {
        // Same as the toolbar arrow: a new MainActivity is started, because the old one was
        // finished when this screen opened.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }
}
