/*
 * Exposes user-account operations to the UI: profile details, phone change, SMS codes, third-party
 * bindings, fees, invitations, notification and auto-reply settings, the bank card and account
 * cancellation. Each public method wraps one repository call in rxHttpRequest, awaits it inside
 * onRequest and writes the result into its own MutableLiveData field for screens to observe. The
 * methods share no state beyond these fields, and calling a method again overwrites its field with
 * the newer result. Each block also sets loadingType and, in every case except noNotifySetting, a
 * requestCode string labelling the request.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.ThirdLoginInfo
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.AutoSendBean
import com.allaria.transplant.data.response.CancleAccountInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.InviteInfo
import com.allaria.transplant.data.response.NotifyKeyInfo
import com.allaria.transplant.data.response.UserBankBean

class UserViewModel : BaseViewModel() {
    var detailData = MutableLiveData<UserInfo>()

    /**
     * Loads a user's details by order_id into detailData. The no-argument getUserInfo writes
     * userData instead, yet both, like editUserInfo, use the requestCode "user/user".
     */
    fun getUserInfo(order_id:String) {
        rxHttpRequest {
            // await() suspends until the repository call returns. The result is stored with
            // setValue, so this block has to run on the main thread for LiveData to accept it.
            onRequest = {
                detailData.value = UserRepository.getUserDetail(order_id).await()
            }

            loadingType = 0

            requestCode = "user/user"
        }
    }

    var edit_result = MutableLiveData<Any>()
    /**
     * The map is forwarded unchanged as the fields to edit. edit_result is typed Any, so observers
     * can react to a reply arriving but get no typed body.
     */
    fun editUserInfo(map: Map<String, String>) {

        rxHttpRequest {
            onRequest = {
                edit_result.value = UserRepository.editUserDetail(map).await()
            }

            loadingType = 1

            requestCode = "user/user"
        }
    }

    /**
     * 获取第三方绑定信息
     */
    var thirdBindData = MutableLiveData<List<ThirdLoginInfo>>()

    /**
     * Publishes the list of third-party login bindings to thirdBindData.
     */
    fun userThirdInfo() {
        rxHttpRequest {
            onRequest = {
                thirdBindData.value = UserRepository.userThirdInfo().await()
            }

            loadingType = 0
            requestCode = "user/userThirdInfo"

        }
    }


    /**
     * 发送短信验证码
     */
    val smsData = MutableLiveData<String>()
    /**
     * smsData receives the server's string reply. loadingMessage is set only here and in
     * editPhone, cancleAccount and cancleAccountStatus; the other requests leave it unset.
     */
    fun sendSms(phoneNumber: String) {
        rxHttpRequest {
            onRequest = {
                smsData.value = UserRepository.sendSms(phoneNumber).await()
            }

            loadingType = 1
            loadingMessage = "正在请求中....."
            requestCode = "user/sendSms"
        }
    }

    val phoneCode = StringObservableField()
    val smsCode = StringObservableField()
    val commitData = MutableLiveData<String>()
    /**
     * Sends the new number together with the SMS code. The server's string reply lands in
     * commitData.
     */
    fun editPhone(phoneNumber: String, sms: String) {

        rxHttpRequest {
            onRequest = {
                commitData.value = UserRepository.editPhone(phoneNumber, sms).await()
            }

            loadingType = 1
            loadingMessage = "正在修改中....."
            requestCode = "user/editPhone"
        }
    }

    var userData = MutableLiveData<UserInfo>()
    fun getUserInfo() {
        rxHttpRequest {
            onRequest = {
                userData.value = UserRepository.getUserInfo().await()
            }

            loadingType = 0

            requestCode = "user/user"
        }
    }

    var userFeeData = MutableLiveData<HealthPrice>()
    /**
     * This is the only method that goes through AdvisoryRepository rather than UserRepository, and
     * type is passed through as given.
     */
    fun getUserFee(type:String) {
        rxHttpRequest {
            onRequest = {
                userFeeData.value = AdvisoryRepository.getUserFee(type).await()
            }

            loadingType = 0

            requestCode = "order/getUserFee"
        }
    }

    var shareData = MutableLiveData<InviteInfo>()
    fun getInvitedData() {
        rxHttpRequest {
            onRequest = {
                shareData.value = UserRepository.getInvitedData().await()
            }

            loadingType = 0

            requestCode = "user/invitations"
        }
    }

    //免打扰设置
    var signSettingData = MutableLiveData<Any>()
    /**
     * Unlike every other request in this class, this block sets no requestCode. type is forwarded
     * as given, and the untyped reply goes to signSettingData.
     */
    fun noNotifySetting(type:String) {
        rxHttpRequest {
            onRequest = {
                signSettingData.value = UserRepository.noNotifySetting(type).await()
            }

            loadingType = 0
        }
    }

    //接诊的提醒信息
    var notifyInfo = MutableLiveData<NotifyKeyInfo>()
    fun getNotifyStatus() {
        rxHttpRequest {
            onRequest = {
                notifyInfo.value = UserRepository.getUseNotifyDetail().await()
            }

            loadingType = 0
            requestCode = "sign/getSetting"
        }
    }

    //请求自动回复数据
    var autoSendInfo = MutableLiveData<List<AutoSendBean>>()
    /**
     * The reply list replaces autoSendInfo as a whole. After deleteAutoSend or editAutoSend, this
     * has to be called again to refresh it.
     */
    fun requestAutoSendData() {
        rxHttpRequest {
            onRequest = {
                autoSendInfo.value = UserRepository.getAutoSendList().await()
            }

            loadingType = 1
            requestCode = "seting/relayList"
        }
    }

    //删除自动回复数据
    var delSendInfo = MutableLiveData<Any>()
    /**
     * ids arrives as a single string and is passed through without parsing or checks.
     */
    fun deleteAutoSend(ids:String) {
        rxHttpRequest {
            onRequest = {
                delSendInfo.value = UserRepository.delAutoSendList(ids).await()
            }
            loadingType = 1
            requestCode = "seting/delRelay"
        }
    }

    /**
     * 编辑自动回复
     */
    var editSendInfo = MutableLiveData<Any>()
    fun editAutoSend(map: Map<String,String>) {
        rxHttpRequest {
            onRequest = {
                editSendInfo.value = UserRepository.editAutoSendList(map).await()
            }
            loadingType = 1
            requestCode = "seting/editRelay"
        }
    }

    //编辑银行卡
    var editBankCardInfo = MutableLiveData<Any>()
    fun editBankCard(map: Map<String, String>) {
        rxHttpRequest {
            onRequest = {
                editBankCardInfo.value = UserRepository.editBankCard(map).await()
            }
            loadingType = 1
            requestCode = "seting/editCard"
        }
    }

    //获取银行卡
    var getBankCardInfo = MutableLiveData<UserBankBean>()
    /**
     * The user id comes from UserController at call time. The !! throws a NullPointerException
     * inside onRequest if there is no controller instance or no user id, so a user has to be
     * logged in first.
     */
    fun getBankCard() {
        rxHttpRequest {
            onRequest = {
                getBankCardInfo.value = UserRepository.getBankCard(UserController.getInstance()?.user_id()!!).await()
            }
            loadingType = 1
            requestCode = "seting/getCard"
        }
    }

    //申请注销
    val cancleData = MutableLiveData<String>()
    /**
     * The sms code is forwarded with the cancellation request, and the string reply is stored in
     * cancleData.
     */
    fun cancleAccount(sms: String) {
        rxHttpRequest {
            onRequest = {
                cancleData.value = UserRepository.cancleAccount(sms).await()
            }

            loadingType = 1
            loadingMessage = "正在注销中....."
            requestCode = "user/postTermination"
        }
    }

    //获取注销信息
    val cancleStatusData = MutableLiveData<CancleAccountInfo>()
    /**
     * Fetches the current cancellation state into cancleStatusData, showing a loading message
     * while it waits.
     */
    fun cancleAccountStatus() {
        rxHttpRequest {
            onRequest = {
                cancleStatusData.value = UserRepository.cancleAccountStatus().await()
            }

            loadingType = 1
            loadingMessage = "状态获取中..."
            requestCode = "user/getTermination"
        }
    }

    val stautsString = StringObservableField()
}
