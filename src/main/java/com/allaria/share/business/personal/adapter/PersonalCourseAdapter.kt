/*
 * Binds CourseBean rows: the cover with a fallback image, the title, the price and the lesson
 * count. The delete icon, visible only while isEdit is true, reports its taps as child clicks, and
 * a row tap opens CourseInfoActivity with the course id.
 */
package com.allaria.share.business.personal.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CourseBean
import com.allaria.share.business.course.ui.CourseInfoActivity

/**
 * A doctor's courses on the personal home; in edit mode each row shows its delete button.
 */
class PersonalCourseAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.share_item_personal_course) {

    init {
        addChildClickViewIds(R.id.iv_course_delete)
    }

    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        Glide.with(context).load(item.cover_url).error(R.drawable.zwt_icon_zfx).into(holder.getView(R.id.iv_pic))
        // For example, a price of 99 and 12 lessons read ￥99 and 共12讲.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_price, "￥${item.price}")
            .setText(R.id.tv_count, "共${item.total_lessons}讲")
            .setGone(R.id.iv_course_delete, !item.isEdit)
        holder.itemView.setOnClickListener { CourseInfoActivity.actionStart(context, item.id) }
    }
}
