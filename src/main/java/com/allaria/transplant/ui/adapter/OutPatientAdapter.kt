/*
 * Binds an OutPatientCloseData into a clinic-closure row showing the reason, the start date with
 * weekday and half-day, an optional stop date and a month-day header.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.transplant.R
import com.allaria.transplant.data.response.OutPatientCloseData

class OutPatientAdapter() : BaseQuickAdapter<OutPatientCloseData, BaseViewHolder>(R.layout
        .item_out_patient_left),
        LoadMoreModule {

    /**
     * Half-day codes. The keys are strings, so codes are interpolated with "${...}" before the
     * lookup.
     */
    var map2 = mapOf("0" to "上午", "1" to "下午")

    /**
     * Closure-reason codes. A code outside "1" to "4" gives null text.
     */
    var map = mapOf("1" to "出差",
            "2" to "休假",
            "3" to "临时工作安排",
            "4" to "其它")

    override fun convert(holder: BaseViewHolder, item: OutPatientCloseData) {
        holder.setText(R.id.tv_outpatient_reason, map["${item.close_reason}"])

        // For example, a start_type of "1" renders as "<start_date>(<weekday>) 下午".
        holder.setText(R.id.tv_outpatient_morning_time, item.start_date + "(${DateUtils
                .dateToWeek(item.start_date)}) ${map2["${item.start_type}"]}")
        // With no stop date, the end text becomes a single space and the separator is hidden, so
        // only the start is shown.
        if (item.stop_date == null || item.stop_date.length == 0) {
            holder.setText(R.id.tv_outpatient_after_time, " ")
            holder.setGone(R.id.tv_outpatient_split, true)
        } else {
            holder.setGone(R.id.tv_outpatient_split, false)
            holder.setText(R.id.tv_outpatient_after_time, item.stop_date +
                    "(${DateUtils.dateToWeek(item.stop_date)}) ${map2["${item.stop_type}"]}")
        }
        // The header date is set only when start_date is non-empty.
        if (item.start_date != null && item.start_date.length != 0) {
            holder.setText(R.id.tv_outpatient_date, DateUtils.changeFormatMonthDay(item.start_date))
        }
    }

}
