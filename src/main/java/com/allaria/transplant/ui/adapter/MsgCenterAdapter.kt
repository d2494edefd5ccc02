/*
 * Shows message-center entries in one list, with a layout chosen by each item's type: order
 * notices with price, payment time and order number, complaint notices, and type-0 notices whose
 * icon follows notice_type. convert fills the fields for the item's type, cuts the last three
 * characters off the creation time, and sets a click listener that swaps the type icon. The
 * integer constants serve both as item types and as notice_type codes.
 */
package com.allaria.transplant.ui.adapter

import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.MsgMultipleEntity

class MsgCenterAdapter(var mContext: Activity) :
    BaseMultiItemQuickAdapter<MsgMultipleEntity, BaseViewHolder>() {
    /**
     * These values are used both as view types for addItemType and as notice_type codes in the
     * icon lookups; only ITEM_ORDER and ITEM_COMPLAIN are registered as item types.
     */
    val ITEM_ORDER = 1
    val ITEM_FRIENDS = 2
    val ITEM_ARTICLE = 3
    val ITEM_LIVE = 4
    val ITEM_BOUNUS = 5
    val ITEM_COMPLAIN = 6
    val ITEM_IM = 7
    val ITEM_FAST_QA = 8
    val ITEM_BUY_HEALTH_CONSULT = 9
    val ITEM_BUY_COURSE = 10

    /**
     * Each itemType from MsgMultipleEntity selects one layout; type 0 uses the friends layout and
     * is the only branch that picks an icon from notice_type.
     */
    init {
        addItemType(ITEM_ORDER, R.layout.item_msg_order)
        addItemType(ITEM_COMPLAIN, R.layout.item_msg_complain)
        addItemType(0, R.layout.item_msg_friends)

    }

    /**
     * ll_item_msg is looked up for every item type, so each registered layout is expected to
     * contain that id.
     */
    override fun convert(holder: BaseViewHolder, item: MsgMultipleEntity) {
        when (item.itemType) {
            ITEM_ORDER -> {
                holder.setText(R.id.tv_msg_name_1, item.msgData?.order_name)
                holder.setText(R.id.tv_msg_content1, item.msgData?.content)
                holder.setText(R.id.tv_msg_price_1, item.msgData?.pay_fee)
                holder.setText(R.id.tv_msg_pay_time_1, item.msgData?.pay_time)
                holder.setText(R.id.tv_pay_order_no, item.msgData?.order_id)
                // The last three characters are dropped, so a 19-character value keeps its first
                // 16; the value needs at least three characters, and a null msgData or
                // create_datetime skips the call and sets null text.
                holder.setText(
                    R.id.tv_create_time,
                    item.msgData?.create_datetime?.substring(0, item.msgData?.create_datetime!!.length - 3)
                )
            }

            // The complaint layout reuses the _2 ids and shows no price, payment time or order
            // number.
            ITEM_COMPLAIN -> {
                holder.setText(R.id.tv_msg_name_2, item.msgData?.order_name)
                holder.setText(R.id.tv_msg_content_2, item.msgData?.content)
                holder.setText(
                    R.id.tv_create_time,
                    item.msgData?.create_datetime?.substring(0, item.msgData?.create_datetime!!.length - 3)
                )
            }

            0 -> {
                holder.setText(R.id.tv_msg_name_2, item.msgData?.order_name)
                holder.setText(R.id.tv_msg_content_2, item.msgData?.content)
                holder.setText(
                    R.id.tv_create_time,
                    item.msgData?.create_datetime?.substring(0, item.msgData?.create_datetime!!.length - 3)
                )
                // The icon depends on notice_type rather than itemType; null, ITEM_ORDER,
                // ITEM_COMPLAIN or any unlisted code sets no image, so a recycled row keeps the
                // icon it showed before.
                when (item.msgData?.notice_type) {
                    ITEM_FRIENDS -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_hysq
                    )

                    ITEM_ARTICLE -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_wzdstz
                    )

                    ITEM_LIVE -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_zbdstz
                    )

                    ITEM_BOUNUS -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_yhq
                    )

                    ITEM_IM -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_lthf
                    )

                    ITEM_FAST_QA -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_jswdz
                    )

                    ITEM_BUY_HEALTH_CONSULT -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_jkgw
                    )

                    ITEM_BUY_COURSE -> holder.setImageResource(
                        R.id.iv_msg_type_icon,
                        R.mipmap.home_tz_icon_kcgmtz
                    )

                }
            }
        }
        var ll_item_msg = holder.getView<LinearLayoutCompat>(R.id.ll_item_msg)
        // Each bind replaces the listener, so the lambda captures the current item and holder;
        // every listed notice_type, ORDER and COMPLAIN included, sets the same home_tz_icon_hysq
        // image, and other values leave the icon unchanged.
        ll_item_msg.setOnClickListener {
            when (item.msgData?.notice_type) {
                ITEM_ORDER -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_FRIENDS -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_ARTICLE -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_LIVE -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_BOUNUS -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_COMPLAIN -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_IM -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_FAST_QA -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_BUY_HEALTH_CONSULT -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )

                ITEM_BUY_COURSE -> holder.setImageResource(
                    R.id.iv_msg_type_icon,
                    R.mipmap.home_tz_icon_hysq
                )
            }
        }
    }
}
