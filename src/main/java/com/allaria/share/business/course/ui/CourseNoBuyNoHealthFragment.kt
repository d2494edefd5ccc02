/*
 * Shows the detail screen of a course that the user has neither bought nor health-checked, built
 * from a CourseInfoBean passed in the fragment arguments. initView fills the header from that bean
 * and loads the modules into MultiCourseAdapter as groups that getList builds. Following a doctor
 * goes through the view model, and the result returns via followData, which hides the button and
 * posts a FollowEvent. Failed order or follow requests are reported by a toast chosen by request
 * path.
 */
package com.allaria.share.business.course.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.gone
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareCourseNoBuyNoHealthFragmentBinding
import org.greenrobot.eventbus.EventBus

/**
 * description:课程详情未体检、未购买
 */
class CourseNoBuyNoHealthFragment : ShareBaseFragment<CourseInfoViewModel, ShareCourseNoBuyNoHealthFragmentBinding>() {

    companion object {
        const val EXT_COURSE = "course"

        /**
         * Stores the bean as a Serializable argument under EXT_COURSE, so courseInfo can still
         * read it after the system recreates the fragment.
         */
        fun creatInstance(courseBean: CourseInfoBean): CourseNoBuyNoHealthFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXT_COURSE, courseBean)
            val fragment = CourseNoBuyNoHealthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sum of chapters over all modules, counted in initView before courseAdapter is first touched.
     */
    var total = 0
    val courseInfo by lazy { arguments?.get(EXT_COURSE) as CourseInfoBean }
    /**
     * Lazy, so total is read when the adapter is first used, at the RecyclerView hookup after the
     * chapter count; an earlier access would pass 0.
     */
    val courseAdapter by lazy { MultiCourseAdapter(courseInfo, false, total, courseInfo.is_advisor == 1) }

    override fun initView(savedInstanceState: Bundle?) {
        courseInfo?.apply {
            modules?.forEach { item ->
                total += item.chapters.size
            }
            mDataBind.tvCourseTotalNum.text = if (!TextUtils.isEmpty(total_lessons)) total_lessons else "0"
            mDataBind.tvStudyNum.text = if (lesson_users != null) lesson_users.toString() else "0"
            Glide.with(mActivity).load(icon).into(mDataBind.ivDocotorAvanta)
            mDataBind.tvDocotorName.text = doctor_name.toString()
            mDataBind.tvDocotorLevle.text = "$hospital $position"
            // The follow button shows only while the doctor is not yet followed.
            mDataBind.tvAttention.visibility = if (is_follow) View.GONE else View.VISIBLE
            mDataBind.tvDoctorInfo.text = doctor_signature
            mDataBind.tvCourseHighlightContent.text = lesson_feature
            mDataBind.tvGoBuy.text = "¥${courseInfo.price} 单独购买"

        }
        mDataBind.rvCourse.vertical().adapter = courseAdapter
        courseAdapter.setList(getList(courseInfo?.modules))
        val footView = layoutInflater.inflate(R.layout.share_coure_nobuy_footer, null)
        courseAdapter.addFooterView(footView)
    }

    /**
     * Each chapter gets its index inside its module and a number running across modules, so
     * modules of 2 and 3 chapters give indexes 0,1 and 0,1,2 with numbers 1,2 and 3,4,5; null data
     * gives an empty list.
     */
    private fun getList(data: List<CourseInfoBean.Module>?): MutableList<CourseGroup> {
        val groupData = mutableListOf<CourseGroup>()

        // running chapter number across all modules
        var i = 0
        data?.forEachIndexed { _, module ->
            val childs = mutableListOf<CourseChild>()
            module.chapters?.forEachIndexed { index, chapter ->
                i++
                val child = CourseChild(
                    index,
                    i,
                    chapter.chapter_id,
                    chapter.chapter_progress_id,
                    chapter.total_time,
                    chapter.chapter_title,
                    chapter.chapter_intro,
                    chapter.chapter_video_url,
                    chapter.chapter_time,
                    chapter.chapter_num,
                    chapter.chapter_progress,
                    chapter.chapter_users,
                    chapter.chapter_feature
                )
                childs.add(child)
            }
            groupData.add(
                CourseGroup(
                    childs.toMutableList(),
                    module.module_id,
                    module.module_intro,
                    module.module_title
                )
            )
        }
        return groupData
    }

    override fun onBindViewClick() {
        mDataBind.apply {
            setOnclickNoRepeat(tvAttention, tvKefu, tvGoBuy, tvGoHealth) {
                when (it) {
                    tvAttention -> {
                        // The outcome comes back through followData in onRequestSuccess, or as an
                        // /article/follow error.
                        mViewModel.followUser(courseInfo.doctor_id)

                    }
                    tvKefu -> {
                    }
                    tvGoBuy -> {
                        CourseCasherActivity.actionStart(mActivity, courseInfo)
                    }
                    tvGoHealth -> {// 去体检
                        // Implicit intent resolved by its action string rather than by a class
                        // reference.
                        startActivity(Intent("activity.consultant.ConsultantIndexActivity"))
                    }
                }
            }
        }
    }

    override fun onRequestSuccess() {

        // Runs on each followData emission, and tells other listeners about the new follow through
        // the posted event.
        mViewModel.followData.observe(this) {
            mDataBind.tvAttention.gone()
            EventBus.getDefault().post(FollowEvent(courseInfo.doctor_id))
            toast("已关注")
        }

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the order and follow paths get a message; other failed requests are ignored here.
        when (loadStatus.requestCode) {
            "/order/createLessonOrder" -> {
                toast("订单创建失败")
            }

            "/article/follow" -> {
                toast("关注失败")
            }
        }

    }
}
