/*
 * Shows each label string as the text of one item_label row; IllAskMoreAdapter uses it for the
 * horizontal tag list in consultation rows.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class LabelAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_label) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_label, item)
    }
}
