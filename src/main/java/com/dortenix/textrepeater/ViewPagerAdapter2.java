/*
 * Serves the three legacy category pages for a ViewPager2 in a fixed order. The page count is
 * always 3, and each page gets a new fragment instance.
 */
package com.dortenix.textrepeater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The three legacy tabs, in the order of their titles: romantic, sad, funny.
 */
public class ViewPagerAdapter2 extends FragmentStateAdapter {
    public ViewPagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions 0 and 1 are checked, so any other position, 2 included, gives the funny
        // page.
        switch (position) {
            case 0:
                return new RomanticS_Fragment();
            case 1:
                return new Sad_Fragment();
            default:
                return new Funny_Fragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
