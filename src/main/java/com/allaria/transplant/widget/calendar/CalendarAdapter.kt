/*
 * Binds each CalendarBean to one grid cell, showing its day number in black for days of the shown
 * month and gray for padding days. A selected cell gets the selection shape and white text. A
 * today cell gets the today shape, and every other cell gets a transparent background.
 */
package com.allaria.transplant.widget.calendar

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class CalendarAdapter : BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_calendar), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        tvDay.text = item.day.toString()
        tvDay.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
        // This is only a first pass, because both branches below set the background again.
        if (item.isToDay) tvDay.setBackgroundResource(R.drawable.calendar_item_to_day_bg_shape)
        if (item.isSelect) {
            tvDay.setBackgroundResource(R.drawable.calendar_item_bg_shape)
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // View holders are recycled, so the background and color left by a previously bound
            // item are cleared before today's shape is applied again.
            tvDay.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            if (item.isToDay) {
                tvDay.setBackgroundResource(R.drawable.calendar_item_to_day_bg_shape)
                tvDay.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
            } else {
                tvDay.setTextColor(ContextCompat.getColor(context, if (item.isToMonth) R.color.black else R.color.color_font_gray60))
            }
        }
        tvDay.gravity = Gravity.CENTER
    }
}
