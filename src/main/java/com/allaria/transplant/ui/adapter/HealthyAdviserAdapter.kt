/*
 * Renders a two-level expandable list in which FirstNode group headers, spanning the full row,
 * each hold SecondNode rows that show one PatientInfoBean. getItemType maps each node's class to
 * type 0 or 1. These types must equal the itemViewType of FirstNodeProvider and SecondNodeProvider
 * so the node adapter picks the right provider and layout. Headers start collapsed, and their
 * arrow icon is redrawn from the expanded flag on each bind. Taps on tv_communication inside an
 * item are sent to the adapter's child-click listener.
 */
package com.allaria.transplant.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.DimenUtil
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.library.common.ext.getColorExt
import com.allaria.transplant.R

class HealthyAdviserAdapter : BaseNodeAdapter() {
    init {
        // Headers use the full-span variant so a header fills the whole row when the list is laid
        // out as a grid.
        addFullSpanNodeProvider(FirstNodeProvider())
        addNodeProvider(SecondNodeProvider())
        addChildClickViewIds(R.id.tv_communication)
    }

    /**
     * A node of any other class gets -1, which no registered provider declares.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNode -> 0
            is SecondNode -> 1
            else -> -1
        }
    }


    class SecondNodeProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.item_second_node_provider

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val title = (item as SecondNode).title
            // The member suffix is added only when isVIP is exactly "1"; an empty value or any
            // other value shows the bare name.
            if (!TextUtils.isEmpty(title.isVIP) && title.isVIP == "1") {
                helper.setText(R.id.tv_name, title.real_name + "(会员)")
            } else {
                helper.setText(R.id.tv_name, title.real_name)
            }
            helper.setText(R.id.textView, title.otherShowMsg);
            // An empty age leaves the label blank, while age "30" becomes "30岁".
            helper.setText(
                R.id.tv_sex,
                "" + (if (TextUtils.isEmpty(title.age)) "" else title.age + "岁")
            )
            val sexImage = helper.getView<ImageView>(R.id.iv_sex)
            // An icon is set only for the two exact sex strings; any other value leaves the image
            // as it is.
            if (title.sex == "男") {
                sexImage.setImageResource(R.mipmap.home_jjgw_icon_boy)
            } else if (title.sex == "女") {
                sexImage.setImageResource(R.mipmap.home_jjgw_icon_girl)
            }
            helper.setVisible(R.id.iv_sign, title.isVIP == "1")
            // The male string picks the blue colour; every other value, empty included, picks red.
            helper.setTextColor(
                R.id.tv_sex,
                getColorExt(if (title.sex == "男") R.color.sex_blue else R.color.sex_red))
            // The stop marker shows only when isStop equals true.
            helper.setVisible(R.id.submit_state, title.isStop == true);
            // The avatar is decoded at 49dp square, and the default doctor image shows while it
            // loads and if the load fails.
            Glide.with(context)
                .load(title.icon)
                .override(DimenUtil.dp2px(49), DimenUtil.dp2px(49))
                .placeholder(R.mipmap.doctor_public)
                .centerCrop()
                .error(R.mipmap.doctor_public)
                .into(helper.getView<ImageView>(R.id.iv_head))
        }
    }

    class FirstNodeProvider : BaseNodeProvider() {
        override val itemViewType: Int
            get() = 0
        override val layoutId: Int
            get() = R.layout.item_root_node_provider

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val fruitNode = item as FirstNode
            // type is printed as it is, and size is wrapped, so size "5" shows "(5人)".
            helper.setText(R.id.tv_title, fruitNode.type.toString())
            helper.setText(R.id.tv_count, "(" + fruitNode.size + "人)")
            // The arrow icon follows isExpanded, so it changes when a group opens or closes.
            helper.setImageResource(
                R.id.iv_arrow,
                if (fruitNode.isExpanded) R.mipmap.home_icon_gnfw_yzhrs_sh else R.mipmap.home_icon_gnfw_yzhrs_xl
            )
        }

    }

    /**
     * Header node whose childNode holds the SecondNode rows shown under it when expanded.
     */
    data class FirstNode(
        var type: String,
        var size: String,
        override val childNode: MutableList<BaseNode>?
    ) : BaseExpandNode() {
        /**
         * Headers start collapsed, so only they show until one is expanded.
         */
        init {
            isExpanded = false
        }
    }

    /**
     * Leaf row that carries one patient record to SecondNodeProvider.
     */
    data class SecondNode(var title: PatientInfoBean, override val childNode: MutableList<BaseNode>?) :
        BaseNode()
}
