/*
 * Binds each module row of a chapter list, labelling it with a title and a lecture count.
 */
package com.allaria.share.business.course.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CourseInfoBean

class CourseChapterAdapter(val chapterNum: Int) :
    BaseQuickAdapter<CourseInfoBean.Module, BaseViewHolder>(R.layout.share_item_course_chapter) {
    override fun convert(holder: BaseViewHolder, item: CourseInfoBean.Module) {
        // The first row always shows the whole-course total from chapterNum and ignores its own
        // module's title and chapter count.
        if (holder.absoluteAdapterPosition == 0) {
            holder.setText(R.id.tv_chapter_info, "全部章节 (共${chapterNum}讲)")
        } else {
            holder.setText(R.id.tv_chapter_info, "${item.module_title} (共${item.chapters.size}讲)")
        }
    }
}
