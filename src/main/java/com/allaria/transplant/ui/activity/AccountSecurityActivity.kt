/*
 * Shows the account security screen. initView sets up the toolbar, binds the view model and click
 * proxy, then calls onLoadRetry, which asks UserViewModel for the user's info and third-party
 * binding info. A failed third-party info request shows an error tip dialog, and the phone row
 * opens EditPhoneActivity.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.kongzue.dialog.v3.TipDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityAccountSecurityBinding
import com.allaria.transplant.ui.activity.login.EditPhoneActivity
import com.allaria.transplant.ui.viewmodel.UserViewModel

/**
 * 账户安全
 */
class AccountSecurityActivity : BaseDbActivity<UserViewModel, ActivityAccountSecurityBinding>() {
    /**
     * The layout reaches this through data binding, so its click handlers run in the activity's
     * context.
     */
    inner class ClickProxy {
        fun phone() {
            toStartActivity(EditPhoneActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("账号安全") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // The first load goes through the same method that serves as the retry entry point.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.thirdBindData.observe(this, Observer {
            it?.let {
                for (info in it) {
                    when (info.third_type) {
                        1.toString() -> {

                        }
                    }
                }
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the user/userThirdInfo request code gets an error dialog; errors with other request
        // codes reach no branch here.
        when (loadStatus.requestCode) {
            "user/userThirdInfo" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
        }
    }

    override fun onLoadRetry() {
        // User info is requested only when a controller instance and a user id both exist; the
        // third-party info request below runs either way.
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getUserInfo(it)
        }
        mViewModel.userThirdInfo()
    }
}
