/*
 * Renders each CalendarBean as a centered day number in an item_calendar cell, using the library's
 * DraggableModule. Text color marks days of the shown month, and the background marks today or the
 * selected day, with selection taking priority.
 */
package com.valroza.doctorv3.adapter

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.doctorv3.R
import com.valroza.doctorv3.bean.CalendarBean

class CalendarAdapter : BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_calendar), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        var tv_day = holder.getView<TextView>(R.id.tv_day)
        tv_day.text = item.day.toString()

        // Black for days in the shown month, gray otherwise.
        tv_day.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
        if (item.isToDay) {
            tv_day.setBackgroundResource(R.drawable.calendar_item_to_day_bg_shape)
        }
        // A selected today first gets the today shape above, then this branch swaps it for the
        // selected shape with white text.
        if (item.isSelect) {
            tv_day.setBackgroundResource(R.drawable.calendar_item_bg_shape)
            tv_day.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else {
            // The reset is needed because recycled holders would otherwise keep an earlier
            // selected shape.
            tv_day.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            if (item.isToDay) {
                tv_day.setBackgroundResource(R.drawable.calendar_item_to_day_bg_shape)
                tv_day.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
            } else {
                tv_day.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
            }
        }
        tv_day.gravity = Gravity.CENTER
    }
}
