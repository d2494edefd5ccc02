/*
 * Publishes server results to the UI through LiveData fields. Each public method builds an
 * rxHttpRequest block that sets an onRequest action, a loadingType and a requestCode. The
 * verification methods await a UserRepository call and assign the result to verifiedBean or
 * verifiedUser. getList only moves the page counter.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.VerifiedBean
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.UserRepository

class ListViewModel : BaseViewModel() {
    /**
     * The page counter persists across getList calls, starts at 1 and returns to 1 only when a
     * refresh is requested.
     */
    private var pageIndex: Int = 1
    var listData = MutableLiveData<ApiPagerResponse<String>>()
    val smsData = MutableLiveData<String>()
    val verifiedBean = MutableLiveData<VerifiedBean>()
    val verifiedUser = MutableLiveData<Any>()
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // Without a refresh, the counter keeps the value left by earlier requests. For example, it
        // is 3 after two earlier runs from page 1.
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            // Only advances the page counter; no list data is loaded here
            onRequest = {
                pageIndex++
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "questionnaire/getUserQues"
            refreshRequest = isRefresh
        }
    }

    fun getVerifiedInfo() {
        rxHttpRequest {
            // Waits for the repository result, then assigns it to verifiedBean so that observers
            // receive it.
            onRequest = {
                verifiedBean.value = UserRepository.doctor_verified_info().await()
            }
            loadingType = 0
            requestCode = "user/getVerifyInfo"
        }
    }

    fun getVerifiedPhone(idcard: String, name: String) {
        rxHttpRequest {
            val map = mapOf("id_card" to idcard, "real_name" to name)
            onRequest = {
                verifiedUser.value = UserRepository.get_verified_status(map).await()
            }
            loadingType = 0
            requestCode = "user/getVerifyInfo"
        }
    }

}
