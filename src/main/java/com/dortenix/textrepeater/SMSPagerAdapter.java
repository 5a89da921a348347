/*
 * Feeds the bottom sheet's ViewPager2 with one page per inner list, each page a new SMSFragment
 * holding that list as its "smsList" argument.
 */
package com.dortenix.textrepeater;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SMSPagerAdapter extends FragmentStateAdapter {
    private final List<List<String>> allMessages;

    public SMSPagerAdapter(@NonNull Fragment fragment, List<List<String>> allMessages) {
        super(fragment);
        this.allMessages = allMessages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        SMSFragment fragment = new SMSFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle method takes that type; the page then holds
        // its own copy of the messages.
        args.putStringArrayList("smsList", new ArrayList<>(allMessages.get(position))); // Pass messages
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return allMessages.size(); // Number of categories
    }
}
