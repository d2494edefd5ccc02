/*
 * A list adapter that shows one phone string per row in tv_phone.
 */
package com.allaria.transplant.ui.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * 药店电话: one phone number per row.
 */
class HomePhoneAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_phone) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_phone, item)
    }
}
