/*
 * Supplies a two-page ViewPager: page 0 is a blank Fragment and page 1 is the video fragment. The
 * pager's restored instance replaces the one built in the constructor, so callers reach the page
 * that is actually attached through getVideoFragment().
 */
package com.valroza.doctorv3.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.VideoCallingMiddleFragment;

public class CallingMiddleAdapter extends FragmentPagerAdapter {

    private final Fragment TAB_ONE;
    private VideoCallingMiddleFragment TAB_TWO;

    public CallingMiddleAdapter(@NonNull FragmentManager fm) {
        super(fm);
        TAB_ONE = new Fragment();
        // Both fragments are created once in the constructor; instantiateItem() takes over any
        // instance the pager restores, so getVideoFragment() returns the one that the pager shows.
        TAB_TWO = new VideoCallingMiddleFragment();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the blank page. Because getCount() is 2, only position 1 reaches the
        // default branch.
        switch (position) {
            case 0:
                return TAB_ONE;
            default:
                return TAB_TWO;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment that the FragmentManager already holds, for
        // example after a rotation. In that case getItem() is not called.
        Object item = super.instantiateItem(container, position);
        if (item instanceof VideoCallingMiddleFragment) {
            TAB_TWO = (VideoCallingMiddleFragment) item;
        }
        return item;
    }

    public VideoCallingMiddleFragment getVideoFragment() {
        return TAB_TWO;
    }

    @Override
    public int getCount() {
        // The count must match the cases in getItem(). A third page would also get TAB_TWO.
        return 2;
    }
}
