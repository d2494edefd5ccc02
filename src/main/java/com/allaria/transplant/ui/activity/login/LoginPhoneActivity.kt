/*
 * Verifies a phone number by SMS code and then logs in or binds a third-party account. On start it
 * masks the number for display and requests a code at once. The observers registered in
 * onRequestSuccess react to a sent code with a 60-second resend countdown, and to a login result
 * by caching the user in memory and in the local database, then routing by account status. The
 * click proxy bound to the layout clears the code, resends it, or logs in. Failures of the three
 * known request codes are shown in a dialog.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginPhoneBinding
import com.allaria.transplant.ui.viewmodel.LoginViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class LoginPhoneActivity : BaseDbActivity<LoginViewModel, ActivityLoginPhoneBinding>() {

    /**
     * Must be non-null and at least 7 characters long, because initView applies !! and takes
     * substrings up to index 7.
     */
    private val smobile by lazy {
        intent.getStringExtra("phone")
    }
    private val uId by lazy {
        intent.getStringExtra("u_id")
    }
    private val openId by lazy {
        intent.getStringExtra("open_id")
    }
    private val nickname by lazy {
        intent.getStringExtra("NAME")
    }
    private val icon by lazy {
        intent.getStringExtra("ICON")
    }
    /**
     * Defaults to false when the extra is absent; it only matters for status "1", where false also
     * restarts the application.
     */
    private val isSave by lazy {
        intent.getBooleanExtra("IS_SAVE", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            finish()
        }
        //添加到Activity控制类
        ActivityControl.getInstance().add(this)
        //DataBing加载ViewModel
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginPhoneClickProxy()

        // 只显示号码前3位和第7位之后的部分
        val sb = StringBuilder(smobile!!.substring(0, 3))
        // For example, 13812345678 becomes "138" + "****" + "5678", giving 138****5678.
        sb.append("****")
        sb.append(smobile!!.substring(7,smobile!!.length))
        val maskedMobile = sb.toString()
        mViewModel.phoneCode.set("已发送至+86$maskedMobile")
        // A code is requested as soon as the screen opens, without waiting for a tap.
        mViewModel.sendSms(smobile)
    }


    /**
     * 公共监听
     */
    override fun onRequestSuccess() {
        // This fires on every smsData emission, so each resend shows the toast and starts a new
        // countdown.
        mViewModel.smsData.observe(this@LoginPhoneActivity, Observer {
            showToast(R.string.login_sms_tip.getStringExt())
            //开启倒计时
            startTimeClick()
        })

        mViewModel.loginData.observe(this@LoginPhoneActivity, Observer {
            val userController = UserController.getInstance()!!
            //缓存当前用户内存
            userController.saveLoginResultCache(it)
            val bundle = Bundle().apply {
                putSerializable("user_info", it)
            }
            // The login result's fields are copied one by one into the database row, so the user
            // survives beyond the in-memory cache.
            val userInfo = com.valroza.utils.db.table.UserInfo()
            userInfo.userId = it.id
            userInfo.user_type = it.getUser_type()
            userInfo.real_name = it.getReal_name()
            userInfo.icon = it.getIcon()
            userInfo.birthday = it.getBirthday()
            userInfo.sex = it.getSex()
            userInfo.email = it.getEmail()
            userInfo.phone = it.getPhone()
            userInfo.signature = it.getSignature()
            userInfo.status = it.getStatus()
            userInfo.id_card = it.getId_card()
            userInfo.token = it.getToken()
            DBManager.getInstance().saveUserInfo(userInfo)

            val userStatus = it.getStatus()

            // "0" and "2" open VerifiedStateActivity, and "3" opens VerifiedActivity; all three
            // pass the user as "user_info" and close this screen. "4" only shows a frozen-account
            // toast. Any other status does nothing and leaves this screen open.
            when (userStatus) {
                "0" -> {
                    toStartActivity(VerifiedStateActivity::class.java, bundle)
                    finish()
                }
                "1" -> {
                    // Both branches close every tracked activity; only the else branch also
                    // restarts the application.
                    if (isSave) {
                        ActivityControl.getInstance().closeAll()
                    } else {
                        ActivityControl.getInstance().closeAll()
                        BaseApplication.getInstance().restartApplication()
                    }
                }
                "2" -> {
                    toStartActivity(VerifiedStateActivity::class.java, bundle)
                    finish()
                }
                "3" -> {
                    toStartActivity(VerifiedActivity::class.java, bundle)
                    finish()
                }
                "4" -> {
                   "帐号被冻结".toast()
                }
            }

        })
    }

    /**
     * Errors for any other request code are ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/sendSms" -> {
                this@LoginPhoneActivity.showDialogMessage(loadStatus.errorMessage)
            }
            "user/login" -> {
                this@LoginPhoneActivity.showDialogMessage(loadStatus.errorMessage)
            }
            "user/thirdbind" -> {
                this@LoginPhoneActivity.showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    inner class LoginPhoneClickProxy {

        /**
         * 清空所有
         */
        fun clear() {
            mViewModel.smsCode.set("")
        }


        /**
         * 发送验证码
         */
        fun send() {
            mViewModel.sendSms(smobile)
        }

        /**
         * 登录
         */
        fun login() {
            // An empty code stops the request and shows a hint dialog instead.
            if (mViewModel.smsCode.get().isEmpty()) {
                this@LoginPhoneActivity.showDialogMessage(R.string.login_tip_code.getStringExt())
            } else {

                // With no open_id extra (null or empty), this is a plain SMS login. Otherwise the
                // account is bound using the extras passed in, with the fixed argument "1".
                if (TextUtils.isEmpty(openId)) {
                    mViewModel.login_sms(smobile,mViewModel.smsCode.get())
                } else {
                    mViewModel.login_third_bind(openId, uId, "1", smobile, mViewModel.smsCode.get(), nickname, icon)
                }

            }
        }

    }


    /**
     * 更改发送验证码状态
     */
    private fun startTimeClick() {
        // This emits 0 through 59, the first at once and then one per second. The label therefore
        // counts down from 60s to 1s, and the last tick comes 59 seconds after the start.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Disabling the label blocks resends while the countdown runs.
                    mDataBind.tvCount.isEnabled = false
                    mDataBind.tvCount.text = (60 - it).toString() + "s"
                    mDataBind.tvCount.setTextColor(R.color.colorTextGrayLight.getColorExt())
                }
                .doOnComplete {
                    // On completion the label is re-enabled, so the user can request a new code.
                    mDataBind.tvCount.text = "重新获取"
                    mDataBind.tvCount.setTextColor(R.color.colorPrimary.getColorExt())
                    mDataBind.tvCount.isEnabled = true
                }
                .subscribe()
    }
}
