/*
 * Shows the live-stream screen as two swipeable pages, upcoming broadcasts and replays, titled
 * from mTitles on a sliding tab bar. Each fragment is built with getInstance(1) and added in title
 * order before the adapter is created. The request and retry callbacks are empty overrides, so
 * results reported by the base class trigger nothing here.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityMyLiveBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.LiveReplayFragment
import com.allaria.transplant.ui.fragment.MyLiveFragment
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**
 *    desc   : 直播页面
 */
class MyLiveActivity : BaseDbActivity<CouponViewModel, ActivityMyLiveBinding>() {

    /**
     * Index i of this array titles the fragment at index i of mFragments.
     */
    private val mTitles = arrayOf<String>("直播预告", "直播回放")
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mAdapter: MyPagerAdapter

    override fun initView(savedInstanceState: Bundle?){
        initBack(mToolbar, "直播") { finish() }
        initTab()
    }

    private fun initTab() {
        // Both fragments are created with the same argument 1.
        MyLiveFragment().getInstance(1)?.let { mFragments.add(it) }
        LiveReplayFragment().getInstance(1)?.let { mFragments.add(it) }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    override fun onRequestSuccess() {

    }

    override fun onLoadRetry() {

    }


}
