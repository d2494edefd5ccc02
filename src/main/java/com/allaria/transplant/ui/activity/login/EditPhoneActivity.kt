/*
 * Lets the current user change their phone number by confirming the new number with an SMS code.
 * At start, the user's info is requested through onLoadRetry. The click proxy checks the input and
 * then calls sendSms or editPhone on the UserViewModel. A successful SMS send, seen through
 * smsData, shows a toast and starts a once-per-second countdown that disables the resend label. A
 * successful commit closes the screen. The countdown's subscription is kept in a field so that
 * onDestroy can cancel it.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle

import androidx.lifecycle.Observer

import com.kongzue.dialog.v3.TipDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.ValidatorUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityEditPhoneBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * describe: 修改手机
 */
class EditPhoneActivity : BaseDbActivity<UserViewModel, ActivityEditPhoneBinding>() {
    /**
     * Holds the subscription of the most recently started countdown. It is set in onSubscribe and
     * cancelled when the countdown completes or the activity is destroyed.
     */
    private var mSubscription: Subscription? = null
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("修改手机号") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // The observers are added here, so the countdown starts only after the SMS request
        // succeeds.
        mViewModel.smsData.observe(this, Observer {
            //发送短信
            getStringExt(R.string.login_sms_tip).showToast()
            timer()
        })
        mViewModel.commitData.observe(this, Observer {
            TipDialog.show(this@EditPhoneActivity, "修改成功！", TipDialog.TYPE.SUCCESS)
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/editPhone" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
            "user/userThirdInfo" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
            "user/sendSms" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    override fun onLoadRetry() {
        // No request is made when there is no UserController instance or no user id.
        UserController.instance?.user_id()?.let {
            mViewModel.getUserInfo(it)
        }
    }

    private fun timer() {
        // Ticks 0 to 58 arrive one per second, starting at once (take(59)), and are mapped to 59
        // down to 1. So the label reads 59 first and 1 at about 58 seconds, just before onComplete
        // runs. Results are moved to the main thread because every callback touches views.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .take(59)
            .map(CountdownMapper(59))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Subscriber<Long?> {
                    // Disables and greys the label before the first tick, then requests all items
                    // so that none wait in the buffer.
                    override fun onSubscribe(s: Subscription?) {
                        mDataBind.tvTimer.isEnabled = false
                        mDataBind.tvTimer.setTextColor(getColorExt(R.color.color_999999))
                        mSubscription = s
                        s?.request(Long.MAX_VALUE)
                    }

                    override fun onNext(aLong: Long?) {
                        mDataBind.tvTimer.text = "重新发送（$aLong）"
                    }

                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                    }

                    // Turns the resend label back on in the primary colour once the countdown
                    // ends.
                    override fun onComplete() {
                        mDataBind.tvTimer.text = "重新发送"
                        mDataBind.tvTimer.isEnabled = true
                        mDataBind.tvTimer.setTextColor(getColorExt(R.color.colorPrimary))
                        mSubscription?.cancel()
                    }


                })
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscription?.cancel()
    }

    inner class ClickProxy {
        fun clear() {
            mViewModel.phoneCode.set("")
        }

        fun sms() {
            if (!ValidatorUtil.isMobile(mViewModel.phoneCode.get())) {
                showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                return
            }
            mViewModel.sendSms(mViewModel.phoneCode.get())
        }

        /**
         * The phone format is checked before the SMS code, so only the first failed check is
         * shown. editPhone runs only when both checks pass.
         */
        fun commit() {
            when {
                !ValidatorUtil.isMobile(mViewModel.phoneCode.get()) -> {
                    showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                }
                mViewModel.smsCode.get().isEmpty() -> {
                    showDialogMessage(getStringExt(R.string.login_tip_code))
                }
                else -> {
                    mViewModel.editPhone(
                        phoneNumber = mViewModel.phoneCode.get(),
                        sms = mViewModel.smsCode.get()
                    )
                }
            }
        }
    }
}
