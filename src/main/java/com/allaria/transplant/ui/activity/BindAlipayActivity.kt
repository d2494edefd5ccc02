/*
 * Collects an account, a name and an SMS code, checks the code through HealthMoneyViewModel, then
 * passes the three inputs on to WithdrawActivity. initView binds ClickProxy to the layout and asks
 * for the user fee with "2". onRequestSuccess registers the observers that react to the SMS and
 * verify results, and onRequestError handles failures, chosen by request path. A successful send
 * starts a 60-second countdown that locks the resend view until it ends.
 */
package com.allaria.transplant.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.databinding.ActivityBindAlipayBinding
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**绑定支付宝
 * */
class BindAlipayActivity:BaseDbActivity<HealthMoneyViewModel, ActivityBindAlipayBinding>(){

    private var mHealthPrice: HealthPrice? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("提现") { finish() }
        ActivityControl.getInstance().add(this)
        mDataBind.click = ClickProxy()
        mViewModel.getUserFee("2")
    }

    override fun onLoadRetry() {
    }

    override fun onRequestSuccess() {
        // After a send succeeds, a toast shows the stored user phone and the countdown starts.
        mViewModel.smsData.observe(this, Observer {
            ("验证码已发送至"+DBManager.getInstance().userInfo.phone).showToast()
            startTimeClick()
        })
        mViewModel.verifyCodeData.observe(this, Observer {
            // The three fields are read when verifyCodeData emits, so any edits made after tapping
            // still reach WithdrawActivity.
            val bundle = Bundle()
            bundle.putString("phone",mDataBind.edtAccount.text.toString())
            bundle.putString("name",mDataBind.edtName.text.toString())
            bundle.putString("code",mDataBind.edtCode.text.toString())
            WithdrawActivity::class.java.toStartActivity(bundle)

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // requestCode holds the endpoint path. Errors from other requests, such as the fee
        // request, fall through with no handling.
        when(loadStatus.requestCode){
            "user/verifySms"->{
                toast("验证码错误")
            }
            "user/sendSms"->{
                // A failed send re-enables the resend view at once, so the user can retry without
                // waiting for a countdown.
                mDataBind.tvCount.text="重新发送"
                mDataBind.tvCount.isEnabled=true
                showDialogMessage(loadStatus.errorMessage)
            }


        }
    }

    inner class ClickProxy{
        /**校验输入后验证验证码*/
        fun showPay(){
            // The checks run in order, and the first empty field shows its dialog and stops. Null
            // text passes, because null == true is false.
            if (mDataBind.edtAccount.text?.isEmpty() == true){
                this@BindAlipayActivity.showDialogMessage("请输入您的支付宝账号")
                return
            }
            if (mDataBind.edtName.text?.isEmpty() == true){
                this@BindAlipayActivity.showDialogMessage("请输入您的姓名")
                return
            }
            if (mDataBind.edtCode.text?.isEmpty() == true){
                this@BindAlipayActivity.showDialogMessage("请输入验证码")
                return
            }

            mViewModel.verifySms(mDataBind.edtCode.text.toString())


        }
        /**短信
         * */
        fun sms(){
            // Only the account field is checked for emptiness. The code itself is sent to the
            // phone stored in DBManager's userInfo.
            if(TextUtils.isEmpty(mDataBind.edtAccount.text.toString())){
                toast("请输入支付宝所绑定的手机号")
                return
            }
            mViewModel.sendSms(DBManager.getInstance().userInfo.phone)
        }

    }


    @SuppressLint("CheckResult")
    private fun startTimeClick(){
        // intervalRange emits 0 through 59, the first at once and then one each second. The label
        // counts from 60s down to 1s, and completion restores the resend text and enables the
        // view.
        Observable.intervalRange(0,60,0,1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext{
                mDataBind.tvCount.isEnabled=false
                mDataBind.tvCount.text="${60-it}s"
            }
            .doOnComplete{
                mDataBind.tvCount.text="重新发送"
                mDataBind.tvCount.isEnabled=true
            }
            .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
