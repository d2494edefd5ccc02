/*
 * Renders a chapter row of the publish-course list, showing its padded number and title. It shares
 * the TYPE_CHILD view type with MultiCourseAdapter's chapter rows.
 */
package com.allaria.share.business.course.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.CoursePubChild

class CoursePubChildProvider(
    override val itemViewType: Int = MultiCourseAdapter.TYPE_CHILD,
    @LayoutRes override val layoutId: Int = R.layout.item_publish_course_second
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val chapter = item as CoursePubChild

        helper.setText(
            R.id.tv_course_chapter_value,
            getPosition(chapter.position) + " I " + chapter.chapter_title
        )

    }

    /**
     * Turns a zero-based index into two-digit 1-based text: 0 gives "01" and 11 gives "12".
     */
    fun getPosition(position: Int): String {
        return if (position + 1 < 10) {
            "0${position + 1}"
        } else {
            "${position + 1}"
        }
    }
}
