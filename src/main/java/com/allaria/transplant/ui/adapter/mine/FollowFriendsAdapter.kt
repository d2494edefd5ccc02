/*
 * Binds friend rows with a name, a description chosen by user_type and a rounded avatar. Type "1"
 * is described by hospital and office, and type "2" by sex and age.
 */
package com.allaria.transplant.ui.adapter.mine

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.dp2px
import com.allaria.transplant.R
import com.allaria.transplant.data.response.FollowFriendsInfo

/**
 * @Description: 我的好友
 */
class FollowFriendsAdapter : BaseQuickAdapter<FollowFriendsInfo, BaseViewHolder>(R.layout.item_follow_friends) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FollowFriendsInfo) {
        holder.setText(R.id.tv_name, item.real_name)
        // Empty fields become empty strings, so the separators remain: sex "男" with age "30" gives
        // "男 30岁", and with an empty age gives "男 岁".
        when (item.user_type) {
            "1" -> {
                holder.setText(
                    R.id.tv_describe,
                    "${if (TextUtils.isEmpty(item.hospital)) "" else item.hospital}${' '}${if (TextUtils.isEmpty(item.officed)) "" else item.officed}"
                )
            }
            "2" -> {
                holder.setText(
                    R.id.tv_describe,
                    "${if (TextUtils.isEmpty(item.sex)) "" else item.sex}${' '}${if (TextUtils.isEmpty(item.age)) "" else item.age}${'岁'}"
                )
            }
        }
        // The avatar is center-cropped with 12dp rounded corners and a 500 ms cross-fade.
        Glide.with(context).load(item.icon).centerCrop()
            //设置圆角
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12f.dp2px())))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(holder.getView<ImageView>(R.id.iv_head))
    }
}
