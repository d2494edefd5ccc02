/*
 * Shows the user's courses as two swipeable pages, published courses and drafts, under a sliding
 * tab bar, opening on the page given by the "advisory_type" extra. Fragments from getInstance feed
 * a pager adapter together with mTitles. The bound ClickProxy asks LessonViewModel to create a
 * lesson. When the base class reports success, the activity observes lessonAdd and opens
 * PublishCourseFirstActivity for the new lesson. A failed create request shows a retry toast
 * instead, and a later intent can switch tabs through CUR_TAB.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityMyCourseBinding
import com.allaria.transplant.ui.adapter.MyPagerAdapter
import com.allaria.transplant.ui.fragment.MyCourseLeftFragment
import com.allaria.transplant.ui.fragment.MyCourseRighFragment
import com.allaria.transplant.ui.viewmodel.LessonViewModel

/**
 *    desc   : 我的课程
 */
class MyCourseActivity : BaseDbActivity<LessonViewModel,ActivityMyCourseBinding>() {

    /**
     * Read lazily on first use in initTab, once the intent is available; a missing extra gives 0,
     * the published-courses page.
     */
    private val mType by lazy { intent.getIntExtra("advisory_type",0) }

    private val mTitles = arrayOf<String>("已发布课程", "草稿箱")
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mAdapter: MyPagerAdapter

    companion object{
        /**
         * Extra key read by onNewIntent to pick which tab to show when the activity receives a new
         * intent.
         */
        val CUR_TAB = "cunrrent_tab"
    }

    override fun initView(savedInstanceState: Bundle?){
        initBack(mToolbar, "我的课程") { finish() }
        mDataBind.click = ClickProxy()
        initTab()
    }

    private fun initTab() {
        // Fragments are added in the same order as mTitles, so page 0 is published courses and
        // page 1 is drafts.
        MyCourseLeftFragment().getInstance()?.let { mFragments.add(it) }
        MyCourseRighFragment().getInstance()?.let { mFragments.add(it) }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpMyCourse.adapter = mAdapter
        mDataBind.slideTablayout.setViewPager(mDataBind.vpMyCourse, mTitles)
        // The tab bar and the pager are both set to mType so they start on the same page.
        mDataBind.slideTablayout.currentTab = mType
        mDataBind.vpMyCourse.currentItem = mType
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Without the extra this falls back to tab 0; only the tab bar is set here.
            val curTab = it.getIntExtra(CUR_TAB, 0)
            mDataBind.slideTablayout.currentTab = curTab
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode){
            "doctorlesson/addDoctorLesson" -> toast("课程创建失败，请重试！")
        }
    }
    override fun onRequestSuccess() {
        // The observer receives the created lesson, whose id is passed on as "lessonId" together
        // with "from" set to 1.
        mViewModel.lessonAdd.observe(this){
            Log.i("RxHttp","成功")
            val bundle = Bundle()
            bundle.putString("lessonId",it.id)
            bundle.putInt("from",1)
            toStartActivity(PublishCourseFirstActivity::class.java,bundle)
        }
    }

    inner class ClickProxy {
        fun publishCourse(){
            mViewModel.doctorLessonAdd(false)
        }
    }


}
