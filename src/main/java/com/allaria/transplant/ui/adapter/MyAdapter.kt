/*
 * A fragment pager whose pages and titles come from two parallel lists indexed by the same
 * position.
 */
package com.allaria.transplant.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages with a title list; the count comes from the fragments.
 */
class MyAdapter(fm: FragmentManager, private val mTitles: MutableList<String>, private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm) {
    /**
     * The page count follows mFragments, so mTitles needs at least as many entries or getPageTitle
     * throws.
     */
    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }
}
