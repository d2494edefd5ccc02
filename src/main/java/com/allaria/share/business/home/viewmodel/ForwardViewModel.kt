/*
 * Sends a forward-article request and publishes its response in forwardData for observers. The
 * call runs inside rxHttpRequest, and its request code lets error handlers tell it apart from
 * other requests.
 */
package com.allaria.share.business.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.http.ShareRespon

class ForwardViewModel : BaseViewModel() {

    val forwardData = MutableLiveData<ApiResponse<String>>()

    fun forward(Id: String, forwardText: String) {
        rxHttpRequest {
            // await suspends until the response arrives and only then assigns it, so observers see
            // only completed responses.
            onRequest = {
                forwardData.value =
                    ShareRespon.forwardArticle(Id, "1", forwardText)
                        .await()
            }

            requestCode = "/article/forward"

            loadingType = 0
        }
    }
}
