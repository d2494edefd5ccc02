/*
 * Shows the user's coupons in three tabs, one CouponFragment for each title, paged by a view pager
 * that the tab bar follows. The request callbacks are empty, so this activity does not react to
 * load results itself.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityCouponBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.CouponFragment
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**
 * @Description: ---我的优惠券

 */
class CouponActivity : BaseDbActivity<CouponViewModel, ActivityCouponBinding>() {
    private lateinit var mAdapter: MyPagerAdapter
    private val mTitles = arrayOf("未使用", "已使用", "已过期")
    private val mFragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的优惠券") { finish() }

        initTab()
    }

    private fun initTab() {
        for (i in mTitles.indices) {
            // The index i, from 0 to 2, goes to getInstance so that each fragment matches the
            // title at the same position; a null result is skipped, which would leave fewer pages
            // than titles.
            CouponFragment().getInstance(i)?.let { mFragments.add(it) }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        // The pager adapter must be set first, and the mTitles array supplies the tab labels.
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
    }

    override fun onRequestSuccess() {

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    override fun onLoadRetry() {

    }
}
