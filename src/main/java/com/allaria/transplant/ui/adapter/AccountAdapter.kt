/*
 * Binds each saved UserInfo row of the switch-account list: real_name and phone go into the two
 * text views, and the icon goes into the avatar image through GlideUtil.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.valroza.utils.db.table.UserInfo
import com.allaria.transplant.R

/**************************************************
 * @类描述     切换账号列表Adapter
 *************************************************/
class AccountAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_switch_account) {


    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_phone, item.phone)
        // Every row passes the same patient_avatar_circle mipmap as the third argument, next to
        // its own icon string.
        GlideUtil.loadPic(
            holder.getView<ImageView>(R.id.iv_avatar),
            item.icon, R.mipmap.patient_avatar_circle
        )
    }


}
