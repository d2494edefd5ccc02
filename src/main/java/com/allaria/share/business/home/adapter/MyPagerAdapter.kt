/*
 * Feeds a fixed list of fragments and their tab titles to a ViewPager, matching each title to its
 * fragment by index.
 */
package com.allaria.share.business.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPagerAdapter(fm: FragmentManager?,
                             private val mTitles: Array<String>,
                             private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        /**
         * The page count comes from the fragment list, so mTitles needs at least as many entries
         * or getPageTitle throws.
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
