/*
 * Shows a course's details. On start it hides the base toolbar, styles the status and navigation
 * bars, and asks the view model for the course whose id came in the launching intent. When the
 * request succeeds, the observed course data is stored, the header is filled in (cover, bought or
 * not-bought views, study progress), and a CourseSuccessFragment built from the same data is
 * placed in the container. Back, collect and forward clicks go through one no-repeat click
 * handler, and collect and forward pass the course id to the view model. The collect icon follows
 * the isCollect property, which sets the image and tint on every assignment.
 */
package com.allaria.transplant.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityCourseInfoBinding
import com.allaria.transplant.R
import com.allaria.transplant.ui.fragment.CourseSuccessFragment
import kotlin.properties.Delegates

/**
 **  描述：课程详情
 */
class CourseInfoDocPubActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCourseInfoBinding>() {

    companion object {
        const val EXT_COURSE_ID = "ext_course"

        /**
         * Puts the course id under the same extra key that courseId reads back lazily.
         */
        fun actionStart(context: Context, courseId: String) {
            val intent = Intent(context, CourseInfoDocPubActivity::class.java)
            intent.putExtra(EXT_COURSE_ID, courseId)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the launching intent on first access, which happens in initView when the course
     * request is made.
     */
    val courseId: String by lazy { intent.getStringExtra(EXT_COURSE_ID) }
    /**
     * The observable callback runs after every assignment, even when the value is unchanged. True
     * gives the selected drawable with no tint, and false gives the other drawable tinted white.
     * The initial false does not run the callback.
     */
    var isCollect: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_yxz)
            mDataBind.ivCollect.colorFilter = null
        } else {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_wxz)
            mDataBind.ivCollect.setColorFilter(Color.WHITE)
        }
    }
    var couseInfoBean: CourseInfoBean? = null
    /**
     * Assigned each time course data is emitted. Because it is lateinit, reading it before the
     * first emission throws.
     */
    lateinit var fragment: Fragment

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.gone()
        ImmersionBar.with(this)
                .titleBar(null as View?)
                .statusBarDarkFont(false) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行样
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init()
        // The response is delivered through courseData, which is observed in onRequestSuccess.
        mViewModel.getCourseInfo(courseId)
        // Both action icons start hidden.
        mDataBind.ivCollect.gone()
        mDataBind.ivForward.gone()
    }

    override fun onBindViewClick() {
        // The helper registers one callback for all three views, so the when picks the action by
        // comparing the clicked view.
        setOnclickNoRepeat(mDataBind.ivBack, mDataBind.ivCollect, mDataBind.ivForward) {
            when (it) {
                mDataBind.ivBack -> {
                    super.onBackPressed()
                }

                mDataBind.ivCollect -> {//收藏
                    mViewModel.collectCourse(courseId)
                }

                mDataBind.ivForward -> {//转发
                    mViewModel.forwardCourse(courseId, "2")
                }
            }
        }
    }

    override fun onRequestSuccess() {

        // Each new course value refreshes the header and swaps in a new fragment, so the container
        // always shows the latest course.
        mViewModel.courseData.observe(this, Observer {
            couseInfoBean = it
            initHeader()
            fragment = CourseSuccessFragment.creatInstance(it)
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // replace removes whatever fragment is already in fl_container before adding the new
            // one.
            transaction.replace(R.id.fl_container, fragment)
            transaction.commit()
        })


    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/doctorlesson/getDoctorLesson" -> {

            }
            //收藏课程
            "/article/collection" -> {

            }
        }
    }

    private fun initHeader() {
        // Does nothing until course data has arrived.
        couseInfoBean?.apply {
            // An is_favorite of 1 counts as collected, and any other value counts as not
            // collected.
            isCollect = is_favorite == 1
            Glide.with(this@CourseInfoDocPubActivity).load(lesson_cover).into(mDataBind.ivConver)
            // The bought layout is shown by default and is swapped for the not-bought layout in
            // the else branch when bought is not 1.
            mDataBind.groupBuy.visible()
            mDataBind.groupNobuy.gone()
            if (bought == 1) {//已购买
                mDataBind.tvCourseDoctorBuy.text = "$doctor_name：$hospital $position"
                mDataBind.tvCourseNameBuy.text = "$doctor_name·$lesson_title"
                //入学人数
                mDataBind.tvStudyNumBuy.text = "${lesson_users}人已加入学习"
                //进度百分比
                if (!TextUtils.isEmpty(user_total_preogress)) {
                    // The stored value is a fraction, so "0.5" becomes 50.0, which shows as
                    // "50.0%" and sets the progress bar to 50.
                    val progress = (user_total_preogress.toFloat() * 100)
                    mDataBind.tvStudyProgress.text = "$progress%"
                    mDataBind.pbStudyProgress.progress = progress.toInt()
                } else {
                    // TextUtils.isEmpty is also true for null, so a missing progress value shows
                    // as zero.
                    mDataBind.tvStudyProgress.text = "0%"
                    mDataBind.pbStudyProgress.progress = 0
                }


            } else {//未购买
                mDataBind.groupBuy.gone()
                mDataBind.groupNobuy.visible()
                mDataBind.tvCourseNameNobuy.text = "$doctor_name·$lesson_title"
                mDataBind.tvCourseTitleNobuy.text = sub_title.toString()
            }
        }
    }

}
