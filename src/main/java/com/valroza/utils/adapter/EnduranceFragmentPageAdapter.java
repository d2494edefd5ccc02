package com.valroza.utils.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments that keeps every page's fragment alive (pages are
 * only detached, never destroyed), so getItem hands back the same instance the pager shows.
 */
public class EnduranceFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * The list is held as given. Changing it without notifyDataSetChanged leaves the pager out of
     * step.
     */
    private final List<? extends Fragment> fragments;

    public EnduranceFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter tags each fragment by its position. If the list is reordered, the
        // pager shows the fragment already added for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
