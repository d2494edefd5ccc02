package com.valroza.doctorv3.widget.chat;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The emoji panel's pages: one EmojiFragment per page, in order.
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public EmojiPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        // The list is kept as given, not copied. Changing it later needs notifyDataSetChanged.
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // ViewPager asks only for positions 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
