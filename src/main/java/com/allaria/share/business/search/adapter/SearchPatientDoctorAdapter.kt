/*
 * Binds doctor search results: a circle-cropped avatar is loaded with Glide, score and praise rate
 * fall back to fixed defaults when blank, and the remaining text fields are copied straight from
 * the DoctorData item. Each field is set on every bind, so recycled rows do not keep an earlier
 * doctor's values.
 */
package com.allaria.share.business.search.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

class SearchPatientDoctorAdapter : BaseQuickAdapter<SearchResponse.DoctorData, BaseViewHolder>(R.layout.share_item_search_patient_doctor) {


    override fun convert(holder: BaseViewHolder, item: SearchResponse.DoctorData) {

        // circleCrop is applied only in this adapter's avatar request; the other search adapters
        // load unshaped images.
        val requestOptions = RequestOptions().placeholder(R.drawable.zwt_icon_zfx).circleCrop()
        Glide.with(context).load(item.icon).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))

        // A null or empty score shows "10" rather than leaving the view blank or stale from a
        // recycled row.
        if(TextUtils.isEmpty(item.score)){
            holder.setText(R.id.tv_docotor_score, "10")
        }else{
            holder.setText(R.id.tv_docotor_score, item.score)
        }
        // Likewise, a missing praise_rate is shown as "100%".
        if(TextUtils.isEmpty(item.praise_rate)){
            holder.setText(R.id.tv_docotor_good_praize, "100%")
        }else{
            holder.setText(R.id.tv_docotor_good_praize, item.praise_rate)
        }
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_docotor_synopsis, item.synopsis)
            .setText(R.id.tv_doctor_postion, item.position)
            .setText(R.id.tv_docotor_patient_num, item.patients_num)
            .setText(R.id.tv_advisory_doctor_department, "${item.officed}   ${item.hospital}")
    }
}
