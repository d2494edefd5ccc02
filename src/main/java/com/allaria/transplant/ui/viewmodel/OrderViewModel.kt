/*
 * Keeps order-screen state (a page counter, LiveData holders for list and detail results, and two
 * observable status strings) and sets up rxHttpRequest calls for the order list and for one
 * order's detail.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.response.HealthOrderInfo

class OrderViewModel : BaseViewModel() {
    /**
     * Set back to 1 when getList is called with isRefresh and raised by one each time the getList
     * onRequest block runs.
     */
    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<HealthOrderInfo>>()
    var detailData = MutableLiveData<HealthOrderInfo>()

    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()

    fun getList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest<ApiPagerResponse<HealthOrderInfo>> {
            // Incrementing here leaves a higher pageIndex for the next getList call made without
            // isRefresh.
            onRequest = {
                pageIndex += 1
            }
            // 2 uses the layout loading view, 0 the default one
            loadingType = if (loadingXml) 2 else 0
            requestCode = "order/getOrders"
            refreshRequest = isRefresh
        }
    }

    fun getOrderDetail(order_id: String) {
        rxHttpRequest<HealthOrderInfo> {
            onRequest = {

            }
            loadingType = 0
            requestCode = "user/user"
        }
    }
}
