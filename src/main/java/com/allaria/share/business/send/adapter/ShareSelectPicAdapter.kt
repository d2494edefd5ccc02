package com.allaria.share.business.send.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.business.send.ui.SendTrendsActivity

/**
 * The pictures picked for a trend or question (pics is the screen's own list); the ADD_PIC
 * placeholder shows the add button, every other entry its picture with a remove button.
 */
class ShareSelectPicAdapter(pics: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.share_item_select_pic, pics) {

    /**
     * Only iv_del rows get the child-click listener, and removeAt takes the entry out of pics
     * itself, so the screen's list shrinks along with the adapter.
     */
    init {
        addChildClickViewIds(R.id.iv_del)
        setOnItemChildClickListener { _, _, position -> removeAt(position) }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val add = item == SendTrendsActivity.ADD_PIC
        // The ADD_PIC placeholder hides its delete button, which is what keeps it from ever being
        // removed.
        holder.setGone(R.id.iv_del, add)
        if (add) {
            holder.setImageResource(R.id.iv_pic, R.drawable.share_fb_icon_fbkca)
        } else {
            Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }
}
