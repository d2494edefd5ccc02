/*
 * Binds suggestion search results, loading the patient's avatar with Glide behind a placeholder
 * and filling content, time and a name line that names both patient and doctor.
 */
package com.allaria.share.business.search.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

class SearchSuggestAdapter : BaseQuickAdapter<SearchResponse.AdviceData, BaseViewHolder>(R.layout.share_item_search_suggest) {

    override fun convert(holder: BaseViewHolder, item: SearchResponse.AdviceData) {
        val requestOptions = RequestOptions().placeholder(R.drawable.zwt_icon_zfx)
        Glide.with(context).load(item.patient_icon).apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_avanta))
        // The name line reads patient name followed by the doctor name and "医生建议" in full-width
        // parentheses.
        holder.setText(R.id.tv_content, item.content).setText(R.id.tv_time, item.create_datetime).setText(R.id.tv_name, "${item.patient_name}（${item.doctor_name}医生建议）")
    }
}
