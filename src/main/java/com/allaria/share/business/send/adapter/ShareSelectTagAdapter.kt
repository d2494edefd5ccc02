package com.allaria.share.business.send.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.LabelBean

class ShareSelectTagAdapter : BaseQuickAdapter<LabelBean, BaseViewHolder>(
    R.layout.share_item_send_article_tags
){
    /**
     * The listener is reattached on every bind, so a recycled checkbox writes only to the item
     * currently bound; the previous item's listener is cleared before isChecked is set.
     */
    override fun convert(holder: BaseViewHolder, item: LabelBean) {
        val cb = holder.getView<AppCompatCheckBox>(R.id.cb).apply {
            text = item.label
            setOnCheckedChangeListener(null)
            isChecked = item.select
            // Writing the state back into the item lets a rebind restore the checkbox.
            setOnCheckedChangeListener { _, isChecked ->
                item.select = isChecked
            }
        }
    }


}
