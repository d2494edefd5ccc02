/*
 * Loads one course by id and shows a header with its cover, favorite state and either study
 * progress or a short summary, then puts a content fragment into the container, chosen by user
 * type, price and purchase state. initView sends the first request. The observers registered in
 * onRequestSuccess rebuild the header and the fragment each time course data arrives, so payment
 * events and finished progress updates both lead to a fresh fetch. A successful collect request
 * flips the cached favorite flag on the device, and the observable isCollect keeps the icon in
 * step with it. A RESULT_OK coming back from a launched activity is passed on, and this screen
 * closes.
 */
package com.allaria.share.business.course.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.event.CoursePaySuccessEvent
import com.allaria.share.bean.event.UpdateProgressEvent
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.databinding.ShareActivityCourseInfoBinding
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseInfoActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCourseInfoBinding>() {
    var couseInfoBean: CourseInfoBean? = null
    /**
     * Read from the intent on first access, so the extra must be present, as actionStart ensures.
     */
    val courseId: String by lazy { intent.getStringExtra(EXT_COURSE_ID) }
    /**
     * The callback runs on every assignment, even when the value is unchanged. Only the unselected
     * icon gets a white tint, and the selected one has its filter cleared.
     */
    var isCollect: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_yxz)
            mDataBind.ivCollect.setColorFilter(null)
        } else {
            mDataBind.ivCollect.setImageResource(R.drawable.home_wz_icon_sc_wxz)
            mDataBind.ivCollect.setColorFilter(Color.WHITE)
        }
    }

    /**
     * Reassigned by the courseData observer each time course data arrives.
     */
    lateinit var fragment: Fragment

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.gone()
        ImmersionBar.with(this).titleBar(null).statusBarDarkFont(false)
            .navigationBarColor(R.color.colorWhite)
            .navigationBarDarkIcon(true)
            .init()
        mViewModel.getCourseInfo(courseId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePayCourseSuccess(coursePaySuccessEvent: CoursePaySuccessEvent) {
        mViewModel.getCourseInfo(courseId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePayCourseSuccess(updateProgressEvent: UpdateProgressEvent) {
        // Progress is only reported for purchased courses. Before the first course data arrives,
        // the bean is null and the event is ignored.
        if (couseInfoBean?.bought == 1) {
            mViewModel.updateProgress(
                updateProgressEvent.id,
                updateProgressEvent.lesson_id,
                updateProgressEvent.moduleId,
                updateProgressEvent.chapter_id,
                updateProgressEvent.position,
                updateProgressEvent.total_time
            )
        }

    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mDataBind.ivBack, mDataBind.ivCollect, mDataBind.ivForward) {
            if (it == mDataBind.ivBack) {
                super.onBackPressed()
            } else if (it == mDataBind.ivCollect) {
                mViewModel.collectCourse(courseId)
            } else if (it == mDataBind.ivForward) {
                mViewModel.forwardCourse(courseId,"2")
            }
        }
    }

    override fun onRequestSuccess() {
        // After a progress update succeeds, the course is fetched again so the header shows the
        // new percentage.
        mViewModel.updateProgressData.observe(this, Observer {
            mViewModel.getCourseInfo(courseId)
        })

        mViewModel.courseData.observe(this, Observer {
            couseInfoBean = it
            initHeader()
            // Pick the content fragment by current user type, price and purchase state
            if (USER_CURRENT == 1) {
                fragment = if (it.price.toDouble() != 0.0) {
                    if (it.bought == 0) {
                        CourseNoBuyFragment.creatInstance(it)
                    } else {
                        CourseBuyFragment.creatInstance(it)
                    }
                } else {
                    CourseBuyHealthToStudyFragment.creatInstance(it)
                }
            } else if (USER_CURRENT == 2) {
                // With user type 2, a bought course is split by price, as for type 1. A course
                // that is not bought but has is_advisor 1 gets CourseNoBuyHealthFragment, and
                // anything else gets CourseNoBuyNoHealthFragment.
                fragment = if (it.bought == 1 || it.is_advisor==1) {
                    if(it.bought==1){
                        if (it.price.toDouble() != 0.0) {
                            CourseBuyFragment.creatInstance(it)
                        } else {
                            CourseBuyHealthToStudyFragment.creatInstance(it)
                        }
                    }else{
                        CourseNoBuyHealthFragment.creatInstance(it)
                    }

                } else {
                    CourseNoBuyNoHealthFragment.creatInstance(it)
                }
            }

            // replace swaps out the fragment from any earlier fetch instead of stacking a new one
            // on top.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container, fragment)
            }.commit()
        })

        mViewModel.collectData.observe(this, Observer {
            // The favorite flag is flipped on the device instead of being fetched again, so the
            // cached bean must match the server state before the request.
            couseInfoBean?.let { bean ->
                if (bean.is_favorite == 1) {
                    bean.is_favorite = 0
                    toast("已取消收藏")
                } else {
                    bean.is_favorite = 1
                    toast("已收藏")
                }
                isCollect = bean.is_favorite == 1
            }
        })

        mViewModel.forwardData.observe(this, Observer {
            toast("转发成功")
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed forward request shows a toast. Errors from the course and collect requests
        // are swallowed.
        when (loadStatus.requestCode) {
            "/doctorlesson/getDoctorLesson" -> {

            }
            "/article/collection" -> {

            }

            "/article/forward" -> {
                toast("转发失败")
            }
        }
    }

    private fun initHeader() {
        couseInfoBean?.let {
            // Assigning isCollect here also refreshes the icon through its observable callback.
            isCollect = it.is_favorite == 1
            Glide.with(this).load(it.lesson_cover).into(mDataBind.ivConver)
            if (it.bought == 1) {
                mDataBind.groupBuy.visible()
                mDataBind.groupNobuy.gone()
                mDataBind.tvCourseDoctorBuy.text = "${it.doctor_name}：${it.hospital} ${it.position}"
                mDataBind.tvCourseNameBuy.text = "${it.doctor_name}·${it.lesson_title}"
                mDataBind.tvStudyNumBuy.text = "${it.lesson_users}人已加入学习"
                // TextUtils.isEmpty is true for both null and "", so either shows 0%.
                if (!TextUtils.isEmpty(it.user_total_preogress)) {
                    val progress =
                        Math.round(java.lang.Float.parseFloat(it.user_total_preogress) * 100)
                    mDataBind.tvStudyProgress.text = "${progress}%"
                    mDataBind.pbStudyProgress.progress = progress
                } else {
                    mDataBind.tvStudyProgress.text = "0%"
                    mDataBind.pbStudyProgress.progress = 0
                }
            } else {
                mDataBind.groupBuy.gone()
                mDataBind.groupNobuy.visible()
                mDataBind.tvCourseNameNobuy.text = "${it.doctor_name}·${it.lesson_title}"
                mDataBind.tvCourseTitleNobuy.text = it.sub_title.toString()
            }

        }
    }

    companion object {
        const val EXT_COURSE_ID = "ext_course"
        fun actionStart(context: Context, courseId: String) {
            val intent = Intent(context, CourseInfoActivity::class.java)
            intent.putExtra(EXT_COURSE_ID, courseId)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from a launched activity is passed back to this screen's caller
        // before it closes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }
}
