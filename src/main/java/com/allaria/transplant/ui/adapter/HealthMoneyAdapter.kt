/*
 * Binds wallet bill entries to rows with remark, a trimmed timestamp, a signed amount with
 * currency, and an icon chosen by trade type. The amount is coloured by whether the entry is an
 * income ("+"). Binding runs inside a try block, so a malformed entry leaves the rest of that
 * row's setters unapplied instead of crashing the list.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BillInfo

class HealthMoneyAdapter :
    BaseQuickAdapter<BillInfo, BaseViewHolder>(R.layout.item_health_prize), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BillInfo) {
        try {
            // subSequence(5, 16) keeps characters 5 to 15. For a timestamp laid out as yyyy-MM-dd
            // HH:mm:ss, that gives MM-dd HH:mm. A string shorter than 16 characters throws, and
            // the catch below handles it.
            holder.setText(R.id.tv_price_title, item.remark)
                .setText(R.id.tv_price_date, item.update_datetime.subSequence(5, 16))
                .setText(R.id.tv_price, item.transaction_type + item.pay_fee + item.currency_type)
                .setTextColorRes(
                    R.id.tv_price,
                    if (item.transaction_type == "+") R.color.color_FF3000 else R.color.color_28354C
                ).setImageResource(R.id.iv_price_type, getIcon(item.trade_type))
        }catch (e:Exception){
            e.localizedMessage
        }
    }

    /**
     * Maps trade types 1 to 11 to icons, with types 5 and 6 sharing one icon. Any other value
     * falls through to the same icon as type 2.
     */
    private fun getIcon(type: Int): Int {
        when (type) {
            1 -> {
                return R.mipmap.mine_qbzd_icon_jkgw
            }
            2 -> {
                return R.mipmap.mine_qbzd_icon_cz
            }
            3 -> {
                return R.mipmap.mine_qbzd_icon_kc
            }
            4 -> {
                return R.mipmap.mine_qbzd_icon_tx
            }
            5 -> {
                return R.mipmap.mine_qbzd_icon_qdjl
            }
            6 -> {
                return R.mipmap.mine_qbzd_icon_qdjl
            }
            7 -> {
                return R.mipmap.mine_qbzd_icon_wzds
            }
            8 -> {
                return R.mipmap.mine_qbzd_icon_dhzx
            }
            9 -> {
                return R.mipmap.mine_qbzd_icon_twzx
            }
            10 -> {
                return R.mipmap.home_icon_jkgw_twzx_tk
            }

            11->{
                return R.mipmap.home_icon_jkgw_twzx_vido
            }
        }
        return R.mipmap.mine_qbzd_icon_cz
    }
}
