/*
 * Holds coupon screen state: LiveData for a page of HealthOrderInfo and for one item, plus
 * observable text for an order's status.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.response.HealthOrderInfo

/**
 * 优惠券
 */
class CouponViewModel : BaseViewModel() {

    /**
     * Page counter for the list. getList resets it to 1 only when isRefresh is true.
     */
    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<HealthOrderInfo>>()//列表数据

    var detailData = MutableLiveData<HealthOrderInfo>()//详情数据

    val orderStautsData = StringObservableField()//订单状态

    val orderStautsDesc = StringObservableField()//订单状态描述


    /**
     * 列表，刷新时重置页码
     *
     */
    fun getList(type: Int , isRefresh: Boolean, loadingXml: Boolean = false) {

        if (isRefresh) {
            pageIndex = 1
        }

    }

    /**
     * 订单详情
     *
     */
    fun getOrderDetail(order_id:String) {

    }
}
