/*
 * Binds a LessonResponse into a course row with cover, doctor and title, lesson count, price and,
 * depending on the constructor type, a review-status label.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.LessonResponse

/**
 * Describe 我的课程Adapter
 */
class MyCourseAdapter(type: Int)
    : BaseQuickAdapter<LessonResponse, BaseViewHolder>(R.layout.item_my_course), LoadMoreModule {

    /**
     * Holds the constructor value. With 0 the status label is shown, and any other value hides it.
     */
    var type = 0

    init {
        this.type = type
    }

    override fun convert(holder: BaseViewHolder, item: LessonResponse) {
        // Only a placeholder is configured, and it is shown while the cover loads.
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.zwt_icon_zfx) //图片加载出来前，显示的图片

        Glide.with(context!!)
                .load(item.cover_url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.getView<ImageView>(R.id.iv_home_course))
        // The first line joins doctor_name and title with a middle dot, and the second joins
        // doctor_name and position with " | ".
        holder.setText(R.id.tv_docotor_name_job, item.doctor_name + "·" + item.title)
                .setText(R.id.tv_docotor_hospital, item.doctor_name + " | " + item.position)
                //共6课时
                .setText(R.id.tv_total_lessons, String.format("共%s课时", item.total_lessons))
                .setText(R.id.tv_lesson_price, String.format("￥%s", item.price))
        // For example, total_lessons 6 and price 99 render as "共6课时" and "￥99" through the %s
        // formats.
        if (type == 0) {
            holder.setVisible(R.id.tv_course_state, true)
            // status is compared as a string. "0", "1" and "3" get labels, and other values set no
            // text here.
            if (item.status.equals("0")) {
                holder.setText(R.id.tv_course_state, "草稿")
            } else if (item.status.equals("1")) {
                holder.setText(R.id.tv_course_state, "审核中")
            } else if (item.status.equals("3")) {
                holder.setText(R.id.tv_course_state, "审核失败")
            }
        } else {
            holder.setVisible(R.id.tv_course_state, false)
        }
    }

}
