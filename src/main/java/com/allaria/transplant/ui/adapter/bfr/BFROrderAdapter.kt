/*
 * Binds order cards showing a total price in mixed font sizes, a nested list of the order's items,
 * the patient name and the pay time. A tap on any nested item opens BFROrderInfoActivity for that
 * order.
 */
package com.allaria.transplant.ui.adapter.bfr

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.ui.activity.BFROrderInfoActivity

class BFROrderAdapter : BaseQuickAdapter<BFROrderInfo, BaseViewHolder>(R.layout.item_bfr_order) {

    init {
        // Registering these ids sends taps on the buttons to the adapter's child-click listener
        // along with the row position.
        addChildClickViewIds(
            R.id.btn_order_advisory,
            R.id.btn_order_evaluation,
            R.id.btn_order_delete,
            R.id.btn_refund,
            R.id.btn_refund_detail,
            R.id.btn_order_cancle,
            R.id.btn_order_pay
        )
    }

    /**
     * Text is "合计￥" plus cost. Spans are set by fixed offsets: with cost "12.50" the text is
     * "合计￥12.50" (length 8); index 0-1 gets 12 dp then 14 dp over 0-2, 3..6 ("12.") gets 16 dp and
     * the last char gets 14 dp. A cost shorter than three characters leaves the 16 dp range empty.
     */
    override fun convert(holder: BaseViewHolder, item: BFROrderInfo) {
        val spannableString = SpannableString("合计￥" + item.cost)
        spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // coerceAtLeast(3) keeps the end from dropping below the start of 3, because setSpan
        // throws when end is before start. With cost "5" the text length is 4 and the range
        // becomes 3..3.
        spannableString.setSpan(AbsoluteSizeSpan(16, true), 3, (spannableString.length - 2).coerceAtLeast(3), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(14, true), spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A new layout manager and child adapter are created on every bind, so a recycled card
        // never shows the previous order's items or click target.
        val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
        recyclerView.layoutManager = CrashLinearLayoutManager(context)
        val bfrOrderChildAdapter = BFROrderChildAdapter()
        recyclerView.adapter = bfrOrderChildAdapter
        bfrOrderChildAdapter.setList(item.items)
        // The listener captures this bind's item, so the detail screen gets the id of the card
        // holding the tapped row, whichever child position was tapped.
        bfrOrderChildAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bundle = Bundle()
                bundle.putString("orderId", item.id)
                toStartActivity(BFROrderInfoActivity::class.java, bundle)
            }
        })

        // The advisory button reads 修改快递 when logistics is set and 填写快递 otherwise. The title falls
        // back to empty when patient_info or its real_name is missing. All seven action buttons
        // are set gone on every bind.
        holder.setText(R.id.tv_order_price, spannableString)
            .setText(
                R.id.btn_order_advisory,
                if (!TextUtils.isEmpty(item.logistics)) "修改快递" else "填写快递"
            )
            .setText(R.id.tv_order_stauts, item.payTime)
            .setText(
                R.id.tv_order_title,
                if (item.patient_info != null && !TextUtils.isEmpty(item.patient_info?.real_name)) item.patient_info?.real_name else ""
            )
            .setGone(R.id.btn_order_advisory, true)
            .setGone(R.id.btn_order_evaluation, true)
            .setGone(R.id.btn_order_delete, true)
            .setGone(R.id.btn_refund, true)
            .setGone(R.id.btn_refund_detail, true)
            .setGone(R.id.btn_order_cancle, true)
            .setGone(R.id.btn_order_pay, true)
    }

}
