/*
 * Builds a search screen with a tab strip over a ViewPager2 of search pages: page 0 holds the
 * all-results fragment and every later page holds a SearchPatientFragment. initView fills the
 * fragment and title lists, then attaches the adapter and tab mediator, then wires the input
 * listeners. The keyword typed in the edit box is passed to the page at posPage when the search
 * key is pressed or a tab is selected. chageTab, called for each TabEvent handed to onReceiveMsg,
 * passes the stored keyword to the page it moves to. posPage and keywords are the state these
 * paths share.
 */
package com.allaria.share.business.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toast
import com.allaria.share.bean.event.TabEvent
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.databinding.ShareActivityPatientSearchBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PatientSearchActivity : ShareBaseActivity<BaseViewModel, ShareActivityPatientSearchBinding>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, PatientSearchActivity::class.java)
            )
        }
    }

    /**
     * Updated only in onTabSelected; 0 selects the SearchPatientAllFragment cast, any other index
     * the SearchPatientFragment cast.
     */
    var posPage = 0 //当前选择页码
    val vpAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(this)
    }

    var keywords: String = "" //关键字

    lateinit var fragmentAll: SearchPatientAllFragment

    lateinit var fragmentType: SearchPatientFragment
    var fragments: MutableList<Fragment> = mutableListOf()
    var titles: MutableList<String> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.gone()

        // Must run before linkTabViewPager, because getItemCount and onConfigureTab read titles
        // and fragments.
        initFragment()

        //搜索结果的联动
        linkTabViewPager()
        //设置监听器
        initListener()

    }

    //搜索结果的联动
    fun linkTabViewPager() {
        mDataBind.viewpager2.currentItem = 0
        mDataBind.viewpager2.adapter = vpAdapter
        //预加载全部标签页
        mDataBind.viewpager2.offscreenPageLimit = 9

        // The true argument makes the mediator rebuild tabs when the adapter reports data changes;
        // each tab's text comes from titles at the same position.
        TabLayoutMediator(
            mDataBind.tablayout,
            mDataBind.viewpager2,
            true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(
                    tab: TabLayout.Tab,
                    position: Int
                ) {
                    tab.text = titles[position]
                }
            }).attach()

        mDataBind.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                posPage = tab!!.position
                keywords =
                    mDataBind.etSearchKeys.text.toString()
                // With an empty box, switching tabs only moves the page: no search runs and no
                // toast is shown.
                if (keywords.isNotEmpty()) {
                    if (posPage != 0) {
                        fragmentType = fragments[posPage] as SearchPatientFragment
                        fragmentType.doSearch(keywords)
                    } else {
                        fragmentAll = fragments[posPage] as SearchPatientAllFragment
                        fragmentAll.doSearch(keywords)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(tabEvent: TabEvent) {
        // Moves the pager to the tab index carried by the event.
        chageTab(tabEvent.currentTab)
        Log.i("RxHttp", "选项卡切换")
    }

    fun chageTab(currentTab: Int) {

        mDataBind.viewpager2.setCurrentItem(currentTab, true)
        // Uses the keyword stored by the last search or tab selection rather than re-reading the
        // edit box.
        if (keywords.isNotEmpty()) {
            if (posPage != 0) {
                fragmentType = fragments[mDataBind.viewpager2.currentItem] as SearchPatientFragment
                fragmentType.doSearch(keywords)
            } else {
                fragmentAll = fragments[posPage] as SearchPatientAllFragment
                fragmentAll.doSearch(keywords)
            }
        }
    }

    private fun initFragment() {
        // The creatInstance argument equals the list position, which matches the title added at
        // the same position below.
        fragments.add(SearchPatientAllFragment.creatInstance(0))
        fragments.add(SearchPatientFragment.creatInstance(1))
        fragments.add(SearchPatientFragment.creatInstance(2))
        fragments.add(SearchPatientFragment.creatInstance(3))
        fragments.add(SearchPatientFragment.creatInstance(4))
        fragments.add(SearchPatientFragment.creatInstance(5))
        fragments.add(SearchPatientFragment.creatInstance(6))
        fragments.add(SearchPatientFragment.creatInstance(7))

        titles.add("全部")
        // USER_CURRENT of 2 changes the title at index 1 and, below, adds a ninth page.
        if (USER_CURRENT == 2) {
            titles.add("好友")
        } else {
            titles.add("患者")
        }
        titles.add("消息")
        titles.add("建议")
        titles.add("诊断")
        titles.add("文章")
        titles.add("医生")
        titles.add("事件")

        if (USER_CURRENT == 2) {
            fragments.add(SearchPatientFragment.creatInstance(8))
            // At this point titles holds eight entries, so inserting at index 8 appends, keeping
            // titles and fragments the same length (nine each).
            titles.add(8, "药单")
        }
    }

    fun initListener() {

        // Returning true consumes only the search action; any other IME action returns false.
        mDataBind.etSearchKeys.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }

                //搜索功能代码
                keywords =
                    mDataBind.etSearchKeys.text.toString()
                // An empty box shows a toast instead of searching; a box holding only spaces is
                // not empty, so it is still searched.
                if (keywords.isNotEmpty()) {
                    if (posPage != 0) {
                        fragmentType = fragments[posPage] as SearchPatientFragment
                        fragmentType.doSearch(keywords)
                    } else {
                        fragmentAll = fragments[posPage] as SearchPatientAllFragment
                        fragmentAll.doSearch(keywords)
                    }
                } else {
                    toast("请输入搜索关键字")
                }

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        mDataBind.etSearchKeys.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //有内容时显示清除按钮
                if (s.isNullOrBlank()) {
                    mDataBind.ivContentDel.visibility = View.GONE
                } else {
                    mDataBind.ivContentDel.visibility = View.VISIBLE
                }
            }

        })

        mDataBind.tvSearchCancel.setOnClickListener {
            finish()
        }

        mDataBind.ivContentDel.setOnClickListener {
            // Emptying the text triggers afterTextChanged, which hides this button; results
            // already shown in the pages are left as they are.
            mDataBind.etSearchKeys.setText("")
        }

    }

    /**
     * Reads the activity's lists each time it is asked, so they must be filled before the adapter
     * is attached.
     */
    inner class ViewPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount() = titles.size

        /**
         * Returns the stored instance for the position rather than creating a new fragment.
         */
        override fun createFragment(position: Int) = fragments[position]

    }

}
