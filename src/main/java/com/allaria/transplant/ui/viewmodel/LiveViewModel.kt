/*
 * Holds live-room and order state for the UI. getRoomList runs an rxHttpRequest whose onRequest
 * awaits LiveRepository.getRooms for the given type and puts the resulting list on listData. The
 * string fields hold order status text for binding.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.bean.LiveInfo
import com.allaria.transplant.data.repository.LiveRepository
import com.allaria.transplant.data.response.HealthOrderInfo

class LiveViewModel : BaseViewModel() {
    private var pageIndex: Int = 1
    var detailData = MutableLiveData<HealthOrderInfo>()
    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()
    fun getOrderDetail(order_id: String) {
    }

    var listData = MutableLiveData<List<LiveInfo>>()
    /**
     * isRefresh is only passed on as refreshRequest. The room type alone selects what is fetched.
     */
    fun getRoomList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        rxHttpRequest {
            onRequest = {
                val data = LiveRepository.getRooms(type).await()
                listData.value = data
            }
            // Passing loadingXml as true selects loading type 2; otherwise 0 is used.
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "room/getRooms"
            refreshRequest = isRefresh
        }
    }

}
