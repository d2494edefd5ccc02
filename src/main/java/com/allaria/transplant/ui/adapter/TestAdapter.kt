package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R

/**
 * Placeholder list of the screens still without their own rows: binds nothing, so rows show only
 * the static layout.
 */
class TestAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test) {

    /**
     * Nothing is bound; the items only decide how many rows appear.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
    }
}
