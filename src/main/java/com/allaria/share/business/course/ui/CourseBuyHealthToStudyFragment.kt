/*
 * Shows the detail page of a course from a CourseInfoBean passed in the fragment arguments. It
 * fills the doctor and course header views and lists modules with their chapters through a
 * MultiCourseAdapter. initView counts chapters into total before the lazy adapter is first
 * created, then feeds it the grouped list built by getList. Clicks either call the view model or
 * open a chat screen. onRequestSuccess reacts to view model results by hiding buttons, posting
 * EventBus events and showing tips, while onRequestError turns known request paths into failure
 * toasts.
 */
package com.allaria.share.business.course.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.event.CoursePaySuccessEvent
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.showToastTip
import com.allaria.share.databinding.ShareCourseBuyHealthToStudyFragmentBinding
import org.greenrobot.eventbus.EventBus

//免费课程详情
class CourseBuyHealthToStudyFragment :
    ShareBaseFragment<CourseInfoViewModel, ShareCourseBuyHealthToStudyFragmentBinding>() {
    companion object {
        const val EXT_COURSE = "course"
        /**
         * Stores the bean as Serializable under EXT_COURSE, which is the key courseInfo reads
         * back.
         */
        fun creatInstance(courseBean: CourseInfoBean): CourseBuyHealthToStudyFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXT_COURSE, courseBean)
            val instance = CourseBuyHealthToStudyFragment()
            instance.arguments = bundle
            return instance
        }
    }

    val courseInfo by lazy {
        // The cast target is non-null, so a missing or null argument makes the first access to
        // courseInfo throw.
        arguments?.get(com.allaria.share.business.course.ui.CourseBuyHealthToStudyFragment.Companion.EXT_COURSE) as CourseInfoBean
    }
    /**
     * Sum of chapter counts over all modules, accumulated in initView and read once when
     * courseAdapter is built.
     */
    var total = 0
    val courseAdapter by lazy {
        // The adapter takes the value of total at creation, so its first access has to come after
        // the counting loop. For two modules with 3 and 4 chapters, it receives 7. The last flag
        // is true only when is_advisor equals 1.
        MultiCourseAdapter(courseInfo, false, total, courseInfo.is_advisor == 1)
    }


    override fun initView(savedInstanceState: Bundle?) {

        courseInfo?.let { info ->
            info.modules?.let { it ->
                it.forEach {
                    total += it.chapters.size
                }
            }
            // Missing counts show as "0".
            mDataBind.tvCourseTotalNum.text = info.total_lessons?.toString() ?: "0"
            mDataBind.tvStudyNum.text = info?.lesson_users?.toString() ?: "0"
            Glide.with(mActivity).load(info.icon).into(mDataBind.ivDocotorAvanta)
            mDataBind.tvDocotorName.text =
                info.doctor_name.toString()
            mDataBind.tvDocotorLevle.text = info.hospital + " " + info.position
            // The follow button is shown only while the doctor is not yet followed.
            mDataBind.tvAttention.visibility = if (!info.is_follow) View.VISIBLE else View.GONE
            mDataBind.tvDoctorInfo.text = info.doctor_signature
            mDataBind.tvCourseHighlightContent.text = info.lesson_feature
            // The study button is hidden when bought equals 1 and shown for any other value.
            if (courseInfo!!.bought == 1) {
                mDataBind.tvGoStudy.visibility = View.GONE
            } else {
                mDataBind.tvGoStudy.visibility = View.VISIBLE
            }
        }

        // This is the first access to courseAdapter, so total is already complete here.
        mDataBind.rvCourse.apply {
            vertical()
            adapter = courseAdapter
        }
        courseAdapter.setList(getList(courseInfo.modules))

    }

    /**
     * Builds one CourseGroup per module. Each child carries its index inside its module and a
     * running number across all modules. For modules with 2 and 3 chapters, the children are
     * (0,1),(1,2) and then (0,3),(1,4),(2,5). Null modules give an empty list, and a module with
     * null chapters gives a group with no children.
     */
    private fun getList(modules: List<CourseInfoBean.Module>?): MutableList<CourseGroup> {
        val groups = mutableListOf<CourseGroup>()
        var total = 0
        modules?.let {
            it.forEach {
                val childs = mutableListOf<CourseChild>()
                it.chapters?.let {
                    it.forEachIndexed { index, chapter ->
                        total += 1
                        childs.add(
                            CourseChild(
                                index,
                                total,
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
                        )
                    }
                }
                groups.add(
                    CourseGroup(
                        childs.toMutableList(),
                        it.module_id,
                        it.module_intro,
                        it.module_title
                    )
                )
            }
        }
        return groups
    }

    override fun onBindViewClick() {
        // One handler serves all three views and branches on which view was clicked.
        arrayOf(mDataBind.tvAttention, mDataBind.tvKefu, mDataBind.tvGoStudy).setOnclickNoRepeat {
            when (it) {
                mDataBind.tvAttention -> {
                    mViewModel.followUser(courseInfo.doctor_id)
                }

                mDataBind.tvKefu -> {
                    val intent = Intent()
                    // The chat activity is addressed by class name inside the host package. If the
                    // fragment has no activity, no class name is set.
                    activity?.run {
                        packageName?.let { name ->
                            intent.setClassName(name,
                                "com.valroza.doctorv3.activity.ChatActivity")
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("MESSAGE_ID", "82")
                    bundle.putString("MESSAGE_NAME", "小安客服")
                    // The user id is null when UserController returns no instance.
                    bundle.putString("MY_ID", UserController.getInstance()?.user_id())
                    bundle.putString("intentType", "3")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                mDataBind.tvGoStudy -> {
                    // Creates a free order for this lesson; the result arrives through
                    // creatFreeLessonOrderData.
                    mViewModel.creatFreeLessonOrder(courseInfo.lesson_id)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Observers use the fragment as lifecycle owner, so they stop delivering once it is
        // destroyed.
        mViewModel.followData.observe(this) {
            mDataBind.tvAttention.gone()
            // Tells other listeners which doctor was followed.
            EventBus.getDefault().post(FollowEvent(courseInfo.doctor_id))
            toast("已关注")
        }
        mViewModel.creatFreeLessonOrderData.observe(this) {
            // Hides the whole bottom bar, so the study button cannot be used again after the
            // course is added.
            mDataBind.llBottom.gone()
            showToastTip(
                R.drawable.pop_prompt_success,
                "已添加至我的课程"
            )
            EventBus.getDefault().post(CoursePaySuccessEvent(0))
        }

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only these three request paths show a toast, and errors from any other request are
        // ignored.
        when (loadStatus.requestCode) {
            "/order/createLessonOrder" -> toast("订单创建失败")
            "/article/follow" -> {
                toast("关注失败")
            }

            "order/createLessonOrderWithoutPay" -> {
                toast("立即学习失败")
            }
        }
    }
}
