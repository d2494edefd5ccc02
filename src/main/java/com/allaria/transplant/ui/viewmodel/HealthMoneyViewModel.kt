/*
 * Exposes health-coin balance, bill paging, recharge, order payment, withdrawal and SMS-code calls
 * to the UI as LiveData. Each public method builds an rxHttpRequest block whose onRequest awaits a
 * repository call and stores the result in that method's own MutableLiveData, which the screen
 * observes. The three paging methods share pageIndex, so a refresh in any of them resets paging
 * for all three, and interleaving their calls mixes page numbers.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valroza.doctorv3.util.MD5Util
import com.valroza.utils.DateUtil
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.BalanceInfo
import com.allaria.transplant.data.response.BillInfo
import com.allaria.transplant.data.response.HealthFeeInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.Vipinfo

class HealthMoneyViewModel: BaseViewModel() {

    /**
     * Next page to request, shared by getList, getBillList and getMemberBillList; a refresh sets
     * it to 1 and each successful load adds one, so a refresh followed by two loads leaves it at
     * 3.
     */
    internal var pageIndex = 1

    var listData = MutableLiveData<BalanceInfo>()

    var billListData = MutableLiveData<ApiPagerResponse<BillInfo>>()

    var chargeData = MutableLiveData<HealthFeeInfo>()

    var payResult = MutableLiveData<String>()

    /**
     * 获取健康币列表
     */
    fun getList(isRefresh: Boolean, type: String, loadingXml: Boolean = false){
        if (isRefresh){ pageIndex = 1 }
        rxHttpRequest {
            // The increment follows the await, so a request that throws leaves pageIndex unchanged
            // and the next call asks for the same page; this call sends no page number but still
            // advances the shared counter.
            onRequest = { listData.value = UserRepository.getHealthMoney(type).await()
                pageIndex ++ }
            // The loadingXml flag picks between loading modes 2 and 0, and mode 0 is the default.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "order/getUserFee"
            refreshRequest = isRefresh
        }
    }

    fun getBillList(type: String, date: String, isRefresh: Boolean, loadingXml: Boolean = false){
        if (isRefresh){ pageIndex = 1 }
        rxHttpRequest {
            // Sends the current page, then advances the counter for the next load-more call.
            onRequest = { billListData.value = UserRepository.getHealthMoneyBill(pageIndex, type, date).await()
                pageIndex ++ }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "order/bills"
            refreshRequest = isRefresh
        }
    }

    var memberListData = MutableLiveData<Vipinfo>()

    fun getMemberBillList(type: String, date: String, isRefresh: Boolean, loadingXml: Boolean = false){
        if (isRefresh){ pageIndex = 1 }
        rxHttpRequest {
            // Uses the same paging counter and the same request code as getBillList, but the
            // result goes into memberListData.
            onRequest = { memberListData.value = UserRepository.getMemberBill(pageIndex, type, date).await()
                pageIndex ++ }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "order/bills"
            refreshRequest = isRefresh
        }
    }

    /**
     * 获取充值列表数据
     */
    fun getHealthIndex(){
        rxHttpRequest {
            onRequest = { chargeData.value = UserRepository.getHealthChargeMoney().await() }
            loadingType = 2
            requestCode = "order/getUserFee"
        }
    }

    /**
     * 购买健康币
     */
    fun addHealthMoney(price_id: String){
        rxHttpRequest {
            // The result is stored as returned for the chosen price_id; observers of payResult act
            // on it.
            onRequest = { payResult.value = UserRepository.healthChargeMoney(price_id).await() }
            loadingType = 2
            requestCode = "order/addHealth"
        }
    }

    // 支付订单
    val payOrderData = MutableLiveData<String>()
    fun payOrder(order_id: String, type: String) {
        rxHttpRequest {
            // The repository takes type before order_id, the reverse of this method's parameter
            // order.
            onRequest = { payOrderData.value = AdvisoryRepository.payOrder(type, order_id).await() }
            loadingType = 1
            loadingMessage = "订单支付中....."
            requestCode = "pay/addpay"
        }
    }

    // 提现申请
    val withdrawData = MutableLiveData<String>()
    fun payTransfer(type: String, account: String?, amount: String, real_name: String?, verify_code: String?) {
        // The sign is the MD5 of real_name, account, amount and the current date string joined in
        // that order. A null name or account is written into the template as the text "null".
        val sign = MD5Util.md5Encode("$real_name$account$amount${DateUtil.getCurrentFilDate()}")
        // The same nullable values go into the request map next to the sign, so sign and fields
        // come from one set of inputs.
        val map = mapOf("type" to type, "account" to account, "amount" to amount, "real_name" to real_name,
                "sign" to sign, "verify_code" to verify_code)
        rxHttpRequest {
            onRequest = { withdrawData.value = AdvisoryRepository.payWithdraw(map).await() }
            loadingType = 1
            loadingMessage = "提现请求中....."
            requestCode = "pay/transfer"
        }
    }

    // 提现申请相关金额
    var userFeeData = MutableLiveData<HealthPrice>()
    fun getUserFee(type: String) {
        rxHttpRequest {
            onRequest = { userFeeData.value = AdvisoryRepository.getUserFee(type).await() }
            // Loading mode 0 is used here, while the payment, withdrawal and SMS calls use mode 1
            // with a message.
            loadingType = 0
            requestCode = "order/getUserFee"
        }
    }

    // 发送手机验证码
    val smsData = MutableLiveData<String>()
    fun sendSms(phoneNumber: String){
        rxHttpRequest {
            // The reply goes to smsData; the code the user then enters is checked by verifySms,
            // which sends only the code.
            onRequest = { smsData.value = UserRepository.sendSms(phoneNumber).await() }
            loadingType = 1
            loadingMessage = "获取验证码....."
            requestCode = "user/sendSms"
        }
    }

    // 校验手机验证码
    val verifyCodeData = MutableLiveData<String>()
    fun verifySms(code: String){
        rxHttpRequest {
            onRequest = { verifyCodeData.value = UserRepository.verifySms(code).await() }
            loadingType = 1
            loadingMessage = "校验验证码....."
            requestCode = "user/verifySms"
        }
    }
}
