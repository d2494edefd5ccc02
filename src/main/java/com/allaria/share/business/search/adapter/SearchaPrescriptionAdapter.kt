/*
 * Binds prescription search results: the base chain fills name, reminder, usage, unit, period and
 * remark, then the first one or two use_detail entries replace the time and unit views and control
 * whether the second time row is visible.
 */
package com.allaria.share.business.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.SearchResponse

class SearchaPrescriptionAdapter : BaseQuickAdapter<SearchResponse.MnameListData, BaseViewHolder>(R.layout.share_item_search_prescription) {

    override fun convert(holder: BaseViewHolder, item: SearchResponse.MnameListData) {

        // tv_remark is set twice in this chain, so it ends up with the bare remark and the "备注："
        // prefixed text is replaced.
        holder.setText(R.id.tv_remark, "备注：" + item.remark)
                .setText(R.id.tv_prescription_name, item.mname)
                .setText(R.id.tv_prescription_period_length, item.remind_sign)
                .setText(R.id.tv_prescription_instro, item.use_way)
                .setText(R.id.tv_unit_use1, item.dimension)
                .setText(R.id.tv_time_use, item.period_length)
                .setText(R.id.tv_remark, item.remark)
        // The first entry replaces the tv_time_use and tv_unit_use1 values set above; for example
        // use_number 2 with dimension "ml" shows "2xml".
        if (null != item.use_detail && !item.use_detail.isEmpty()) {
            holder.setText(R.id.tv_time_use, item.use_detail[0].use_time)
                    .setText(R.id.tv_unit_use1, "${item.use_detail[0].use_number}x${item.dimension}")

            // Only indexes 0 and 1 are shown; any further entries in use_detail are not displayed.
            if (item.use_detail.size > 1) {
                holder.setVisible(R.id.ll_time2, true)
                holder.setText(R.id.tv_time_use2, item.use_detail[1].use_time).setText(R.id.tv_unit_use2, "${item.use_detail[1].use_number}x${item.dimension}")
            } else {
                // Hidden explicitly because recycled holders may still show ll_time2 from an
                // earlier item with two entries; when use_detail is null or empty it is hidden
                // below as well.
                holder.setVisible(R.id.ll_time2, false)
            }
        } else {
            // With no usage entries the row keeps the period_length and dimension values from the
            // base chain.
            holder.setVisible(R.id.ll_time2, false)
        }
    }
}
