/*
 * Binds each DoctorData search result to one share_item_search_doctor row: an avatar loaded with
 * Glide, the name, the age, the hospital and a sex icon.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

/**
 * 医生
 */
class SearchDoctorAdapter : BaseQuickAdapter<SearchResponse.DoctorData, BaseViewHolder>(R.layout.share_item_search_doctor) {

    override fun convert(holder: BaseViewHolder, item: SearchResponse.DoctorData) {

        // The placeholder shows while the icon loads, and then a 500 ms cross-fade swaps in the
        // loaded image.
        val options1 = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context).load(item.icon).apply(options1).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.iv_avanta))
        holder
            .setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_age, "${DateUtils.getAge(item.birthday)}岁")
            .setText(R.id.tv_advisory_doctor_department, item.hospital)

        holder.getView<ImageView>(R.id.iv_sex)
            .setImageResource(
                if ("男" == item.sex) {
                    R.drawable.home_jjgw_icon_boy
                } else {
                    R.drawable.home_jjgw_icon_girl
                }
            )
    }
}
