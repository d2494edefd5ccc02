/*
 * Shows the user's articles in a tabbed pager with two titles in mTitles. initView sets up the
 * toolbar and click binding, then initTab builds the fragments, attaches the adapter, links the
 * tab layout and selects the start tab from the intent extra.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.transplant.databinding.ActivityMyArticleBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.MyAritcleRighFragment
import com.allaria.transplant.ui.fragment.MyArticleLeftFragment
import com.allaria.transplant.ui.viewmodel.TestViewModel

//我的文章
class MyArticleActivity : BaseDbActivity<TestViewModel, ActivityMyArticleBinding>() {
    private lateinit var mAdapter: MyPagerAdapter
    /**
     * Order matters: index 0 labels the left fragment and index 1 the right one, matching the
     * order they are added to mFragments.
     */
    private val mTitles = arrayOf("已发布文章", "草稿箱")
    private val mFragments = mutableListOf<Fragment>()
    /**
     * Read lazily from the intent and falls back to 0, the first tab, when the extra is absent.
     */
    private val mType by lazy { intent.getIntExtra("advisory_type", 0) }
    /**
     * Bound to the layout through the click variable.
     */
    inner class ClickProxy {
        fun publishArticle() {
            SendArticleActivity.actionStart(this@MyArticleActivity, "", 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的文章") { finish() }
        mDataBind.click = ClickProxy()
        initTab()
    }

    private fun initTab() {
        // A fragment is added only when getInstance returns non-null.
        MyArticleLeftFragment().getInstance()?.apply {
            mFragments.add(this)
        }
        MyAritcleRighFragment().getInstance()?.apply { mFragments.add(this) }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpMyArticle.adapter = mAdapter
        // Called after the adapter is set so the tab layout can link to the pager's pages.
        mDataBind.slideTablayout.setViewPager(mDataBind.vpMyArticle, mTitles)
        // Tab and page are both set to mType so they agree; for example, an extra of 1 opens on
        // the second tab.
        mDataBind.slideTablayout.currentTab = mType
        mDataBind.vpMyArticle.currentItem = mType
    }

}
