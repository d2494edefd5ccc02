/*
 * A coupon list adapter that binds each HealthOrderInfo row and supports the adapter library's
 * load-more module.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthOrderInfo

/**
 * 优惠券列表: name and amount of each entry.
 */
class CouponAdapter : BaseQuickAdapter<HealthOrderInfo, BaseViewHolder>(R.layout.item_coupon), LoadMoreModule {
    /**
     * Only price_name and actual_cost are shown; the other fields of the item are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: HealthOrderInfo) {
        holder.setText(R.id.tv_name, item.price_name)
            .setText(R.id.tv_price, item.actual_cost)
    }
}
