/*
 * Shows a course's details to a user who has not bought it, with follow, customer-service and buy
 * actions. The course bean arrives as a serialized argument. initView fills the header from it and
 * sums the chapter counts into total, and only then touches the lazy adapter, so the adapter is
 * built with the final total. getList turns the modules into CourseGroup rows that hold
 * CourseChild entries. Follow clicks go to the view model, whose success and errors come back
 * through onRequestSuccess and onRequestError.
 */
package com.allaria.share.business.course.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_ID
import com.allaria.share.databinding.ShareCourseNoBuyFragmentBinding
import org.greenrobot.eventbus.EventBus

class CourseNoBuyFragment :
    ShareBaseFragment<CourseInfoViewModel, ShareCourseNoBuyFragmentBinding>() {
    /**
     * Read lazily from the arguments that creatInstance sets; the cast assumes the fragment was
     * created through creatInstance.
     */
    val courseInfo by lazy { arguments?.get(EXT_COURSE) as CourseInfoBean }
    var isMine = false
    /**
     * Stays 0 until initView adds up the chapters.
     */
    var total = 0
    /**
     * The lazy block reads total once, on first access, so it must not run before initView has
     * finished counting chapters.
     */
    val courseAdapter by lazy { MultiCourseAdapter(courseInfo, false, total,courseInfo.is_advisor==1) }
    companion object {
        const val EXT_COURSE = "course"
        fun creatInstance(courseBean: CourseInfoBean): CourseNoBuyFragment {
            val bundle = Bundle().apply {
                putSerializable(EXT_COURSE, courseBean)
            }
            return CourseNoBuyFragment().apply { arguments = bundle }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The owner is the user whose id matches the course's doctor_id; owners get no bottom bar
        // and no footer.
        courseInfo?.let {
            // 自己的课程隐藏底部栏
            isMine = it.doctor_id == USER_ID
            if (isMine) {
                mDataBind.llBottom.gone()
            }

            //总章节数
            if (it.modules != null) {
                for (groubs in it.modules!!) {
                    // With modules of 2 and 3 chapters, total becomes 5.
                    total += groubs.chapters.size
                }
            }
            mDataBind.apply {

                tvCourseTotalNum.text =
                    if (!TextUtils.isEmpty(it.total_lessons)) it.total_lessons else "0"
                tvStudyNum.text = if (it.lesson_users != null) "${it.lesson_users}" else "0"
                Glide.with(mActivity).load(it.icon).into(ivDocotorAvanta)
                tvDocotorName.text = "${it.doctor_name}"
                tvDocotorLevle.text = "${it.hospital} ${it.position}"
                // The follow button shows only while the user does not already follow the doctor.
                tvAttention.visibility = if (!it.is_follow) View.VISIBLE else View.GONE
                tvDoctorInfo.text = it.doctor_signature
                tvCourseHighlightContent.text = it.lesson_feature
                tvGoBuy.text = "${courseInfo.price}"
            }
        }

        mDataBind.rvCourse.run {
            vertical()
            // This is the first use of courseAdapter, so it is created here with the total
            // computed above.
            adapter = courseAdapter
        }
        courseAdapter.setList(getList(courseInfo.modules))
        // The footer is added only for users who do not own the course, which matches the hidden
        // bottom bar.
        if (!isMine) {
            val footView =
                layoutInflater.inflate(R.layout.share_coure_nobuy_footer, null)
            courseAdapter.addFooterView(footView)
        }

    }


    /**
     * 得到分组
     */
    private fun getList(listBean: List<CourseInfoBean.Module>?): MutableList<CourseGroup> {
        // Builds one group per module, keeping the module order and the chapter order within each
        // module. A null module list gives an empty list.
        var courseChapter =
            mutableListOf<CourseGroup>()
        // Counts chapters across all modules, while position restarts at 0 in each module. With
        // modules of 2 and 3 chapters, the second module's chapters get position 0, 1, 2 and
        // position1 3, 4, 5.
        var chapterGlobalIndex = 0
        listBean?.forEach { listMuduleBean ->
            var chapterList = mutableListOf<CourseChild>()
            //单章节
            listMuduleBean.chapters?.forEachIndexed { index, listChaptersBean ->
                chapterGlobalIndex++
                chapterList.add(
                    CourseChild(
                        position = index,
                        position1 = chapterGlobalIndex,
                        chapter_id = listChaptersBean.chapter_id,
                        chapter_progress_id = listChaptersBean.chapter_progress_id,
                        total_time = listChaptersBean.total_time,
                        chapter_title = listChaptersBean.chapter_title,
                        chapter_intro = listChaptersBean.chapter_intro,
                        chapter_video_url = listChaptersBean.chapter_video_url,
                        chapter_time = listChaptersBean.chapter_time,
                        chapter_num = listChaptersBean.chapter_num,
                        chapter_progress = listChaptersBean.chapter_progress,
                        chapter_users = listChaptersBean.chapter_users,
                        chapter_feature = listChaptersBean.chapter_feature
                    )
                )

            }
            //大章节
            courseChapter.add(
                CourseGroup(
                    chapters = chapterList.toMutableList(),
                    module_id = listMuduleBean.module_id,
                    module_intro = listMuduleBean.module_intro,
                    module_title = listMuduleBean.module_title
                )
            )
        }
        return courseChapter
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mDataBind.tvAttention, mDataBind.tvKefu, mDataBind.tvGoBuy, mDataBind.llGoBuy,
        ) {
            // One handler serves all four views and picks the action by comparing the clicked
            // view.
            when (it) {
                mDataBind.tvAttention -> {
                    mViewModel.followUser(courseInfo.doctor_id)
                }
                mDataBind.tvKefu -> {
                    var phoneIntent = Intent()
                    // The chat screen is addressed by class name inside the host app's package. If
                    // the activity is null, no class is set on the intent.
                    activity?.packageName?.let { packageName ->
                        phoneIntent.setClassName(
                            packageName,
                            "com.valroza.doctorv3.activity.ChatActivity"
                        )
                    }
                    // Fixed extras choose the chat target and its title, plus the current user's
                    // id and an intent type.
                    val bundle = Bundle()
                    bundle.putString("MESSAGE_ID", "82")
                    bundle.putString("MESSAGE_NAME", "禾安客服")
                    bundle.putString("MY_ID", UserController.instance?.user_id())
                    bundle.putString("intentType", "3")
                    phoneIntent.putExtras(bundle)
                    startActivity(phoneIntent)
                }

                // Both buy views open the cashier with the same course bean.
                mDataBind.llGoBuy -> {
                    CourseCasherActivity.actionStart(mActivity,courseInfo)
                }
                mDataBind.tvGoBuy -> {
                    CourseCasherActivity.actionStart(mActivity,courseInfo)

                }
            }
        }
    }

    override fun onRequestSuccess() {

        // Each follow success hides the button and posts a FollowEvent with the doctor's id, so
        // other subscribers can update.
        mViewModel.followData.observe(this) {
            //关注成功
            mDataBind.tvAttention.gone()
            EventBus.getDefault().post(FollowEvent(courseInfo.doctor_id))
            toast("已关注")
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are matched by request path; errors from any other path show no message.
        when (loadStatus.requestCode) {
            "/article/follow" -> toast("关注失败")

            "/order/createLessonOrder" -> toast("订单创建失败")
        }
    }
}
