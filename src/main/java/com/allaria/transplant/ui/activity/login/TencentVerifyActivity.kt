package com.allaria.transplant.ui.activity.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.transplant.databinding.ActivityTencentVerifycoderBinding

/**
 * @功能 图形验证: the captcha page in a WebView; when it reports success the phone and third-party
 * extras received from BindPhoneActivity go on unchanged to LoginPhoneActivity (SMS code).
 */
class TencentVerifyActivity : BaseDbActivity<BaseViewModel, ActivityTencentVerifycoderBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("安全验证") { finish() }
        // JavaScript must be enabled or the page can never call back through jsBridge.
        mDataBind.webview.settings.javaScriptEnabled = true
        // "jsBridge" is the name the page sees the bridge under, so it and verifySuccess must keep
        // matching the page's calls.
        mDataBind.webview.addJavascriptInterface(VerifyJsBridge(), "jsBridge")
        mDataBind.webview.loadUrl(VERIFY_URL)
    }

    /** Called once the captcha is passed. */
    fun onVerifySuccess() {
        toStartActivity(LoginPhoneActivity::class.java, intent.extras)
        // finish() removes the captcha screen, so going back from the SMS step skips it.
        finish()
    }

    inner class VerifyJsBridge {
        @JavascriptInterface
        fun verifySuccess() {
            // JavascriptInterface methods run on a WebView background thread, so the activity
            // switch is posted to the UI thread.
            runOnUiThread { onVerifySuccess() }
        }
    }

    companion object {
        const val VERIFY_URL = "https://docs.example/WEB/TencentCaptcha.html"
    }
}
