/*
 * Binds favourited CourseBean rows with a title, a doctor line, a chapter count, a study-progress
 * status pair and a rounded cover. Progress arrives as a numeric string and is rounded to a whole
 * percent, which selects which of the status and progress views carry text. Missing progress is
 * shown the same as zero.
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
 * @Description: 我的收藏——课程收藏适配
 */
class CollectionCourseAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_collection_course),
    LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        holder.setText(R.id.tv_title, "${if (TextUtils.isEmpty(item.lesson_title)) "" else item.lesson_title}")
        // Builds "name|position " with empty parts dropped, e.g. "A|B "; when both are empty it
        // still shows "| ".
        holder.setText(
            R.id.tv_describe,
            "${if (TextUtils.isEmpty(item.doctor_name)) "" else item.doctor_name}${'|'}${if (TextUtils.isEmpty(item.doctor_position)) "" else item.doctor_position}${' '}"
        )
        // The count is wrapped as "共N课时", e.g. "12" gives "共12课时".
        holder.setText(R.id.tv_date, "${'共'}${if (TextUtils.isEmpty(item.chapter_count)) "" else item.chapter_count}${"课时"}")
        // 学习进度(0显示未学习，1~98显示已学习XX%，100显示已完成)
        if (!TextUtils.isEmpty(item.lesson_progress)) {
            // Rounds half up, so "45.6" gives 46 and shows "已学习" and "46%", while "0.4" gives 0
            // and shows "未学习".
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
            holder.setText(R.id.tv_status, "")
            holder.setText(R.id.tv_study_progress, "未学习")
        }

        // The same drawable serves as the placeholder while loading and on failure; corners are
        // rounded by 5dp, with a 500 ms cross-fade.
        Glide.with(context).load(item.cover_url).centerCrop()
            .error(R.drawable.zwt_icon_zfx)
            .placeholder(R.drawable.zwt_icon_zfx)
            //设置圆角
            .apply(RequestOptions.bitmapTransform(RoundedCorners(5f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_home_live))
    }
}
