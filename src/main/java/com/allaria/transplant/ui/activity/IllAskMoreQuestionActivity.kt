/*
 * Shows a two-tab discussion screen: a ViewPager of two fragments with a sliding tab bar kept in
 * step with it. It opens on the tab given by the intent extra "advisory_type". The toolbar's back
 * button closes it and its menu opens MyQuestionActivity. ClickProxy, bound to the layout, handles
 * back and opening SendQAActivity.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.share.business.send.ui.SendQAActivity
import com.allaria.transplant.databinding.ActivityIllAskMoreQaBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.IllAskMoreLeftFragment
import com.allaria.transplant.ui.fragment.IllAskMoreRighFragment
import com.allaria.transplant.ui.viewmodel.TestViewModel

class IllAskMoreQuestionActivity : BaseDbActivity<TestViewModel, ActivityIllAskMoreQaBinding>() {


    private val mTitles = arrayOf("讨论区","我参与的")

    private val mFragments: MutableList<Fragment> = mutableListOf()

    private var mAdapter: MyPagerAdapter? = null
    /**
     * Read lazily on first use in initTab, and defaults to 0, the first tab, when the extra is
     * absent.
     */
    private val mType by lazy { intent.getIntExtra("advisory_type",0) }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("讨论") {
            finish()
        }.setMenuTitle("我的讨论")
        mToolbar.setOnMenuClickListener {
            toStartActivity(MyQuestionActivity::class.java)
        }
        mDataBind.setClick(ClickProxy())
        initTab()
    }

    private fun initTab() {
        // The order of adding sets the page index: the right fragment is page 0 next to
        // mTitles[0], and the left one is page 1.
        IllAskMoreRighFragment().getInstance().let { mFragments.add(it) }
        IllAskMoreLeftFragment().getInstance().let { mFragments.add(it) }
        mAdapter = MyPagerAdapter(supportFragmentManager,mTitles,mFragments)
        mDataBind!!.vpIllAskMore.adapter = mAdapter
        mDataBind.slideTablayout.setViewPager(mDataBind.vpIllAskMore, mTitles)
        // mType selects both the tab and the page, so it must be 0 or 1 for the two pages.
        mDataBind!!.slideTablayout.currentTab = mType
        mDataBind.vpIllAskMore.currentItem = mType
    }


    inner class ClickProxy {
        fun back(){
            finish()
        }
        fun askQuestion(){
            toStartActivity(SendQAActivity::class.java)
        }
    }
}
