/*
 * Binds PatientInfoBean rows in the list of a doctor's patients found by search, showing avatar,
 * age, a secondary message, a sex icon and member marks. The tv_look view is registered as a child
 * click target, so taps on it reach whatever child click listener the adapter's owner sets.
 */
package com.allaria.share.business.search.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.share.R

/**
 * 搜索医生的患者列表
 */
class SearchDoctorPatientAdapter : BaseQuickAdapter<PatientInfoBean, BaseViewHolder>(R.layout.share_item_search_patient) {
    init {
        addChildClickViewIds(R.id.tv_look)
    }

    override fun convert(holder: BaseViewHolder, item: PatientInfoBean) {

        val options1 = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context).load(item.icon).apply(options1).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.iv_avanta))
        holder
            .setText(R.id.tv_age, "${item.age}岁")
            .setText(R.id.tv_advisory_doctor_department, item.otherShowMsg)
            .setVisible(R.id.iv_sign, item.isVIP == "1")
        holder
            .getView<ImageView>(R.id.iv_sex)
            .setImageResource(
                if ("男" == item.sex) {
                    R.drawable.home_jjgw_icon_boy
                } else {
                    R.drawable.home_jjgw_icon_girl
                }
            )

        // The empty check changes nothing, because an empty or null isVIP never equals 1; an isVIP
        // of 0 leaves the plain real_name.
        if (!TextUtils.isEmpty(item.isVIP) && item.isVIP == "1") {
            holder.setText(R.id.tv_name, item.real_name + "(会员)")
        } else {
            holder.setText(R.id.tv_name, item.real_name)
        }
    }
}
