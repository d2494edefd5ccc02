/*
 * Binds one patient entry of a calendar group to a row showing name, age, sex, postoperative date
 * and a round avatar loaded with Glide. Items may be null, and every field then reads as null.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MigrateCalendarData

class MigrateCalendarSunAdapter : BaseQuickAdapter<MigrateCalendarData?, BaseViewHolder>(R.layout.item_migrate_calendar_second), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MigrateCalendarData?) {
        // An empty age shows no text and hides tv_line2, and an empty sex hides tv_line1, so a
        // separator appears only beside a value that exists; a non-empty now_age gets a suffix
        // appended.
        holder.setText(R.id.tv_patient_name,item?.real_name)
            .setText(R.id.tv_patient_age,if (TextUtils.isEmpty(item?.now_age)) "" else "${item?.now_age}岁")
            .setGone(R.id.tv_line2,TextUtils.isEmpty(item?.now_age))
            .setText(R.id.tv_advisory_doctor_date,item?.postoperative_date)
            .setText(R.id.tv_patient_sex,item?.sex)
            .setGone(R.id.tv_line1,TextUtils.isEmpty(item?.sex))
        val mImgAppointmentDoctorAvatar = holder.getView<ImageView>(R.id.iv_advisory_avatar)
        // The placeholder shows while the avatar loads, and the loaded image is cropped to a
        // circle.
        val headerOptions = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
            .circleCrop()
        Glide.with(context)
            .load(item?.icon)
            .apply(headerOptions)
            .into(mImgAppointmentDoctorAvatar)
    }

}
