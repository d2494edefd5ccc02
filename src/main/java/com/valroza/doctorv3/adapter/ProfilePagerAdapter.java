/*
 * Backs a two-page pager, with a file fragment at position 0 titled 档案袋 and a folder fragment at
 * position 1 titled 档案分类.
 */
package com.valroza.doctorv3.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.ProfileFileFragment;
import com.valroza.doctorv3.fragment.ProfileFolderFragment;
import com.valroza.utils.base.BaseFragment;

/**
 * Two fixed tabs; both fragments are created with the adapter and handed back on every getItem
 * call, after instantiateItem has replaced them with the ones the pager actually shows.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position, so these eagerly built instances may never be attached.
     */
    private BaseFragment TAB_ONE = new ProfileFileFragment();
    private BaseFragment TAB_TWO = new ProfileFolderFragment();

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Any position other than 0 returns the second tab; getCount keeps positions to 0 and 1.
        switch (position) {
            case 0:
                return TAB_ONE;
            default:
                return TAB_TWO;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds rather than one
        // from getItem, so it is stored back into the matching field.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        if (position == 0) {
            TAB_ONE = fragment;
        } else {
            TAB_TWO = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "档案袋";
            default:
                return "档案分类";
        }
    }
}
