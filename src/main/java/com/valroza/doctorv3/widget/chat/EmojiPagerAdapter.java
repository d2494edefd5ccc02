/*
 * Feeds a caller-built list of emoji pages to a ViewPager by position, so page count and order are
 * the list's. getItem only runs for positions FragmentPagerAdapter holds no fragment for, but
 * instantiateItem runs for every page shown and reads the list at the same index, so list and
 * pager positions must stay aligned.
 */
package com.valroza.doctorv3.widget.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The emoji panel's pages: one EmojiFragment per page, in order.
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read live by getCount, getItem and instantiateItem, so it must not shrink while the pager
     * shows it; every entry must be an EmojiFragment or the cast in instantiateItem throws.
     */
    private final List<Fragment> fragments;

    public EmojiPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A page the system restored after a recreate is not the one in the list, and its listener
     * lived only in a field: it takes over the listener of the page built for its position.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmojiFragment page = (EmojiFragment) super.instantiateItem(container, position);
        // When the page is the list's own fragment, this just sets the listener it already has.
        page.setListener(((EmojiFragment) fragments.get(position)).getListener());
        return page;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
