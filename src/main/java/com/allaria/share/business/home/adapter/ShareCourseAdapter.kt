/*
 * Fills each course row: the cover through Glide with a fallback drawable if loading fails, the
 * title, the doctor's name and hospital joined by a space, and the price after ￥. A tap opens the
 * course screen with the course id.
 */
package com.allaria.share.business.home.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CourseBean
import com.allaria.share.business.course.ui.CourseInfoActivity

/**
 * The course feed (a grid): cover, title, doctor and price; a tap opens the course.
 */
class ShareCourseAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.share_item_course) {

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        Glide.with(context).load(item.cover_url).error(R.drawable.zwt_icon_zfx).into(holder.getView(R.id.iv_pic))
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_doctor, "${item.doctor_name} ${item.hospital}")
            .setText(R.id.tv_price, "￥${item.price}")
        // The listener is set again on each bind, so a recycled row opens the course it now shows.
        holder.itemView.setOnClickListener { CourseInfoActivity.actionStart(context, item.id) }
    }
}
