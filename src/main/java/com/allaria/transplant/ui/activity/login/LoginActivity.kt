/*
 * Phone-number login screen. initView binds the view model and a LoginClickProxy into the layout,
 * and the proxy's handlers start QuickLogin one-pass token login, UMShareAPI authorization, the
 * two agreement pages, or the phone path. Token and authorization results go to
 * LoginViewModel.login_onekey and login_third, and their failures show a dialog. The checkbox
 * state kept in isShowPwd is shared: the checkbox listener writes it and login reads it before
 * anything else.
 */
package com.allaria.transplant.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.valroza.doctorv3.activity.WebActivity
import com.valroza.utils.PatternUtil
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getStringExt
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.StatusBarUtils
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityLoginBinding
import com.allaria.transplant.ui.viewmodel.LoginViewModel

/**
 * @功能 登录: phone number form; the SMS code is asked on LoginPhoneActivity.
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        StatusBarUtils.setFullScreenBlackText(this)
        mDataBind.viewModel = mViewModel
        mDataBind.click = LoginClickProxy()
        // Both flags start false, so login is refused until the user ticks the checkbox that
        // writes isShowPwd.
        mViewModel.isShowOneKey.set(false)
        mViewModel.isShowPwd.set(false)
    }

    override fun showToolBar(): Boolean {
        return false
    }

    /**
     * One listener serves wb, wx and qq, so the platform argument is what tells the results apart.
     * Start and cancel are ignored, and only completion and error reach the user.
     */
    private val authListener = object : UMAuthListener {

        override fun onStart(share_media: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // The user id is read from the "uid" key for SINA and from "openid" for every other
            // platform before it goes to login_third.
            mViewModel.login_third(data?.get(if (platform == SHARE_MEDIA.SINA) "uid" else "openid").toString())
        }

        override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
            this@LoginActivity.showDialogMessage("三方登录失败，请重试")
        }

        override fun onCancel(share_media: SHARE_MEDIA, action: Int) {}

    }

    /**
     * Bound to the layout as click, so its public methods and the checkbox listener are what the
     * views invoke.
     */
    inner class LoginClickProxy {

        fun one_key() {
            // On success the token and access code go straight to login_onekey. On error the
            // message from QuickLogin is shown as is.
            QuickLogin().onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    mViewModel.login_onekey(YDToken, accessCode)
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    this@LoginActivity.showDialogMessage(msg)
                }
            })
        }

        fun wb() {
            UMShareAPI.get(this@LoginActivity).getPlatformInfo(this@LoginActivity, SHARE_MEDIA.SINA, authListener)
        }

        fun wx() {
            UMShareAPI.get(this@LoginActivity).getPlatformInfo(this@LoginActivity, SHARE_MEDIA.WEIXIN, authListener)
        }

        fun qq() {
            UMShareAPI.get(this@LoginActivity).getPlatformInfo(this@LoginActivity, SHARE_MEDIA.QQ, authListener)
        }

        fun clear() {
            // Empties the bound phone field, which login then treats as missing.
            mViewModel.phoneCode.set("")
        }

        /**
         * Checks run in a fixed order and the first failure shows its own message and stops: the
         * checkbox first, then an empty number, then PatternUtil.isPhoneNum. Only a number that
         * passes all three leaves this screen.
         */
        fun login() {
            if (!mViewModel.isShowPwd.get()) {
                this@LoginActivity.showDialogMessage(getStringExt(R.string.login_yszc))
                return
            }
            if (mViewModel.phoneCode.get().isEmpty()) {
                this@LoginActivity.showDialogMessage(getStringExt(R.string.login_tip_phone))
                return
            }
            if (!PatternUtil.isPhoneNum(mViewModel.phoneCode.get())) {
                this@LoginActivity.showDialogMessage(getStringExt(R.string.login_tip_phone_not))
                return
            }
            val map = Bundle()
            // The number travels under the "phone" key of the extras Bundle.
            map.putString("phone", mViewModel.phoneCode.get())
            toStartActivity(LoginPhoneActivity::class.java, map)
        }

        fun yhxy() {
            // Both agreement handlers open WebActivity with a page address, page type 0 and a
            // title taken from string resources, and differ only in page and title.
            val intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://docs.example/WEB/SXDUserAgreement.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", getString(R.string.user_protocol))
            startActivity(intent)
        }

        fun ysxy() {
            val intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://docs.example/WEB/SXDHiddenPolicy.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", getString(R.string.protocol_user))
            startActivity(intent)
        }

        /**
         * Mirrors the checkbox into isShowPwd, the flag that login tests first.
         */
        var onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            mViewModel.isShowPwd.set(isChecked)
        }
    }
}
