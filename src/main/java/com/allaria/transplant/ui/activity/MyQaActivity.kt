/*
 * Hosts a two-page ViewPager of question lists and keeps it in step with a radio group, a search
 * field and a count label. initView wires the listeners, builds the pages through initAdapter,
 * then asks the view model for a count. onRequestSuccess observes qaNumData and writes the total
 * into tvAllQuestion. The handlers share type and keywords and pass them to each fragment's
 * doSearch. Page 0 must hold MyQaFragment and page 1 MyQaRightFragment, because every lookup casts
 * mFragments by index.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMyqaBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.MyQaFragment
import com.allaria.transplant.ui.fragment.MyQaRightFragment
import com.allaria.transplant.ui.viewmodel.MyQAViewModel

//关于我的-我的提问
class MyQaActivity : BaseDbActivity<MyQAViewModel, ActivityMyqaBinding>() {

    /**
     * Set from the observed total in onRequestSuccess; setNum lowers it but never below zero.
     */
    var totalNum = 0
    private val mTitles = arrayOf("已发布课程","草稿箱")
    private lateinit var mAdapter: MyPagerAdapter

    /**
     * Page 0 sets this to "1"; page 1 sets it to "2" from the radio or initAdapter path and to "0"
     * from onPageSelected. It is passed unchanged to doSearch.
     */
    var type = "1"//0-全部的提问 1-咨询本人提问的
    var pageIndex = 1
    private val mFragments: MutableList<Fragment> = ArrayList()
    var keywords = ""
    private val from by lazy { intent.getStringExtra("from") }
    /**
     * Chooses the starting page in initAdapter: true opens page 1, false opens page 0.
     */
    private val is_has by lazy { intent.getBooleanExtra("is_has", false) }


    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        initLitener()
        initAdapter()
        val mBundle = intent.extras
        // First count request, using type "1" and pageIndex, which nothing in this class changes
        // from 1.
        mViewModel.getQAListNum(true,true,"1","",pageIndex)
    }

    /**
     * 初始化顶部的viewpage
     */
    private fun initAdapter() {
        // Fragments are added in order, so index 0 is MyQaFragment and index 1 is
        // MyQaRightFragment, which the later casts expect.
        var fragment_myqa = MyQaFragment().getInstance()
        if (fragment_myqa != null) {
            mFragments.add(fragment_myqa)
        }
        var fragment_allqa = MyQaRightFragment().getInstance()
        if (fragment_allqa != null) {
            mFragments.add(fragment_allqa)
        }
        mAdapter = MyPagerAdapter(supportFragmentManager,mTitles,mFragments)
        mDataBind.vpMyQa.adapter = mAdapter

        // Page 1 hides the search bar and page 0 shows it; each branch then runs doSearch with the
        // current keywords.
        if (is_has){
            if (mFragments.isEmpty()){
                initAdapter()
            }
            var fragment_allqa1 = mFragments[1] as MyQaRightFragment
            mDataBind.llAdvisorySearch.visibleOrGone(false)
            type = "2"
            mDataBind.vpMyQa.currentItem = 1
            fragment_allqa1.doSearch(type,keywords)
        }else{
            type = "1"
            if (mFragments.isEmpty()){
                initAdapter()
            }
            var fragment_myqa1 = mFragments[0] as MyQaFragment
            mDataBind.llAdvisorySearch.visibleOrGone(true)
            mDataBind.vpMyQa.currentItem = 0
            fragment_myqa1.doSearch(type,keywords)
        }
    }

    /**
     *设置总的回答数据
     */
    fun setNum(){
        // The guard keeps the count non-negative, e.g. 1 becomes 0 and 0 stays 0. Only the field
        // changes; the label is not rewritten here.
        if (totalNum>0){
            totalNum--
        }
    }

    fun getQAListNum(){

    }

    /**
     * Returning false opts out of the base class toolbar.
     */
    override fun showToolBar(): Boolean {
        return false
    }
    /**
     * Bound to the layout through mDataBind.click: back closes the screen and next opens
     * MoreQaActivity.
     */
    inner class ClickProxy{
        fun back(){
            finish()
        }
        fun next(){
            toStartActivity(MoreQaActivity::class.java)
        }
    }

    /**
     * Gives white status and navigation bars with dark icons, and uses baseToolBar as the title
     * bar.
     */
    override fun initImmersionBar() {
        val defaultBar = ImmersionBar.with(this)
        defaultBar.titleBar(mDataBind.baseToolBar)
            .navigationBarColor(R.color.white)
            .transparentBar()
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .barColor(R.color.white)
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    fun initLitener(){
        // Each switch first clears the label and keywords, so the selected page is searched with
        // an empty keyword.
        mDataBind.radiogroup.setOnCheckedChangeListener { _, i ->
            var fragment_myqa: MyQaFragment
            var fragment_allqa: MyQaRightFragment
            mDataBind.tvAllQuestion.text = ""
            keywords = ""
            when (i){
                R.id.rbtn_myqa ->{
                    mDataBind.rbtnMyqa.isChecked = true
                    type = "1"
                    if (mFragments.isEmpty()){
                        initAdapter()
                    }
                    fragment_myqa = mFragments[0] as MyQaFragment
                    mDataBind.llAdvisorySearch.visibleOrGone(true)
                    mDataBind.vpMyQa.currentItem = 0
                    fragment_myqa.doSearch(type,keywords)
                }
                R.id.rbtn_allqa ->{
                    mDataBind.rbtnAllqa.isChecked = true
                    if (mFragments.isEmpty()){
                        initAdapter()
                    }
                    fragment_allqa = mFragments[1] as MyQaRightFragment
                    mDataBind.llAdvisorySearch.visibleOrGone(false)
                    type = "2"
                    mDataBind.vpMyQa.currentItem = 1
                    fragment_allqa.doSearch(type,keywords)
                }
            }
        }

        mDataBind.vpMyQa.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Handles swipes: it syncs the radio button and requests the count again with "1" or
            // "0". Checking a RadioButton in code fires the group listener above when the state
            // changes, which then clears keywords and runs doSearch as well.
            override fun onPageSelected(position: Int) {
               if (position == 0){
                   type = "1"
                   mDataBind.rbtnMyqa.isChecked = true
                   mViewModel.getQAListNum(true,true,"1","",pageIndex)
               }else{
                   type = "0"
                   mDataBind.rbtnAllqa.isChecked = true
                   mViewModel.getQAListNum(true,true,"0","",pageIndex)
               }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        //搜索
        mDataBind.etQaSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //edittext回车键被点时的操作 隐藏软键盘等
                    val imm = v.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    }
                    // A blank keyword shows a toast and runs no search. Otherwise the current page
                    // index picks which fragment class to cast to.
                    keywords = mDataBind.etQaSearch.text.toString()
                    if (!TextUtils.isEmpty(keywords)){
                        if (mDataBind.vpMyQa.currentItem == 0){
                            (mFragments[mDataBind.vpMyQa.currentItem] as MyQaFragment).doSearch(type,keywords)
                        }else{
                            (mFragments[mDataBind.vpMyQa.currentItem] as MyQaRightFragment).doSearch(type,keywords)
                        }
                    }else{
                        toast("请输入搜索关键字")
                    }
                    return true
                }
                return false
            }

        })
    }

    override fun onRequestSuccess() {
        mViewModel.qaNumData.observe(this, Observer {
            // totalNum keeps the value as an Int, while the label shows the raw total.
            totalNum = it.total.toInt()
            mDataBind.tvAllQuestion.text = "共${it.total}个咨询"
        })
    }

    /**
     * 该页面所有网络请求的错误集中回调在这里
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {

        // Only the "fontpage/portCalendar" request code resets the label to zero; every other code
        // falls through with no action.
        when (loadStatus.requestCode) {
            "fontpage/portCalendar" -> {
                mDataBind.tvAllQuestion.text = "共0个咨询"
                Log.i("RxHttp","失败")
            }else->{

        }
        }
    }


}
