/*
 * Renders one chapter row inside the expandable course list and decides whether tapping it opens
 * the player or a notice dialog. convert fills the chapter name, the date, learner count and
 * progress text, and hides the play details for courses that are not bought. isCanPlay gates the
 * click in both branches, and in the second branch it also picks the info text color. On a
 * playable click, the chapter's parent group is looked up in the adapter data to get its
 * module_id, which is passed with the chapter and course to CoursePlayActivity.
 */
package com.allaria.share.business.course.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.ui.CoursePlayActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID

class CourseChildProvider(
    val courseInfoBean: CourseInfoBean,
    val isBuy: Boolean,
    val total: Int,
    val adver: Boolean,
    override val itemViewType: Int = MultiCourseAdapter.TYPE_CHILD,
    @LayoutRes override val layoutId: Int = R.layout.share_item_multi_course_content
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val chapter = item as CourseChild
        // When USER_CURRENT equals 1, the info text keeps its default color. Otherwise the same
        // text is set and the info color follows isCanPlay.
        if (USER_CURRENT == 1) {
            helper.itemView.setOnClickListener {
                if(isCanPlay(chapter.position1)){
                    // findParentNode gives the index of the chapter's CourseGroup in the adapter's
                    // flat data list; that group's module_id is what the player receives.
                    val position = getAdapter()?.findParentNode(item)
                    val moduleId =
                        (getAdapter()?.data?.get(position!!) as CourseGroup).module_id
                    CoursePlayActivity.actionStart(context, chapter, courseInfoBean, moduleId)
                }else{
                    showhealthdialog()
                }

            }
            DateUtils.formatDateTime(chapter.chapter_time.toLong())
            // The name is prefixed with the padded number from getPosition. Progress example:
            // chapter_progress 0.456 gives Math.round(45.6) = 46, shown as 46%. The play icon and
            // the info line are both hidden unless the course is bought.
            helper.setText(
                R.id.tv_chapter_name,
                getPosition(chapter.position) + " I " + chapter.chapter_title
            )
                .setText(
                    R.id.tv_chapter_info,
                    DateUtils.formatDateTime(chapter.chapter_time / 1000L) + " I " + chapter.chapter_num
                            + "人学过 I 已学" + Math.round(chapter.chapter_progress.toDouble() * 100) + "%"
                )
                .setGone(R.id.iv_play, !isBuy)
                .setGone(R.id.tv_chapter_info, !isBuy)
        } else {
            helper.setText(
                R.id.tv_chapter_name,
                getPosition(chapter.position) + " I " + chapter.chapter_title
            )
                .setText(
                    R.id.tv_chapter_info,
                    DateUtils.formatDateTime(chapter.chapter_time / 1000L) + " I " + chapter.chapter_num
                            + "人学过 I 已学" + Math.round(chapter.chapter_progress.toDouble() * 100) + "%"
                )
                .setGone(R.id.iv_play, !isBuy)
                .setGone(R.id.tv_chapter_info, !isBuy)
            //判断是否可以播放
            if(isCanPlay(chapter.position1)){
                // Playable rows use this info color and locked rows get the other one, so a viewer
                // can tell which chapters they may open.
                helper.setTextColor(R.id.tv_chapter_info, Color.parseColor("#28354C"))
            }else{
                helper.setTextColor(R.id.tv_chapter_info, Color.parseColor("#7C7D7E"))
            }
            helper.itemView.setOnClickListener {
                if(isCanPlay(chapter.position1)){
                    val positionx = getAdapter()?.findParentNode(item)
                    val moduleItem =
                        (getAdapter()?.data?.get(positionx!!) as CourseGroup)
                    CoursePlayActivity.actionStart(
                        context,
                        chapter,
                        courseInfoBean,
                        moduleItem.module_id
                    )
                }else{
                    showhealthdialog()
                }

            }
        }
    }

    /**
     * Turns a zero-based index into a 1-based number padded to two digits: 0 gives "01", 8 gives
     * "09", 9 gives "10".
     */
    fun getPosition(position: Int): String {
        return if (position + 1 < 10) {
            "0${position + 1}"
        } else {
            "${position + 1}"
        }
    }
    /**
     * Anyone who bought the course, or whose USER_ID equals the course's doctor_id, may play every
     * chapter. Others may play only chapters whose position1 is at most half of total_lessons,
     * rounded down. With 7 lessons, 7 * 0.5 = 3.5 floors to 3, so position1 values 0 to 3 pass and
     * 4 fails.
     */
    fun isCanPlay(position1: Int):Boolean{
        if (!isBuy && !courseInfoBean.doctor_id.equals(USER_ID)) {
            //未购买播放限制 根据总讲数 * 百分比
           return try {
                val totalLessons= courseInfoBean.total_lessons!!.toInt() * 0.5
                Math.floor(Math.floor(totalLessons) - position1) >= 0
            } catch (e: Exception) {
                false
            }
        }else{
            return true
        }
    }

    /**
     * Shows the notice dialog used for locked chapters; its tv_know button only dismisses it.
     */
    fun showhealthdialog(){
        val dialog = MaterialDialog(context)
        dialog.customView(
            R.layout.share_dialog_health,
            null,
            false,
            true,
            false,
            true
        )
        dialog.getCustomView().findViewById<TextView>(R.id.tv_know).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
