/*
 * Backs a user's public page: each method wraps one ShareRespon call in rxHttpRequest, awaits it
 * inside onRequest, and writes the result to its own LiveData for the UI to observe. The calls
 * share no state beyond these LiveData fields and need no particular order.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.PersonalUserInfo
import com.allaria.share.http.ShareRespon

//主页
class PersonaPublicViewModel : BaseViewModel() {

    var userInfoData = MutableLiveData<PersonalUserInfo>()
    var signatureData = MutableLiveData<ApiResponse<String>>()
    var countData = MutableLiveData<MsgCount>()
 val followData = MutableLiveData<ApiResponse<String>>()
    /**
     * Receives the String result of addFriends.
     */
    var addstauts=MutableLiveData<String>()
    /**
     * Receives the String result of deleteFriends.
     */
    var delete_stauts=MutableLiveData<String>()
    /**
     * visitorId and visitorType are passed through unchanged to the profile request.
     */
    fun getUserInfo(visitorId: String, visitorType: Int) {
        rxHttpRequest {
            onRequest = {
                userInfoData.value = ShareRespon.getUserInfo(visitorId, visitorType).await()
            }
            loadingType = 0
            requestCode = "/fontpage/userInfo"
        }
    }

    fun updateSignature(signature: String) {
        rxHttpRequest {
            onRequest = {
                signatureData.value = ShareRespon.updateSignature(signature).await()
            }
            loadingType = 0
            requestCode = "/fontpage/editSignature"
        }
    }

    /**
     * No loadingType is set here, so rxHttpRequest's default applies.
     */
    fun getMsgCount() {
        rxHttpRequest {
            onRequest = {
                countData.value = ShareRespon.getMsgCount().await()
            }
            requestCode = "/messageCenter/messageCount"
        }
    }

    /**
     * Like getMsgCount, this leaves loadingType at its default.
     */
    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            requestCode = "/article/follow"
        }
    }

    fun addFriends(friend_id: String,type: String,content: String )
    {
        // The values mix Strings with the Int status 0, so this map is inferred as Map<String,
        // Any>.
        val map= mapOf("friend_id" to friend_id,
        "type" to type,
        "content" to content,
        "status" to 0)
        rxHttpRequest {
            onRequest = {
                addstauts.value = ShareRespon.addFriends(map).await()
            }
            loadingType = 1
            requestCode = "user/relation"
        }
    }



    fun deleteFriends(friend_id: String,)
    {
        // The current user's id comes from the UserController singleton; the !! throws if instance
        // is null.
        val map= mapOf("friend_id" to friend_id,
            "myId" to UserController.instance!!.user_id(),
        )
        // The map is cast to Map<String, String> only when the request body is built.
        rxHttpRequest {
            onRequest = {
                delete_stauts.value = ShareRespon.deleteFriends(map as Map<String, String>).await()
            }
            loadingType = 1
            requestCode = "user/deleRelation"
        }
    }











}
