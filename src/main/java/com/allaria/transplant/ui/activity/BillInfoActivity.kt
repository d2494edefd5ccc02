/*
 * Shows the details of one bill, taken from a HintListBean passed in the intent under the key
 * "data". The bean's attribute string is parsed as JSON into a second HintListBean, whose fields
 * fill the icon, name, cost and content views. Which fields are used depends on itemType 1, 4 or
 * 6; any other type leaves the layout as it is. No request is made here, so the load and request
 * callbacks are empty.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.databinding.ActivityBillsInfoBinding
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**账单详情
 * */
class BillInfoActivity :BaseDbActivity<CouponViewModel, ActivityBillsInfoBinding>(){

    /**
     * Read lazily on first use in initView; the cast throws if the extra is missing or is not a
     * HintListBean.
     */
    private val mData: HintListBean by lazy {
        intent.getSerializableExtra("data") as HintListBean
    }


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("账单详情") { finish() }
        if (mData.itemType == 1) {
            // The util instance and the parse result may be null, so every later read uses ?. and
            // any missing field shows as the text "null" inside the string templates.
            val data= GsonConvertUtil.getInstance()?.strConvertObj(HintListBean::class.java,mData.attribute)
            // The == true is needed because the call chain yields a nullable Boolean. If the name
            // matches neither keyword, the icon keeps its layout default.
            if (data?.bill_name?.contains("健康金") == true) {
                mDataBind.billIcon.setImageDrawable(getDrawable(R.mipmap.home_notice_icon_czjkj))
            }else if (data?.bill_name?.contains("健康顾问") == true) {
                mDataBind.billIcon.setImageDrawable(getDrawable(R.mipmap.home_notice_icon_jkgw))
            }
            mDataBind.billName.text = data?.bill_name
            // The cost gets a fixed minus-and-currency prefix, so a cost of 9.9 shows as "-¥9.9".
            mDataBind.billCost.text = "-¥${data?.cost}"
            mDataBind.billContent.text = "支付方式：${data?.pay_type}\n" +
                    "订单编号：${data?.order_num}\n" +
                    "创建时间：${mData.create_datetime}\n" +
                    "支付时间：${data?.pay_datetime}"
        }else if (mData.itemType==4){
            mDataBind.billIcon.setImageDrawable(getDrawable(R.mipmap.home_notice_icon_wzds))
            val data= GsonConvertUtil.getInstance()?.strConvertObj(HintListBean::class.java,mData.attribute)
            mDataBind.billName.text = "文章打赏-${data?.article_name}"
            // Unlike type 1, pay_fee is shown as is, with no prefix added.
            mDataBind.billCost.text = data?.pay_fee
            mDataBind.billContent.text ="创建时间：${mData.create_datetime}\n" +
                    "支付时间：${data?.pay_datetime}"
            // This extra cost view is made visible only in the type 4 and type 6 branches.
            mDataBind.billCostJkj.visible()
        }else if (mData.itemType==6){
            mDataBind.billIcon.setImageDrawable(getDrawable(R.mipmap.home_notice_icon_gmkc))
            val data= GsonConvertUtil.getInstance()?.strConvertObj(HintListBean::class.java,mData.attribute)
            mDataBind.billName.text = data?.bill_name
            mDataBind.billCost.text = data?.pay_fee
            mDataBind.billContent.text ="创建时间：${mData.create_datetime}\n" +
                    "支付时间：${data?.pay_datetime}"
            mDataBind.billCostJkj.visible()
        }
    }

    override fun onLoadRetry() {
    }

    override fun onRequestSuccess() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }


}
