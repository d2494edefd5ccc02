/*
 * Renders the module header rows of the publish-course list and toggles expansion on every tap,
 * with no purchase check. Each row shows the module title, its intro and a label built from the
 * 1-based module number converted by NumberUtil.int2chineseNum. The row also has an arrow whose
 * angle mirrors isExpanded.
 */
package com.allaria.share.business.course.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.CoursePubGroup
import com.allaria.transplant.util.NumberUtil

class CoursePubGroupProvider(
    override val itemViewType: Int = MultiCourseAdapter.TYPE_GROUP,
    @LayoutRes override val layoutId: Int = R.layout.item_publish_course_first
) : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val group = item as CoursePubGroup
        // The label passes position + 1, so the module at index 0 is numbered 1. The concatenated
        // text is handed to String.format with no arguments.
        helper.setText(R.id.tv_course_chapter_value, group.module_title)
            .setText(R.id.tv_chapter_intro, group.module_intro)
            .setText(
                R.id.tv_course_chapter_name,
                String.format("第" + NumberUtil.int2chineseNum(group.position + 1) + "模块")
            )

        setArrowSpin(helper, item, false)
    }

    /**
     * Expanded groups show the arrow at 0 degrees and collapsed ones at 90, rather than 180 as in
     * the course list. The turn is animated over 200 ms when asked; otherwise the angle is set
     * directly.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val status = (data as CoursePubGroup).isExpanded
        val arrow = helper.getView<ImageView>(R.id.iv_arrow)
        if (status) {
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                arrow.rotation = 0f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(arrow).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90f).start()
            } else {
                arrow.rotation = 90f
            }
        }
    }

    fun getPosition(position: Int): String {
        return if (position + 1 < 10) {
            "0${position + 1}"
        } else {
            "${position + 1}"
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        getAdapter()?.expandOrCollapse(position)
    }
}
