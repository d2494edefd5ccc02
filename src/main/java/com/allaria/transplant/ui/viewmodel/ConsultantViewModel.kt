/*
 * Holds the state for browsing doctors and placing a consultation order. Each request runs inside
 * an rxHttpRequest block that awaits an AdvisoryRepository call and posts the result to LiveData
 * the UI observes. getList pages through doctors using pageIndex. getDoctorDetail, getUserFee and
 * addOrder each make one request and fill detailData, userFeeData or addOrderData. The amount,
 * patient, payment and filter fields are not written by any method here.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthPrice

/**
 * 问诊下单
 */
class ConsultantViewModel : BaseViewModel() {

    /**
     * Page number sent by the next getList call. It starts at 1, a refresh resets it, and each
     * loaded page advances it.
     */
    private var pageIndex = 1

    var listData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()//列表数据

    var detailData = MutableLiveData<DoctorInfo>()//详情数据

    var infoData = MutableLiveData<DoctorInfo>()//详情数据

    /**
     * getList takes its own province argument, so it reads none of these three fields.
     */
    var province=MutableLiveData<String>()
    var department=MutableLiveData<String>()
    var sort=MutableLiveData<String>()

    val prize = StringObservableField()//金额

    val patientName = StringObservableField()//就诊人

    var isShowPay = BooleanObservableField()//是否显示支付

    var priceData = MutableLiveData<HealthPrice>()//价钱数据

    var userFeeData = MutableLiveData<HealthPrice>()//服务费用

    val payFee = StringObservableField()//支付费用

    val addOrderData = MutableLiveData<String>()

    /**
     * 问诊列表
     *
     */
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false,search:String? = "",office:String? = "",province:String? = "",order:String? = "") {

        // For example, after two loads pageIndex is 3. A refresh sends page 1 and leaves pageIndex
        // at 2.
        if (isRefresh) {
            pageIndex = 1
        }

        rxHttpRequest {
            // The increment comes after the assignment, so the page advances only once its
            // response has been awaited and posted.
            onRequest = {
                listData.value = AdvisoryRepository.getDoctorList(pageIndex,search,office,province,order).await()
                pageIndex++
            }
            // loadingXml picks loadingType 2 instead of 0.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "user/doctorList"
            refreshRequest = isRefresh
        }

    }

    /**
     * 问诊详情
     *
     */
    fun getDoctorDetail(ask_user:String) {

        rxHttpRequest {
            onRequest = {
                detailData.value = AdvisoryRepository.getDoctorDetail(ask_user).await()
            }
            loadingType = 0
            requestCode = "user/user"
        }

    }

    /**
     * 服务费用
     *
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

    /**
     * 问诊下单
     *
     */
    fun addOrder(tree_fee:String,cost:String,actual_cost:String,price_id:String,doctor_id:String) {

        rxHttpRequest {
            onRequest = {
                addOrderData.value = AdvisoryRepository.addOrder(tree_fee,cost,actual_cost,price_id,doctor_id).await()
            }
            // Order submission uses loadingType 1 and shows the message below while the request
            // runs.
            loadingType = 1
            loadingMessage = "提交订单中....."
            requestCode = "order/add"
        }

    }

}
