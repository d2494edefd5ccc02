/*
 * Runs the account-cancellation screen. It fills the view model with the cached login result and
 * phone number, lets the user request an SMS code, and submits that code to cancel the account. A
 * successful SMS send shows a toast and starts a 59-second countdown on the resend label; its
 * subscription is kept so onDestroy can cancel it. A successful cancellation opens a success
 * dialog that closes the screen. Failures are routed by request code to either a message dialog or
 * an error tip.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import com.kongzue.dialog.v3.TipDialog
import com.valroza.doctorv3.widget.CancellationSuccessDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ValidatorUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityCancellationBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class CancellationActivity : BaseDbActivity<UserViewModel, ActivityCancellationBinding>() {
    /**
     * Kept so the countdown can be cancelled from onComplete and from onDestroy.
     */
    private var mSubscription: Subscription? = null
    override fun onLoadRetry() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("注销账号") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        onLoadRetry()
        // Both values come from the cached login result, and they are null if there is no
        // controller instance or no cache.
        mViewModel.detailData.value = UserController.instance?.getLoginResultCache()
        mViewModel.phoneCode.set(UserController.instance?.getLoginResultCache()?.phone)

    }

    override fun onRequestSuccess() {
        // Any new smsData value means the code was sent, so a toast is shown and the countdown on
        // the resend label starts.
        mViewModel.smsData.observe(this, {
            getStringExt(R.string.login_sms_tip).showToast()
            timer()
        })

        mViewModel.cancleData.observe(this, {
            showCancelSuccessDialog()
        })
    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only these three request codes give feedback here, and errors for any other code are
        // ignored.
        when (loadStatus.requestCode) {
            "user/sendSms" -> showDialogMessage(loadStatus.errorMessage)
            "user/postTermination" -> TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            "user/userThirdInfo" -> TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
        }
    }

    inner class ClickProxy {
        fun clear() {
            mViewModel.phoneCode.set("")
        }

        fun commit() {
            // Only emptiness is checked before the code is submitted.
            if (mViewModel.smsCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_code))
            } else {
                mViewModel.cancleAccount(mViewModel.smsCode.get())

            }
        }

        fun sms() {
            // The number is validated first, so an invalid entry shows a tip and sends no request.
            if (!ValidatorUtil.isMobile(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                return
            }
            mViewModel.sendSms(mViewModel.phoneCode.get())
        }
    }

    private fun timer() {
        // interval emits 0, 1, 2 and so on once a second, starting at once. take(59) stops after
        // 58, and map turns these into 59 down to 1, so the label shows 59 at 0 s and 1 at 58 s
        // before onComplete runs.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .take(59)
            .map { 59 - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : org.reactivestreams.Subscriber<Long> {
                override fun onSubscribe(s: org.reactivestreams.Subscription?) {
                    mDataBind.tvTimer.isEnabled = false
                    mDataBind.tvTimer.setTextColor(getColorExt(R.color.color_999999))
                    mSubscription = s
                    // Unbounded demand, so the subscriber receives every tick.
                    s?.request(Long.MAX_VALUE)
                }

                override fun onNext(aLong: Long?) {
                    mDataBind.tvTimer.text = "重新发送（$aLong）"
                }

                override fun onComplete() {
                    mDataBind.tvTimer.text = "重新发送"
                    mDataBind.tvTimer.isEnabled = true
                    mDataBind.tvTimer.setTextColor(getColorExt(R.color.colorPrimary))
                    mSubscription?.cancel()
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscription?.cancel()
    }

    private fun showCancelSuccessDialog(){
        val dialog = CancellationSuccessDialog(this)
        dialog.show()
        dialog.setNextListener {
            // Leaves the screen once the account has been cancelled.
            dialog.dismiss()
            finish()
        }
    }
}
