/*
 * Pages between two fixed fragments with a FragmentPagerAdapter. Match1Fragment is at position 0,
 * titled "HLA抗原", and MatchListFragment is at position 1, titled "HLA抗体".
 */
package com.valroza.doctorv3.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.Match1Fragment;
import com.valroza.doctorv3.fragment.MatchListFragment;

public class HLAFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both fragments are created once with the adapter, and getItem returns these same instances.
     * A position outside 0..1 throws.
     */
    private final Fragment[] mBaseFragment = {new Match1Fragment(), new MatchListFragment()};
    public HLAFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragment[position];
    }

    @Override
    public int getCount() {
        return mBaseFragment.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "HLA抗原" : "HLA抗体";

    }
}
