/*
 * Collects a phone number for binding and hands it on to TencentVerifyActivity, together with four
 * values read from the launching intent: open_id, u_id, NAME and ICON. The layout is bound to the
 * LoginViewModel and to a click proxy, and the proxy's login method does the hand-off. Errors for
 * the user/login and user/sendSms requests are shown in a message dialog.
 */
package com.allaria.transplant.ui.activity.login

import android.os.Bundle

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityBindPhoneBinding
import com.allaria.transplant.ui.viewmodel.LoginViewModel

class BindPhoneActivity : BaseDbActivity<LoginViewModel, ActivityBindPhoneBinding>() {
    /**
     * Read lazily from the intent extras on first access. A missing extra gives null, which is
     * passed on unchanged.
     */
    private val mOpenId: String? by lazy { intent.getStringExtra("open_id") }
    private val mUId: String? by lazy { intent.getStringExtra("u_id") }
    private val mNickname: String? by lazy { intent.getStringExtra("NAME") }
    private val mIcon: String? by lazy { intent.getStringExtra("ICON") }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") { finish() }
        ActivityControl.getInstance().add(this)
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginPhoneClickProxy()
    }

    /**
     * Only these two request codes show an error. A failure with any other code is ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/login" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
            "user/sendSms" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    override fun onRequestSuccess() {
    }


    inner class LoginPhoneClickProxy {

        fun clear() {
            mViewModel.smsCode.set("")
        }

        fun login() {
            // Only emptiness is checked here, not the number's format.
            if (mViewModel.phoneCode.get().isEmpty()) {
                showDialogMessage(getStringExt(R.string.login_tip_phone))
            } else {
                val bundle = Bundle()
                bundle.putString("phone",mViewModel.phoneCode.get())
                bundle.putString("open_id",mOpenId)
                bundle.putString("u_id",mUId)
                bundle.putString("NAME",mNickname)
                bundle.putString("ICON",mIcon)
                toStartActivity(TencentVerifyActivity::class.java, bundle)
            }
        }
    }
}
