/*
 * Serves a fixed list of fragments to a ViewPager, with page titles taken from a parallel array by
 * position. A null FragmentManager fails at construction because of fm!!.
 */
package com.allaria.transplant.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPagerAdapter(fm: FragmentManager?, private val mTitles: Array<String>, private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {
    override fun getCount(): Int {
        // The page count comes from mFragments, so mTitles needs at least as many entries or
        // getPageTitle goes out of bounds.
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    /**
     * Returns the stored instance, and FragmentPagerAdapter calls this only when it has no
     * fragment attached for that position.
     */
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

}
