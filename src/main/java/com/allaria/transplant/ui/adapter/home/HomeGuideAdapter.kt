/*
 * Binds each HintListBean to a row of store name, phone, address and distance, and registers the
 * call and guide views for child-click events; LoadMoreModule enables paged loading.
 */
package com.allaria.transplant.ui.adapter.home

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HintListBean

class HomeGuideAdapter : BaseQuickAdapter<HintListBean, BaseViewHolder>(R.layout.item_address_label), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tv_call, R.id.tv_guide)
    }

    override fun convert(holder: BaseViewHolder, item: HintListBean) {
        // The call button shows only if the phone is non-empty and not "无"; distance and unit are
        // joined directly, e.g. "1.2" and "km" give "1.2km".
        holder.setText(R.id.tv_name, item.drug_store)
            .setText(R.id.tv_phone, item.telephone)
            .setVisible(R.id.tv_call, !TextUtils.isEmpty(item.telephone) && !TextUtils.equals(item.telephone, "无"))
            .setText(R.id.tv_address, item.address)
            .setText(R.id.tv_dis,"${item.distanc}${item.unit}")
    }
}
