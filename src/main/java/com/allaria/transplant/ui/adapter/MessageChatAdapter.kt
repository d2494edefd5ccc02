/*
 * Binds chat list rows: the name, a tinted background for some rows, a sign icon for some users,
 * preview text with its time, and a round avatar. A locally stored draft for the same contact
 * takes precedence over the server's last message.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.valroza.utils.SpannableUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.Message
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.getColorExt
import com.allaria.transplant.R
import com.allaria.transplant.data.response.ChatListResponse

class MessageChatAdapter  : BaseQuickAdapter<ChatListResponse, BaseViewHolder>(R.layout.item_message_chat), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ChatListResponse) {

        // Rows with isTopping set get the f8f8f8 background and the others get white; the sign
        // icon shows only when isVIP is 1 and user_type is "2".
        holder.setText(R.id.tv_name, item.otherName)
            .setBackgroundColor(R.id.rootView,
                getColorExt(if (item.isTopping) R.color.color_f8f8f8 else R.color.colorWhite))
            .setVisible(R.id.iv_sign,item.isVIP==1&&item.user_type=="2")



        //草稿内容
        val draftMessage: Message? =
            DBManager.getInstance().getMessageById(item.otherId);

        // The draft replaces the preview only when a stored message exists, is marked temporary
        // and has non-empty text. It is shown as a colored draft tag followed by the draft text.
        if (draftMessage != null && draftMessage.isTempMsg                && !TextUtils.isEmpty(draftMessage.last_msg)
        ) {
            SpannableUtil.append("[草稿]", ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_unusual))
            SpannableUtil.append(draftMessage.last_msg, ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_7C7D7E))
            holder.setText(R.id.tv_message, SpannableUtil.build())

            // The draft branch shows the draft's msg_time, but only when the server item has a
            // non-empty messageTime.
            if (!TextUtils.isEmpty(item.messageTime)) {
                holder.setText(R.id.tv_time, DateUtil.getListTime(draftMessage.msg_time))
            }
        } else {
            if (!TextUtils.isEmpty(item.messageTime)) {
                holder.setText(R.id.tv_time, DateUtil.getListTime(item.messageTime))
            }
            holder.setText(R.id.tv_message, item.getShowContent())
        }



        GlideUtil.loadRoundPic(
            holder.getView<ImageView>(R.id.iv_head),
            item.getIcon(),
            R.mipmap.patient_avatar_circle,
            R.mipmap.patient_avatar_circle,
            360
        )
    }
}
