/*
 * Supplies the two tabs of a pager, each an ArticleSelectFragment built with its position as the
 * argument, and each titled by a fixed label. getCount fixes the tab count at two, so getItem and
 * getPageTitle only see positions 0 and 1.
 */
package com.valroza.doctorv3.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.ArticleSelectFragment;
import com.valroza.utils.base.BaseFragment;

public class ArticleSelectPagerAdapter extends FragmentPagerAdapter {
    /**
     * One fragment is created with argument 0, and getItem returns this same instance for
     * position 0.
     */
    private final BaseFragment TAB_ONE = ArticleSelectFragment.getInstance(0);


    public ArticleSelectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public BaseFragment getItem(int position) {
        switch (position) {
            case 0:
                return TAB_ONE;
            default:
                // Position 1 gets a new fragment on every call. FragmentPagerAdapter calls getItem
                // only when no fragment is already attached for that position.
                return ArticleSelectFragment.getInstance(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "\u6211\u53d1\u5e03\u7684";
            default:
                return "\u6211\u6536\u85cf\u7684";
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
