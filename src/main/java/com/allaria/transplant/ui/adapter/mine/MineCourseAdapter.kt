/*
 * Binds the user's own CourseBean list into item_mine_course rows with a title, a doctor line, a
 * lesson count, a progress status and a cover; LoadMoreModule lets further pages be appended.
 * Progress text is parsed to a float and rounded to an integer percent, which picks the status
 * labels.
 */
package com.allaria.transplant.ui.adapter.mine

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.R

/**
 * @Description: 我的课程适配器
 */
class MineCourseAdapter: BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_mine_course), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        holder.setText(R.id.tv_title, "${if (TextUtils.isEmpty(item.lesson_title)) "" else item.lesson_title}")
        // Each empty field is replaced by an empty string before joining, giving "name|position "
        // with a trailing space, e.g. "A|B ".
        holder.setText(
            R.id.tv_describe,
            "${if (TextUtils.isEmpty(item.doctor_name)) "" else item.doctor_name}${'|'}${if (TextUtils.isEmpty(item.doctor_position)) "" else item.doctor_position}${' '}"
        )
        // e.g. chapter_count "8" shows "共8课时", and an empty count shows "共课时".
        holder.setText(R.id.tv_date, "${'共'}${if (TextUtils.isEmpty(item.chapter_count)) "" else item.chapter_count}${"课时"}")
        // 学习进度(0显示未学习，1~98显示已学习XX%，100显示已完成)
        if (!TextUtils.isEmpty(item.lesson_progress)) {
            // e.g. "100.0" rounds to 100 and shows "已完成" with empty progress text, while "12.5"
            // rounds to 13 and shows "13%".
            val process = Math.round(item.lesson_progress.toFloat())
            when (process) {
                0 -> {
                    holder.setText(R.id.tv_status, "")
                    holder.setText(R.id.tv_study_progress, "未学习")
                }
                in 1..98 -> {
                    holder.setText(R.id.tv_status, "已学习")
                    holder.setText(R.id.tv_study_progress, "${process}%")
                }
                100 -> {
                    holder.setText(R.id.tv_status, "已完成")
                    holder.setText(R.id.tv_study_progress, "")
                }
            }
        } else {
            // Missing progress is shown the same as zero.
            holder.setText(R.id.tv_status, "")
            holder.setText(R.id.tv_study_progress, "未学习")
        }

        // One drawable is used for both the placeholder and the error image; corners are rounded
        // by 5dp, with a 500 ms cross-fade.
        Glide.with(context).load(item.cover_url).centerCrop()
            .error(R.drawable.zwt_icon_zfx)
            .placeholder(R.drawable.zwt_icon_zfx)
            //设置圆角
            .apply(RequestOptions.bitmapTransform(RoundedCorners(5f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_home_live))
    }
}
