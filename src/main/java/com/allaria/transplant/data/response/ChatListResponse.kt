/*
 * Holds one chat message row from a response and adapts it to a multi-type list adapter. itemType
 * combines contentType with isSelf, getShowContent turns contentType into preview text, and
 * getIcon picks the avatar URL. isTopping, isCheck and isVIP are mutable; the other fields are
 * fixed at construction.
 */
package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatListResponse(
    val content: String,
    val contentType: Int,
    val contentUrl: String?,
    val fromDel: String,
    val fromId: String?,
    val isCancel: String,
    val isRead: String,
    val messageId: String,
    val messageTime: String,
    val myIcon: String? = "",
    val myId: String,
    val user_type: String,
    val myName: String = "",
    val orderId: String?,
    val otherIcon: String = "",
    val otherId: String = "",
    val otherName: String? = "",
    val showTime: String,
    val toDel: String,
    val toId: String?,
    var isTopping: Boolean = false,
    var isCheck: Boolean,
    var isVIP: Int
): MultiItemEntity{


    // Messages from the other side map to their own item types
    override val itemType: Int get() {
        // Own messages keep contentType as the item type; incoming system, text and image messages
        // become 100, 101 and 102, clear of every content type.
        return when(contentType){
             0->{
                 if (isSelf()) contentType else 100
             }
            1->{
                if (isSelf()) contentType  else 101
            }
            2->{
                if (isSelf()) contentType else 102
            }
            else-> contentType
        }
    }

    /**
     * Tests only for null, so an empty myIcon, including the default, still counts as self.
     */
    fun isSelf():Boolean{
        return myIcon != null
    }


    /**
     * Only contentType 1 and -1 yield the raw content; 5, 6, 9 and unknown types give an empty
     * string, the rest a fixed bracketed label.
     */
    fun getShowContent()=
        when(contentType){
            0-> "[系统消息]"
            1-> content
            2-> "[图片]"
            3-> "[问诊问卷]"
            5-> ""
            6-> ""
            7-> "[检验/检查记录]"
            8-> "[诊断]"
            9-> ""
            10-> "[文章]"
            11-> "[语音]"
            12-> "[视频]"
            13-> "[个人名片]"
            14-> "[建议]"
            15-> "[处方]"
            16-> "[打赏]"
            -1-> content
            else -> ""
        }


    /**
     * Never returns null: with myIcon empty and otherIcon "a.png" it returns "a.png", and with
     * both empty it returns an empty string.
     */
    fun getIcon(): String? {
        if (!myIcon.isNullOrEmpty())
            return myIcon

        if (!otherIcon.isNullOrEmpty())
            return otherIcon

        return ""
    }
}
