package com.valroza.doctorv3.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.ProfileFileFragment;
import com.valroza.doctorv3.fragment.ProfileFolderFragment;
import com.valroza.utils.base.BaseFragment;

/**
 * Two fixed tabs; both fragments are created with the adapter and handed back on every getItem
 * call.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {

    private final BaseFragment TAB_ONE = new ProfileFileFragment();
    private final BaseFragment TAB_TWO = new ProfileFolderFragment();

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Any position other than 0 maps to the second tab, matching getCount of 2.
        switch (position) {
            case 0:
                return TAB_ONE;
            default:
                return TAB_TWO;
        }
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
