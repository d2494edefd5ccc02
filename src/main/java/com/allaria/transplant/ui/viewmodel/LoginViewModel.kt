/*
 * Backs the login screen: its observable fields hold the phone, code, password and visibility
 * inputs, and its methods run login, SMS, version-check and APK-download actions. Each network
 * method hands `rxHttpRequest` a config block whose `onRequest` awaits a repository call and
 * writes the result into a LiveData for the UI to observe. All four login paths write to the same
 * `loginData`, so observers react the same way whichever path succeeded. The version check fills
 * `versionData`, and a URL taken from it can then be passed to `downApkFile`.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.valroza.doctorv3.bean.UpdateVersionBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.getAppContext
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.R
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.repository.UserRepository

class LoginViewModel : BaseViewModel() {
    //一键登录需要的
    val phoneOneKey = StringObservableField()
    //验证码接口需要的
    val phoneCode=StringObservableField()
    val smsCode = StringObservableField()
    val password=StringObservableField()
    //密码是否可见
    var isShowPwd= BooleanObservableField()

    /**
     * Shared sink for SMS, third-party, bind and one-key login, so an observer cannot tell from
     * the value which path produced it.
     */
    val loginData = MutableLiveData<UserInfo>()
    /**
     * Holds the string returned by the send-SMS request; it is set only when the awaited call
     * returns.
     */
    val smsData = MutableLiveData<String>()

    var versionData = MutableLiveData<UpdateVersionBean>()

    var isShowOneKey= BooleanObservableField()

    val captcha = StringObservableField();
    //短信验证码登陆
    fun login_sms(phoneNumber: String, verify_code: String) {
        // All four login methods use the same loading settings and `requestCode` "user/login".
        rxHttpRequest({
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/login"
            onRequest = {
                loginData.value = UserRepository.login_sms(phoneNumber, verify_code).await()
            }
        })
    }

    //第三方登陆获取信息
    fun login_third(open_id: String) {
        rxHttpRequest({
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/login"
            onRequest = {
                loginData.value = UserRepository.login_third(open_id).await()
            }
        })
    }

    //第三方绑定登陆
    fun login_third_bind(
        open_id: String,
        u_id: String,
        third_type: String,
        phone: String,
        sms: String,
        third_nick: String,
        third_icon: String
    ) {
        rxHttpRequest({
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/login"
            onRequest = {
                loginData.value = UserRepository.login_third_bind(
                    open_id, u_id, third_type, phone, sms, third_nick, third_icon
                ).await()
            }
        })
    }

    //一键登录
    fun login_onekey(clicklogin_token: String, clicklogin_accessToken: String) {
        rxHttpRequest({
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/login"
            onRequest = {
                loginData.value =
                    UserRepository.login_one(clicklogin_token, clicklogin_accessToken).await()
            }
        })
    }

    //短信验证码发送
    fun sendSms(phoneNumber: String) {
        rxHttpRequest({
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/sendSms"
            onRequest = {
                smsData.value = UserRepository.sendSms(phoneNumber).await()
            }
        })
    }
    /**
     * Unlike the other requests, this one uses `loadingType` 0 and sets no loading message.
     */
    fun getAppVsrsion() {
        rxHttpRequest({
            loadingType = 0
            requestCode =
                "version/appVersion";
            onRequest = {
                versionData.value = HomeRepository.getAppVersion().await()
            }
        })
    }

    /**
     * 下载apk
     */
    fun downApkFile(path : String){
        // The application context is passed so the download manager does not hold a reference to a
        // screen.
        val manager = DownloadManager.getInstance(getAppContext())
        // A default configuration with no options changed.
        val configuration=UpdateConfiguration()
        // The file name embeds the current time in milliseconds, for example DOCTOR_123456789.apk.
        // Repeated downloads therefore get different names unless two start in the same
        // millisecond.
        manager.setApkName("DOCTOR_"+System.currentTimeMillis()+".apk")
            .setApkUrl(path)
            .setSmallIcon(R.mipmap.yzys_logo)
            .setConfiguration(configuration)
            .download()
    }

}
