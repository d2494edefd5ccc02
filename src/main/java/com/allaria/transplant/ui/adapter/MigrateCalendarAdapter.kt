/*
 * Binds each operation-date group to a row that shows the date and holds a nested vertical list of
 * that date's patients, drawn by MigrateCalendarSunAdapter. Tapping a patient opens
 * PatientDetailActivity from the application's current activity, passing the patient's id and name
 * as extras.
 */
package com.allaria.transplant.ui.adapter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.doctorv3.activity.PatientDetailActivity
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.vertical
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MigrateCalendarResponse

class MigrateCalendarAdapter : BaseQuickAdapter<MigrateCalendarResponse, BaseViewHolder>(R.layout.item_migrate_calendar_first) {
    override fun convert(holder: BaseViewHolder, item: MigrateCalendarResponse) {
        holder.setText(R.id.tv_course_date,item.operation_date)
        val rv_calendar_sun: RecyclerView = holder.getView(R.id.rv_calendar_sun)
        // A fresh inner adapter and click listener are created on every bind, so a recycled row
        // never keeps the previous group's patients.
        val adapter = MigrateCalendarSunAdapter()
        rv_calendar_sun.vertical()
        rv_calendar_sun.adapter = adapter
        adapter.setList(item.operationList)
        adapter.setOnItemClickListener { _, _, position ->
            val intent =  Intent(BaseApplication.instance.activity, PatientDetailActivity::class.java)
            intent.putExtra("patient_id", adapter.getItem(position)?.patient_id)
            intent.putExtra("patient_name", adapter.getItem(position)?.real_name)
            BaseApplication.instance.activity?.startActivity(intent)
        }
    }
}
