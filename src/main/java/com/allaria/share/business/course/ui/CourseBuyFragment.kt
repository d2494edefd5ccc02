/*
 * Shows a course's modules as groups of chapters, with the course read from the fragment's
 * arguments. creatInstance stores the course bean under EXT_COURSE, and the lazy courseInfo reads
 * it back. getList turns modules into groups whose chapters get running numbers starting at 1. The
 * chapter selector dialog either shows all modules again or narrows the list to the one module
 * picked.
 */
package com.allaria.share.business.course.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.allaria.library.common.ext.vertical
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.dialog.CourseSelectDialog
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareCourseBuyFragmentBinding

class CourseBuyFragment :ShareBaseFragment<CourseInfoViewModel, ShareCourseBuyFragmentBinding>() {

    companion object{
        const val EXT_COURSE   = "course"
        fun creatInstance(courseBean:CourseInfoBean):CourseBuyFragment{
            val args = Bundle()
            args.putSerializable(EXT_COURSE,courseBean)
            val fragment =  CourseBuyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the bean stored by creatInstance; if that argument is absent, the cast throws on first
     * access.
     */
    val courseInfo:CourseInfoBean by lazy { arguments?.get(EXT_COURSE) as CourseInfoBean }
    /**
     * total is passed as a value when the adapter is first created, which happens when it is
     * attached to the RecyclerView before any getList call, so the adapter gets 0.
     */
    val courseAdapter by lazy { MultiCourseAdapter(courseInfo,true,total,true) }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.tvChaptorSelect.setOnClickListener {
            CourseSelectDialog(mActivity as Context,courseInfo).apply {
                this.addOnItemClickListener(object :CourseSelectDialog.OnItemClickListener{
                    override fun onItemClick(position: Int) {
                        // Position 0 is the dialog's empty "all" entry; other positions are
                        // shifted by one, so position 2 shows only modules[1].
                        if (position == 0){
                            courseAdapter.setList(getList(courseInfo.modules))
                        }else{
                            val temp = ArrayList<CourseInfoBean.Module>()
                            temp.add(courseInfo.modules[position -1])
                            courseAdapter.setList(getList(temp))
                        }
                    }
                })
            }.show()
        }
        mDataBind.rvCourse.apply {
            vertical()
            adapter = courseAdapter
        }
        courseAdapter.setList(getList(courseInfo?.modules))
        // A null or empty total_lessons is shown as 0.
        mDataBind.tvTotalChaptor.text = "共${if (TextUtils.isEmpty(courseInfo.total_lessons)) "0" else courseInfo.total_lessons}讲"
    }

    /**
     * Running chapter number shared by every getList call. It is reset at the start of each
     * call, so numbering begins again for every list.
     */
    var total = 0

    /**
     * For modules with 2 and 3 chapters, the children get indexes 0,1 and 0,1,2 inside their
     * groups, and running numbers 1,2 and 3,4,5. A null list gives an empty result.
     */
    fun getList(modules: List<CourseInfoBean.Module>?):List<CourseGroup>{
        val list = ArrayList<CourseGroup>()
        // Because of this reset, a list built from one module is numbered from 1 again.
        total = 0
        modules?.forEach {  module ->
            val children = ArrayList<CourseChild>()
            module.chapters.forEachIndexed {  index,  chapter ->
                total += 1
                children.add(CourseChild(index, total,
                    chapter.chapter_id, chapter.chapter_progress_id,
                    chapter.total_time, chapter.chapter_title, chapter.chapter_intro, chapter.chapter_video_url, chapter.chapter_time,chapter.chapter_num,chapter.chapter_progress,chapter.chapter_users,chapter.chapter_feature))
            }
            // Each module becomes one group holding its chapters in their original order, even
            // when it has no chapters.
            list.add(CourseGroup(children.toMutableList(),module.module_id, module.module_intro,module.module_title))
        }

        return list
    }
}
