/*
 * Binds reward options to rows in which one selected position gets the edit-style background.
 * changePos moves that selection and rebinds all rows.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.DashangBean

class ShareDashangAdapter(dashangDatas: MutableList<DashangBean>) :
    BaseQuickAdapter<DashangBean, BaseViewHolder>(R.layout.share_item_dashang, dashangDatas) {
    /**
     * Index of the highlighted reward, -1 before any selection.
     */
    var position: Int = -1

    override fun convert(holder: BaseViewHolder, item: DashangBean) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name, item.reward_name)
            .setText(R.id.tv_price, "${item.money}健康金")
            .setGone(R.id.ll_dahang, item.id == null || item.id!!.isEmpty())
            .setBackgroundResource(
                R.id.view_dashang,
                if (position == holder.absoluteAdapterPosition) R.drawable.share_dsshang_edit else R.drawable.share_dsshang_normal
            )
    }

    fun changePos(position: Int) {
        this.position = position
        // A full rebind clears the previous highlight as well as drawing the new one.
        notifyDataSetChanged()
    }
}
