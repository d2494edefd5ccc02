/*
 * Supplies the five main pages to a ViewPager2. The SparseArray filled in init sets the page
 * count. createFragment replaces each entry with the fragment it returns, so the array holds the
 * most recently created instance for each position.
 */
package com.allaria.transplant.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.transplant.ui.fragment.HomeFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.allaria.transplant.ui.fragment.ReportFragment
import com.allaria.transplant.ui.fragment.TransplantFragment

/**
 * All five fragments are built once in init, and createFragment builds a fresh instance for each request.
 */
class MainAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val fragments: SparseArray<Fragment> = SparseArray()

    init {
        fragments.put(PAGE_ONE, TransplantFragment())
        fragments.put(PAGE_TWO, HomeFragment())
        fragments.put(PAGE_THREE,ReportFragment())
        fragments.put(PAGE_FOUR, ShareHomeFragment.creatInstace())
        fragments.put(PAGE_FIVE, MeFragment())
    }

    /**
     * Positions 0 to 4 always get a new instance. Any other position falls back to the stored
     * entry, and the non-null assertion throws if none exists.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = when (position) {
            PAGE_ONE -> TransplantFragment()
            PAGE_TWO -> HomeFragment()
            PAGE_THREE -> ReportFragment()
            PAGE_FOUR -> ShareHomeFragment.creatInstace()
            PAGE_FIVE -> MeFragment()
            else -> fragments[position]!!
        }
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Returns the number of entries put in init, which is five, so the pager asks only for
     * positions 0 to 4.
     */
    override fun getItemCount(): Int {
        return fragments.size()
    }

    companion object {
        const val PAGE_ONE = 0

        const val PAGE_TWO = 1

        const val PAGE_THREE = 2

        const val PAGE_FOUR = 3

        const val PAGE_FIVE = 4
    }
}
