/*
 * Shows a consultation list in a single-page ViewPager, switched between two modes by a radio
 * group, with a "共N个咨询" count label. initView registers the listeners before building the adapter
 * and then checks a radio button based on the "from" extra. Because the listener is already
 * registered, that check can run onCheckedChanged, which resets keywords, sets type and asks the
 * first fragment to search. getQAListNum requests the count, onRequestSuccess copies the observed
 * total into totalNum and the label, and setNum lowers it locally.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMoreqaBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.MoreQaFragment
import com.allaria.transplant.ui.fragment.MyQaFragment
import com.allaria.transplant.ui.fragment.MyQaRightFragment
import com.allaria.transplant.ui.viewmodel.MyQAViewModel

import java.util.ArrayList

class MoreQaActivity : BaseDbActivity<MyQAViewModel, ActivityMoreqaBinding>() {
    private var mTitles = arrayOf("已发布课程")
    private var mFragments: MutableList<Fragment> = ArrayList()
    private lateinit var mAdapter: MyPagerAdapter
    /**
     * keywords and type are shared by the radio, page and search listeners and are forwarded to
     * the fragment's doSearch.
     */
    var keywords = ""
    var type = ""
    var pageIndex = 1
    var totalNum = 0
    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mToolbar.initBack("历史咨询") {
            finish()
        }
        initLitener()
        initAdapter()
        // A missing bundle or extra makes the left side null, and equals then returns false, so
        // the else branch runs.
        if (intent.extras?.getString("from").equals("all")) {
            type = "2"
            mDataBind.radiogroup.check(R.id.rbtn_allqa)
        } else {
            type = "0"
            mDataBind.radiogroup.check(R.id.rbtn_myqa)
        }
        getQAListNum()
    }

    fun getQAListNum(){
        mViewModel.getQAListNum(true,true,"2","",pageIndex)
    }

    private fun initAdapter() {
        // If getInstance returns null, run is skipped and mFragments stays empty; the radio
        // listener checks for that case.
        MoreQaFragment().getInstance()?.run {
            mFragments.add(this)
        }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpMyQa.adapter = mAdapter
    }

    /**
     * Decrements but never below zero: 3 becomes 2 and shows "共2个咨询", while 0 stays 0.
     */
    fun setNum(){
        if(totalNum > 0){
            totalNum--
        }
        mDataBind.tvAllQuestion.text = "共${totalNum}个咨询"
    }

    fun initLitener() {
        mDataBind.radiogroup.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, i: Int) {
                // Clearing the label and keyword means a mode switch always starts an unfiltered
                // search; the label stays blank until a count arrives again.
                mDataBind.tvAllQuestion.text = ""
                keywords = ""
                if (R.id.rbtn_myqa == i) {
                    type = "1"
                    // Rebuilds the pager if it is empty, so the cast on index 0 has an item to
                    // work on.
                    if (mFragments.isEmpty()) {
                        initAdapter()
                    }
                    var fragment = mFragments[0] as MoreQaFragment
                    mDataBind.llAdvisorySearch.visibleOrGone(true)
                    mDataBind.vpMyQa.currentItem = 0
                    fragment.doSearch(type, keywords)
                } else if (R.id.rbtn_allqa == i) {
                    if (mFragments.isEmpty()) {
                        initAdapter()
                    }
                    var fragment = mFragments[0] as MoreQaFragment
                    mDataBind.llAdvisorySearch.visibleOrGone(false)
                    type = "2"
                    mDataBind.vpMyQa.currentItem = 0
                    fragment.doSearch(type, keywords)
                }
            }

        })
        mDataBind.vpMyQa.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Selecting page 0 sets type "2" and checks the my-questions button, which can fire
            // the radio listener; the count is requested again for any page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    type = "2"
                    mDataBind.rbtnMyqa.isChecked = true
                }
                getQAListNum()
            }

        })
        mDataBind.etQaSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                keywords =  mDataBind.etQaSearch.text.toString()
                // Empty input only shows a toast. A non-empty keyword goes with the current type
                // to the fragment at the current page, which is cast by position.
                if (keywords.isEmpty()) {
                    ("请输入搜索关键字").toast()
                } else {
                    if(mDataBind.vpMyQa.currentItem == 0){
                        (mFragments[mDataBind.vpMyQa.currentItem] as MoreQaFragment).doSearch(type,keywords)
                    }else{
                        (mFragments[mDataBind.vpMyQa.currentItem] as MyQaRightFragment).doSearch(type,keywords)
                    }
                }
                // Returning true consumes the search action; other actions return false so default
                // handling continues.
                true
            } else {
                false
            }
        }
    }

    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun next() {

        }
    }

    override fun onRequestSuccess() {
        // A new observer is registered each time this callback runs; total is converted to Int for
        // setNum and shown unchanged in the label.
        mViewModel.qaNumData.observe(this@MoreQaActivity, Observer { response ->
            totalNum = response.total.toInt()
            mDataBind.tvAllQuestion.text = "共${response.total}个咨询"
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the request code "fontpage/portCalendar" is handled here, resetting the label to
        // zero.
        when (loadStatus.requestCode) {
            "fontpage/portCalendar" -> {
                mDataBind.tvAllQuestion.text = "共0个咨询"
                Log.i("RxHttp", "失败")
            }
        }
    }
}
