/*
 * Supplies the two pages of a tab pager: page 0 shows MineFriendFragment and every other position
 * shows MineTeamFragment. Both fragments are created once with the adapter and handed back on each
 * getItem call, and getPageTitle picks the label by the same position test.
 */
package com.valroza.doctorv3.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.MineFriendFragment;
import com.valroza.doctorv3.fragment.MineTeamFragment;

public class MyTeamAdapter extends FragmentPagerAdapter {

    /**
     * Created eagerly when the adapter is built, so each page is one fixed instance for the
     * adapter's lifetime.
     */
    private final Fragment TAB_ONE = new MineFriendFragment();
    private final Fragment TAB_TWO = new MineTeamFragment();

    public MyTeamAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Defaults to the second tab, so any position other than 0 resolves to it; case 1 only
        // keeps that default.
        Fragment fragment = TAB_TWO;
        switch (position) {
            case 0:
                fragment = TAB_ONE;
                break;
            case 1:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "我的好友" : "我的团队";
    }

}
