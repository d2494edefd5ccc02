/*
 * Binds comments to rows showing an avatar, the author name, the text and the time.
 */
package com.allaria.share.business.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.allaria.share.bean.CommentBean

class ShareCommentAdapter(comments: MutableList<CommentBean> = arrayListOf()) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.share_item_trend_comment, comments) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Glide loads the avatar into the recycled view on each bind, replacing the previous row's
        // image.
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.iv_avanta))
        // user_type 1 shows real_name and any other value shows nick. The comment icon stays
        // visible only on the row at position 0.
        holder.setText(R.id.tv_author, if (item.user_type == 1) item.real_name else item.nick)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.comment_date)
            .setGone(R.id.iv_icon_comment, holder.absoluteAdapterPosition != 0)
    }
}
