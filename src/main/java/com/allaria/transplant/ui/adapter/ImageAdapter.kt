/*
 * Shows each string in the list as the text of one item_upload_image row, passing a null item
 * straight to setText.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

class ImageAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_upload_image) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_label, item)
    }
}
