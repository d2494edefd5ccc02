/*
 * Binds EventListData search rows, choosing doctor or patient details by editor_type and showing
 * the event title with its author and creation date.
 */
package com.allaria.share.business.search.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

/**
 * 事件的数据
 */
class SearchEventAdapter : BaseQuickAdapter<SearchResponse.EventListData, BaseViewHolder>(R.layout.share_item_search_event) {

    override fun convert(holder: BaseViewHolder, item: SearchResponse.EventListData) {

        val options1 = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        // An editor_type of 1 takes the doctor's icon and name, and any other value, null
        // included, takes the patient's.
        val leaveDoctorHead = if (item.editor_type == "1") {
            item.doctot_icon
        } else {
            item.patient_icon
        }

        val name = if (item.editor_type == "1") {
            item.doctor_name
        } else {
            item.patient_name
        }

        // Level and visibility icons from the layout are always hidden in search rows.
        holder.setVisible(R.id.iv_level,false)
        holder.setVisible(R.id.iv_is_visible,false)
        Glide.with(context).load(leaveDoctorHead).apply(options1).transition(DrawableTransitionOptions.withCrossFade(500)).into(holder.getView(R.id.iv_avanta))
        holder
            .setText(R.id.tv_title, "事件 : ${item.title}")
        holder
            .setText(R.id.tv_doctor, "$name（${item.create_datetime.subSequence(0, 10)} ）")
    }

}
