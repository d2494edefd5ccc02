/*
 * Hosts two tabbed pages for outpatient management in a ViewPager2 with a tab strip, plus a button
 * that leaves for the screen that creates a clinic session. Fragments are created once in initTab
 * and kept in mFragments, whose order pairs by index with mTitles, and MyPagerAdapter serves them
 * to the pager. Results carrying CHOOSE_REQUEST are forwarded by hand to the fragment on the
 * current page.
 */
package com.allaria.transplant.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityOutpatientMangeBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.OutpatientLeftFragment
import com.allaria.transplant.ui.fragment.OutpatientRighFragment
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * 门诊管理
 */
class OutpatientManagementActivity : BaseDbActivity<TestViewModel, ActivityOutpatientMangeBinding>() {

    private var mAdapter: MyPagerAdapter? = null

    val CHOOSE_REQUEST = 1881

    private val mTitles = arrayOf("出诊时间", "停诊公告")

    private val mFragments = mutableListOf<Fragment>()

    private val mType by lazy { intent.getIntExtra("advisory_type", 0) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("门诊管理") { finish() }
        initTab()
    }

    private fun initTab() {
        // Order matters here: OutpatientRighFragment becomes page 0 under the first title and
        // OutpatientLeftFragment page 1. A null getInstance skips that page, which leaves fewer
        // fragments than titles.
        OutpatientRighFragment().getInstance()?.let { mFragments.add(it) }
        OutpatientLeftFragment().getInstance()?.let { mFragments.add(it) }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.viewpager2.adapter = mAdapter
        // The tab strip takes the titles separately, so they must stay in step with the fragment
        // list.
        mDataBind.tablayout.setViewPager(mDataBind.viewpager2, mTitles)
    }

    inner class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return mTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mDataBind.tvCreateOutpatient) {
            when (it.id) {
                R.id.tv_create_outpatient -> {
                    //跳转到创建门诊
                    val bundle = Bundle()
                    bundle.putInt("from", 0)
                    // Passes from = 0 in the extras, then finishes this screen so that going back
                    // does not return here.
                    toStartActivity(PublishCloseWorkTimeActivity::class.java, bundle)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with CHOOSE_REQUEST are forwarded.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_REQUEST) {
            // The cast requires the visible page to be an OutpatientLeftFragment, which, given the
            // add order in initTab, is page 1.
            val fragment = mFragments[mDataBind.viewpager2.currentItem] as OutpatientLeftFragment
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

}
