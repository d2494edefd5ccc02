/*
 * Feeds a ViewPager three fixed tabs of donor information: personal data, physiological data and
 * matching. Each tab is one fragment created with the adapter and returned on every request.
 */
package com.valroza.doctorv3.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.DonorDeathInfoFragment;
import com.valroza.doctorv3.fragment.DonorMatchingFragment;
import com.valroza.doctorv3.fragment.DonorPhyFragment;

public class DonorInfoPagerAdapter extends FragmentPagerAdapter {

    /**
     * Built once per adapter and reused; getItem never creates new fragments.
     */
    private final Fragment TAB_ONE = new DonorDeathInfoFragment();
    private final Fragment TAB_TWO = new DonorPhyFragment();
    private final Fragment TAB_THREE = new DonorMatchingFragment();

    public DonorInfoPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TAB_ONE;
            case 1:
                return TAB_TWO;
            // Default falls through to case 2, so any position other than 0 or 1 yields the third
            // tab. getPageTitle uses the same mapping.
            default:
            case 2:
                return TAB_THREE;
        }
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "个人资料";
            case 1:
                return "生理资料";
            default:
            case 2:
                return "配型信息";
        }
    }
}
