/*
 * Binds a paged list of hint messages in which itemType picks one of four layouts. Type 1 uses the
 * order card, 5 the complaint layout, and 2, 3, 4 and 6 share one content layout. Every item first
 * gets its icon, a chat-style time and its title, and any failure there is swallowed so the
 * type-specific part still runs. Type 1 reads attribute as order JSON, while 4 and 6 show either a
 * nested bean's content or the raw attribute text.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HintListBean

class HintListAdapter : BaseMultiItemQuickAdapter<HintListBean, BaseViewHolder>(), LoadMoreModule {
    init {
        addItemType(
            1,
            R.layout.layout_item_courser_content
        )
        addItemType(
            2,
            R.layout.layout_hint_content
        )
        addItemType(
            3,
            R.layout.layout_hint_content
        )
        addItemType(
            4,
            R.layout.layout_hint_content
        )
        addItemType(
            5,
            R.layout.layout_hint_complaint
        )
        addItemType(
            6,
            R.layout.layout_hint_content
        )
    }

    override fun convert(holder: BaseViewHolder, item: HintListBean) {
        try {
            // Kept in its own try so that a failure in the icon, time or title step does not stop
            // the type-specific binding below.
            GlideUtil.loadPic(holder.getView<ImageView>(R.id.iv_icon), item.icon)
            holder.setText(R.id.tv_time, DateUtil.getChatTime(item.update_datetime))
                .setText(R.id.tv_top, item.title)
        } catch (e: Exception) {
        }
        // Types 2, 3 and 5 match no branch and keep only the common fields set above.
        when (item.itemType) {
            1 -> {
                // For order cards, attribute holds JSON for OrderAttribute, and its cost, pay
                // time, number and name are copied into four text views.
                val orderAttribute =
                    GsonConvertUtil.getInstance()!!.strConvertObj(
                        HintListBean.OrderAttribute::class.java,
                        item.attribute
                    )
                holder.setText(R.id.tv_price, orderAttribute.cost)
                holder.setText(R.id.tv_order_time, orderAttribute.pay_datetime)
                holder.setText(R.id.tv_order_no, orderAttribute.order_num)
                holder.setText(R.id.tv_order_content, orderAttribute.order_name)
            }
            4, 6 -> try {
                // If attribute passes isJson, it is parsed as another HintListBean and that bean's
                // content is shown; otherwise the attribute string itself is the message.
                if (GsonConvertUtil.getInstance()?.isJson(item.attribute) == true) {
                    val bean = GsonConvertUtil.getInstance()!!
                        .strConvertObj(
                            HintListBean::class.java,
                            item.attribute
                        )
                    holder.setText(R.id.tv_hint_content, bean.content)
                } else {
                    holder.setText(R.id.tv_hint_content, item.attribute)
                }
            } catch (e: Exception) {
            }
        }
    }


}
