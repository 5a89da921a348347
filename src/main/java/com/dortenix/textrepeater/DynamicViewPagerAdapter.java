/*
 * Keeps a private copy of the category list and serves one DynamicCategoryFragment page for each
 * entry, in list order. Callers replace the whole list through updateCategories, which then tells
 * ViewPager2 to rebuild its pages. Every page gets the same legacy-database flag given at
 * construction.
 */
package com.dortenix.textrepeater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dortenix.textrepeater.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * One DynamicCategoryFragment page per category.
 */
public class DynamicViewPagerAdapter extends FragmentStateAdapter {
    private final boolean useLegacyDb;
    /**
     * Owned by the adapter; page count and page content both come from this list.
     */
    private final List<Category> categories = new ArrayList<>();

    public DynamicViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, boolean useLegacyDb) {
        super(fragmentActivity);
        this.useLegacyDb = useLegacyDb;
    }

    public void updateCategories(List<Category> newCategories) {
        // Copies the entries, so later changes to the caller's list do not reach the pager until
        // updateCategories is called again.
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    public Category getCategoryAt(int position) {
        // Any index outside 0 to size-1, including -1 or any index on an empty list, gives null
        // instead of throwing.
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DynamicCategoryFragment.newInstance(categories.get(position), useLegacyDb);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
