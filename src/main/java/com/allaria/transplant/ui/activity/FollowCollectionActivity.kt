/*
 * Shows a two-page screen for followed friends and collected articles. initView sets up the back
 * toolbar and then calls initTab. initTab fills mFragments in the same order as mTitles and wraps
 * both in MyPagerAdapter on the ViewPager. It then links the tab strip using the same titles. The
 * retry and request callbacks are empty.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityCouponBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.CollectionArticlesFragment
import com.allaria.transplant.ui.fragment.FollowFriendsFragment
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**
 * 关注收藏
 * */
class FollowCollectionActivity : BaseDbActivity<CouponViewModel, ActivityCouponBinding>() {

    /**
     * Index order must match mFragments, so each title labels the fragment at the same position.
     */
    private val mTitles = arrayOf("关注好友", "收藏文章")
    private val mFragments: MutableList<Fragment> = ArrayList() //Fragment集合
    private var mAdapter: MyPagerAdapter? = null //适配器

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("关注收藏"){finish()}
        initTab()
    }

    /**
     * 初始化tab数据
     */

    private fun initTab() {
        //添加Fragment
        mFragments.add(FollowFriendsFragment())
        // initTab only appends. Calling it again would add duplicate pages while the titles stay
        // at two.
        mFragments.add(CollectionArticlesFragment())
        //设置Adapter
        mAdapter= MyPagerAdapter(supportFragmentManager,mTitles,mFragments)
        // The tab strip below reads this same pager and titles array, so both stay in sync.
        mDataBind.vpOrder.adapter=mAdapter
        //将TabLayout和ViewPager关联起来
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
    }

    override fun onLoadRetry() {

    }

    override fun onRequestSuccess() {


    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }
}
