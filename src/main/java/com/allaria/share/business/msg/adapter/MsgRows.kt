package com.allaria.share.business.msg.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.R
import com.google.gson.Gson

/**
 * One message row (share_item_msg): who, when, what they did, and the article, trend or question
 * it is about; a tap on the row runs open.
 */
internal fun BaseViewHolder.bindMsg(icon: String?, name: String?, time: String?, action: String?, target: String?, open: View.OnClickListener) {
    // An avatar that fails to load, including a null icon URL, shows the default avatar.
    Glide.with(itemView.context).load(icon).error(R.drawable.share_ic_default_avantan).into(getView<ImageView>(R.id.iv_avanta))
    // tv_target is hidden when target is null or empty, so rows without a subject take no extra
    // line.
    setText(R.id.tv_name, name)
        .setText(R.id.tv_time, time)
        .setText(R.id.tv_content, action)
        .setText(R.id.tv_target, target)
        .setGone(R.id.tv_target, target.isNullOrEmpty())
    // The listener is set on every bind because holders are recycled. Otherwise a reused row would
    // open the previous message's subject.
    itemView.setOnClickListener(open)
}

/** The detail of a message as the bean the detail screens take (same JSON field names). */
internal fun <T> Any.asBean(clazz: Class<T>): T = Gson().let { it.fromJson(it.toJson(this), clazz) }
