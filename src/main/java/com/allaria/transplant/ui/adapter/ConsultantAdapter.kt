/*
 * Binds consultant rows with load-more; every row gets the same fixed text, date and button label,
 * whatever its DoctorInfo item holds.
 */
package com.allaria.transplant.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo

class ConsultantAdapter : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_consultant), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoctorInfo) {
        holder.setText(R.id.tv_advisory_doctor_name, "张医生 IM 页面后续不处理")
            .setText(R.id.tv_advisory_doctor_date, "2021-09-02")
            .setText(R.id.tv_docrtor_comunication, "交流")

        // A new click listener is set on every bind, replacing the one left from the row's
        // previous item; a tap shows a toast.
        holder.getView<TextView>(R.id.tv_docrtor_comunication).setOnClickListener {
            ToastUtils.show("交流")
        }

    }
}
