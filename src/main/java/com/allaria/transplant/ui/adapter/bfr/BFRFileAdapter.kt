/*
 * Adapts a list of BFRFileInfo to rows inflated from item_test and mixes in LoadMoreModule so the
 * list can page in more items at its end.
 */
package com.allaria.transplant.ui.adapter.bfr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.BFRFileInfo
import com.allaria.transplant.R

class BFRFileAdapter : BaseQuickAdapter<BFRFileInfo, BaseViewHolder>(R.layout.item_test),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BFRFileInfo) {
    }

}
