/*
 * Binds Prices items to cards and highlights at most one of them: the row whose adapter position
 * equals the stored selection.
 */
package com.allaria.share.business.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.Prices

/**
 * 健康金适配器
 */
class JKJAdapter : BaseQuickAdapter<Prices, BaseViewHolder>(R.layout.item_jkj_share,null){

    /**
     * Position of the highlighted row, starting at -1 before any selection is made.
     */
    private var mPos = -1

    override fun convert(holder: BaseViewHolder, item: Prices) {
        holder.setBackgroundResource(R.id.bg_jkj,if (holder.absoluteAdapterPosition == mPos) R.drawable.jkj_bg_selected else R.drawable.jkj_bg_unselect)
            .setText(R.id.tv_fee,"${item.fee}元")
            .setText(R.id.tv_content,item.content)
            .setText(R.id.tv_title,item.title)
    }

    /**
     * 更新选中位置
     */
    fun setCheckPosition(pos:Int){
        mPos = pos
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged()
    }
}
