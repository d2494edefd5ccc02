/*
 * Renders the module header rows of the course list, each with a title, an intro and an arrow.
 * Viewers who have not bought the course can expand or collapse a module by tapping it. The intro
 * is visible only while the group is expanded, and the arrow is hidden once the course is bought.
 */
package com.allaria.share.business.course.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CourseGroup

class CourseGroupProvider(
    val isBuy: Boolean,
    override val itemViewType: Int = MultiCourseAdapter.TYPE_GROUP,
    @LayoutRes override val layoutId: Int = R.layout.share_item_multi_course_title
) : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val group = item as CourseGroup

        if (item is BaseExpandNode) {
            helper.setGone(R.id.tv_des, !group.isExpanded)
        }

        helper.setText(R.id.tv_title, group.module_title)
            .setText(R.id.tv_des, group.module_intro)
            .setGone(R.id.iv_arrow, isBuy)

        setArrowSpin(helper, item, false)
    }

    /**
     * The arrow sits at 0 degrees when expanded and at 180 when collapsed. With isAnimate it turns
     * over 200 ms with deceleration; otherwise it snaps, which is what convert asks for, so a
     * rebound row takes its angle directly.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val status =
            (data as CourseGroup).isExpanded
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
                    .setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            } else {
                arrow.rotation = 180f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // For bought courses, taps do nothing, so modules stay in whatever expansion state the
        // data gives them.
        if (!isBuy) {
            getAdapter()?.expandOrCollapse(position)
        }
    }

}
