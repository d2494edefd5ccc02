/*
 * Shows the success page for a course passed in through fragment arguments: header fields come
 * from the CourseInfoBean, and its modules and chapters are flattened into CourseGroup and
 * CourseChild rows for MultiCourseAdapter. initView counts the chapters into total before the lazy
 * adapter is first touched, because the adapter takes that count when it is built. Replies on the
 * view model's follow data hide the follow button and post a FollowEvent, and request failures are
 * mapped to toasts by request path.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.transplant.databinding.CourseSuccessFragmentBinding
import org.greenrobot.eventbus.EventBus

class CourseSuccessFragment :
    ShareBaseFragment<CourseInfoViewModel, CourseSuccessFragmentBinding>() {

    companion object {
        const val EXT_COURSE = "course"
        /**
         * Stores the bean as a Serializable under EXT_COURSE, which is the key courseInfo reads
         * back.
         */
        fun creatInstance(courseBean: CourseInfoBean): CourseSuccessFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXT_COURSE, courseBean)
            val fragment = CourseSuccessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    var total=0
    /**
     * Read once on first access; if arguments or the entry is missing, the cast of null to the
     * non-null type throws.
     */
    val courseInfo by lazy {
        arguments?.get(EXT_COURSE) as CourseInfoBean
    }
    /**
     * Lazy, so it captures total as it stands on first access; initView must fill total before
     * setting the adapter, or the adapter gets 0.
     */
    val  courseAdapter by lazy {
        MultiCourseAdapter(courseInfo,true,total,courseInfo.is_advisor==1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        courseInfo?.apply {
            // Reset before summing so a repeated initView does not add to an old count; for
            // modules with 3 and 4 chapters, total ends at 7, and null modules leave 0.
            total = 0
            courseInfo.modules?.forEach {
                total += it.chapters.size
            }
            mDataBind.tvCourseTotalNum.text = "$total"
            mDataBind.tvStudyNum.text ="${courseInfo.lesson_users ?: 0}"
            Glide.with(mActivity).load(icon).into(mDataBind.ivDocotorAvanta)
            mDataBind.tvDocotorName.text= "$doctor_name"
            mDataBind.tvDocotorLevle.text= "$hospital $position"
            // The follow button shows only while the user does not yet follow the doctor.
            mDataBind.tvAttention.visibility = if (!courseInfo.is_follow) View.VISIBLE else View.GONE
            mDataBind.tvDoctorInfo.text = doctor_signature
            mDataBind.tvCourseHighlightContent.text = lesson_feature

        }
        mDataBind.rvCourse.apply {
            vertical()
            adapter = courseAdapter
        }
        courseAdapter.setList(getList(courseInfo.modules))
    }

    /**
     * Builds one group per module, in module order.
     */
    private fun getList(modules:List<CourseInfoBean.Module>?): MutableList<CourseGroup> {
        val list= mutableListOf<CourseGroup>()
        // Runs across all modules while index restarts in each one: with modules of 3 and 2
        // chapters, the first chapter of the second module gets index 0 and counter 4.
        var counter=0
        modules?.forEach{module->
            val chilList= mutableListOf<CourseChild>()
            module.chapters?.forEachIndexed{index,chapters->
                counter+=1
                chilList.add(CourseChild(index,counter,chapters.chapter_id,chapters.chapter_progress_id,chapters.total_time,chapters.chapter_title,chapters.chapter_intro,chapters.chapter_video_url,
                    chapters.chapter_time,chapters.chapter_num,chapters.chapter_progress,chapters.chapter_users,chapters.chapter_feature))
            }
            list.add(
                CourseGroup(
                    chilList.toMutableList(),
                    module.module_id,
                    module.module_intro,
                    module.module_title
                )
            )
        }
        return list
    }

    override fun onRequestSuccess() {
        // On a follow reply, hides the button and posts the doctor's id so other screens can
        // update.
        mViewModel.followData.observe(this){
            mDataBind.tvAttention.gone()
            EventBus.getDefault().post(FollowEvent(courseInfo.doctor_id))
            toast("已关注")
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Request paths not listed here produce no message.
        when(loadStatus.requestCode){
            "/article/follow"-> toast("关注失败")
            "/order/createLessonOrder"-> toast("订单创建失败")
        }
    }

}
