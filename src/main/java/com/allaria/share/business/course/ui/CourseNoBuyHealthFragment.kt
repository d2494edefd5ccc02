/*
 * Shows a course the user has not bought. It reads the CourseInfoBean from the fragment arguments,
 * fills in the doctor and course summary, and lists the course's modules and chapters through a
 * MultiCourseAdapter. The taps on the screen follow the doctor through the view model, open a chat
 * screen looked up by class name, or go to checkout. When following succeeds, the follow button is
 * hidden and a FollowEvent is posted; request failures show a toast chosen by the request path.
 */
package com.allaria.share.business.course.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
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
import com.allaria.share.databinding.ShareCourseNoBuyFragmentBinding
import org.greenrobot.eventbus.EventBus

class CourseNoBuyHealthFragment : ShareBaseFragment<CourseInfoViewModel, ShareCourseNoBuyFragmentBinding>(){



    /**
     * Chapter count summed in initView. The lazy courseAdapter reads it only once, when the
     * adapter is created, so later changes never reach the adapter.
     */
    var total=0;
    /**
     * The arguments must hold a course under EXT_COURSE, as creatInstance sets up; casting an
     * absent value to the non-null type throws.
     */
    val courseInfo by lazy(){
        arguments?.get(EXT_COURSE)as CourseInfoBean
    }

    val courseAdapter by lazy {
        MultiCourseAdapter(courseInfo,false,total,courseInfo.is_advisor==1)
    }

    companion object {
        const val EXT_COURSE = "course"
        /**
         * The bean is stored with putSerializable, so CourseInfoBean must be Serializable.
         */
        fun creatInstance(courseBean: CourseInfoBean): CourseNoBuyHealthFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXT_COURSE, courseBean)
            val tabCourseFragment = CourseNoBuyHealthFragment()
            tabCourseFragment.arguments = bundle
            return tabCourseFragment
        }

    }


    override fun initView(savedInstanceState: Bundle?) {

        courseInfo?.let {

            it.modules?.forEach {

                // Modules with 3 and 2 chapters give total 5, and that number is shown in
                // tvCourseTotalNum.
                total+=it.chapters.size

            }


            mDataBind.tvCourseTotalNum.text = total.toString()
            // A null lesson_users shows "0".
            mDataBind.tvStudyNum.text = it.lesson_users?.toString()?:"0"
            Glide.with(mActivity).load(it.icon).into(mDataBind.ivDocotorAvanta)
            mDataBind.tvDocotorName.text = "${it.doctor_name}"
            mDataBind.tvDocotorLevle.text = "${it.hospital} ${it.position}"
            // The follow button is visible only while the doctor is not yet followed.
            mDataBind.tvAttention.visibility = if (it.is_follow) View.GONE else View.VISIBLE
            mDataBind.tvDoctorInfo.text = it.doctor_signature
            mDataBind.tvCourseHighlightContent.text = it.lesson_feature
            mDataBind.tvGoBuy.text = "¥${courseInfo.price} 立即购买"

        }

        mDataBind.rvCourse.vertical()
        // This first use creates courseAdapter, after the loop above has finished summing total.
        mDataBind.rvCourse.adapter = courseAdapter
        courseAdapter.setList(getList(courseInfo?.modules))
        // The footer is added after the list, so it shows below all modules.
        courseAdapter.addFooterView(layoutInflater.inflate(R.layout.share_coure_nobuy_footer, null))
    }


    // Chapters are numbered consecutively across all modules
    private fun getList(modules: List<CourseInfoBean.Module>?): MutableList<CourseGroup> {

        val courseGroup = mutableListOf<CourseGroup>()
        // This local total shadows the field, so numbering here never changes the adapter's count.
        var total = 0
        modules?.forEach {
            val childrenu = mutableListOf<CourseChild>()
            // index restarts at 0 in each module, while total keeps counting across modules. For
            // example, modules of 2 and 3 chapters give the pairs (0,1),(1,2) and then
            // (0,3),(1,4),(2,5).
            it.chapters?.forEachIndexed { index, chapter ->
                total++
                childrenu.add(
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
            // A module whose chapters are null still adds a group, with an empty child list.
            courseGroup.add(
                CourseGroup(
                    childrenu.toMutableList(),
                    it.module_id,
                    it.module_intro,
                    it.module_title
                )
            )

        }

        return courseGroup

    }

    override fun onBindViewClick() {

        // A single handler serves all three views and branches on which one was clicked.
        setOnclickNoRepeat(mDataBind.tvAttention, mDataBind.tvKefu, mDataBind.tvGoBuy) {
            if (it == mDataBind.tvAttention) {
                mViewModel.followUser(courseInfo.doctor_id)
            } else if (it == mDataBind.tvKefu) {
                val intent = Intent()
                // The target class is set only when a package name is available.
                activity?.packageName?.let { packageName ->
                    intent.setClassName(packageName,"com.valroza.doctorv3.activity.ChatActivity");
                }
                val bundle = Bundle()
                bundle.putString("MESSAGE_ID", "82")
                bundle.putString("MESSAGE_NAME", "肾行客服")
                // MY_ID comes from the current user and may be null.
                bundle.putString("MY_ID", UserController.instance?.user_id())
                bundle.putString("intentType", "3")
                intent.putExtras(bundle)
                startActivity(intent)
            } else if (it == mDataBind.tvGoBuy) {
                CourseCasherActivity.actionStart(mActivity,courseInfo)
            }
        }

    }

    override fun onRequestSuccess() {
        // The observer is registered here. Each followData emission hides the follow button and
        // posts the doctor_id so other screens can react to the follow.
        mViewModel.followData.observe(this, Observer {

            mDataBind.tvAttention.gone()
            EventBus.getDefault().post(FollowEvent(courseInfo.doctor_id))
            toast("已关注")
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
       // Only these two request paths show a failure toast; errors from any other path are silent.
       when(loadStatus.requestCode){
           "/order/createLessonOrder" -> toast("订单创建失败")
           "/article/follow"->toast("关注失败")
       }

    }


}
