/*
 * Backs the ward, order, cart and report screens by turning each public call into one
 * rxHttpRequest. The request's onRequest block awaits a BFRRepository or UserRepository call and
 * stores the result in a MutableLiveData field that the views observe. No method returns a value,
 * so callers must observe the matching field. The paged order list and the paged doctor list share
 * the single pageIndex counter, so a screen should drive only one of them, or refresh before
 * switching. Loading and failure handling is left to rxHttpRequest, tuned per call through
 * loadingType, loadingMessage, requestCode and refreshRequest.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valroza.doctorv3.bean.FriendBaseBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.BFRRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.data.response.BFROrderDetail
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.data.response.BFRPayInfo
import com.allaria.transplant.data.response.DoctorInfo

class BFRViewModel : BaseViewModel() {

    /**
     * Holds the next page to request for both getOrderList and getBFRList. It is reset to 1 on
     * refresh and advanced only after a page has been stored.
     */
    var pageIndex = 1

    //病房列表
    var bfrData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()

    //订单列表
    var orderData = MutableLiveData<ApiPagerResponse<BFROrderInfo>>()

    //添加购物车返回
    var addCartModel = MutableLiveData<BFRChildInfo>()

    //默认列表
    var listData = MutableLiveData<List<BFRInfo>>()
    var bfrListData = MutableLiveData<List<BFRInfo>>()

    //购物车列表
    var carData = MutableLiveData<List<BFRChildInfo>>()

    //我的医生
    var mineDoctorData = MutableLiveData<FriendBaseBean>()

    //患者信息
    var patientData = MutableLiveData<UserInfo>()

    //订单详情
    var detailData = MutableLiveData<BFROrderDetail>()

    //评论
    var commentResultData = MutableLiveData<String>()

    //发送报告
    var sendResultData = MutableLiveData<String>()

    //订单状态详情
    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()
    val modifyOrderData = MutableLiveData<String>()
    val payOrderData = MutableLiveData<BFRPayInfo>()
    val putOrderData = MutableLiveData<String>()
    val cancleOrderData = MutableLiveData<String>()
    /**
     * Both addToCart and delToCart write here, so an observer cannot tell from this field alone
     * which of the two calls finished.
     */
    val addCartData = MutableLiveData<String>()
    //获取报告凭证
    val downloadInvokeData = MutableLiveData<String>()
    //获取报告地址
    val downloadReportData = MutableLiveData<String>()
    //是否有报告
    val haveReportStatus = BooleanObservableField()
    //是否可以删除
    val orderDelStatus = BooleanObservableField()
    /**
     * Filled from UserRepository for the current user, while patientData holds a patient fetched
     * by id through BFRRepository.
     */
    var userData = MutableLiveData<UserInfo>()

    /**
     * Loads the whole default list in one request, with no paging, and replaces listData each
     * time.
     */
    fun getList() {
        rxHttpRequest {
            onRequest = {
                listData.value = BFRRepository.getBFRInfoList().await()
            }
        }
    }

    /**
     * 获取订单列表
     * @param type 订单类型
     * @param isRefresh 是否需要刷新列表
     * @param loadingXml 是否显示整个加载布局，默认false
     */
    fun getOrderList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        // A refresh restarts paging at page 1; otherwise the page after the last one loaded is
        // asked for.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            // pageIndex is increased only after the awaited page has been assigned, so a failed
            // request leaves it unchanged and the same page is asked for again. For example, a
            // refresh requests page 1 and leaves pageIndex at 2, and the next load-more requests
            // page 2 and leaves it at 3.
            onRequest = {
                orderData.value = BFRRepository.getBFROrderList(pageIndex, type).await()
                pageIndex++
            }
            // The order list screen hands failures of this code to its list, as a refresh or a
            // load-more.
            requestCode = "order/getOrders"
            refreshRequest = isRefresh
        }
    }

    /**
     * 获取患者信息
     */
    fun getPatientDetail(patient_id: String) {
        rxHttpRequest {
            onRequest = {
                patientData.value = BFRRepository.getPatientDetail(patient_id).await()
            }
        }
    }

    /**
     * 订单详情
     */
    fun getOrderDetail(order_id: String?) {
        rxHttpRequest {
            onRequest = {
                detailData.value = BFRRepository.getBFROrderDetail(order_id).await()
            }
        }
    }

    /**
     * 评论
     */
    fun commentOrder(
        order_id: String,
        appraise_id: String,
        score: Float,
        content: String,
        tags: String
    ) {
        mapOf(
            "order_id" to order_id,
            "appraise_id" to appraise_id,
            "score" to score,
            "content" to content,
            "tags" to tags
        )
        rxHttpRequest {
        }
    }


    /**
     * 添加订单
     */
    fun addBfrOrder(map: Map<String, Any>) {
        rxHttpRequest {
            onRequest = {
                modifyOrderData.value = BFRRepository.addBfrOrder(map).await()
            }
            // loadingType and requestCode are set only on the order-changing calls (add order,
            // cancel, add to cart) and requestCode on the order list; the other fetches leave them
            // at whatever rxHttpRequest defaults to.
            loadingType = 1
            requestCode = "bfrtest//addBfrOrder"
        }
    }

    /**
     * 支付订单
     */
    fun payOrder(order_id: String) {
        // Posts the BFRPayInfo returned for the order to payOrderData. This method does not start
        // any payment flow itself.
        rxHttpRequest {
            onRequest = {
                payOrderData.value = BFRRepository.payOrder(order_id).await()
            }
        }
    }

    /**
     * Pages through the doctor list using the same pageIndex as getOrderList, so calling both
     * without a refresh would skip or repeat pages. Unlike the order list, it sets no requestCode
     * or refreshRequest.
     */
    fun getBFRList(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                bfrData.value = BFRRepository.getDoctorList(pageIndex).await()
                pageIndex++
            }
        }
    }

    /**
     * 删除订单
     */
    fun cancleOrder(order_id: String, status: String) {
        // Posts the server's string reply to cancleOrderData. The status string is passed through
        // unchanged to the repository.
        rxHttpRequest {
            onRequest = {
                cancleOrderData.value = BFRRepository.cancleBFROrder(order_id, status).await()
            }
            loadingType = 1
            requestCode = "bfrtest/putBfrOrder"
        }
    }

    /**
     * 发货
     */
    fun putBfrOrder(order_id: String, logistics: String) {
        // Sends the order id and logistics text in a single call, with the default loading
        // behaviour.
        rxHttpRequest {
            onRequest = {
                putOrderData.value = BFRRepository.putBfrOrder(order_id, logistics).await()
            }
        }
    }

    /**
     * This is the only call that sets a custom loadingMessage, so it is the one showing that text
     * while the item is added.
     */
    fun addToCart(order_id: String) {
        rxHttpRequest {
            onRequest = {
                addCartData.value = BFRRepository.addCar(order_id).await()
            }
            loadingType = 1
            requestCode = "bfrtest/addCar"
            loadingMessage = "正在添加"
        }
    }

    /**
     * Unlike addToCart, it sets no loadingType or requestCode, so removal runs with
     * rxHttpRequest's defaults.
     */
    fun delToCart(order_id: String) {
        rxHttpRequest {
            onRequest = {
                addCartData.value = BFRRepository.delCar(order_id).await()
            }
        }
    }

    /**
     * Replaces carData with the full cart each time, so observers should redraw the whole list.
     */
    fun getBFRCartList() {
        rxHttpRequest {
            onRequest = {
                carData.value = BFRRepository.getCartList().await()
            }
        }
    }

    fun getAllFriends() {
        rxHttpRequest {
            onRequest = {
                mineDoctorData.value = BFRRepository.getAllFriends().await()
            }
        }
    }

    /**
     * 发送报告
     */
    fun sendBfrReport(order_id: String, submitDoctors: String) {
        // submitDoctors is a single string passed as-is, so any joining of several doctors must be
        // done by the caller.
        rxHttpRequest {
            onRequest = {
                sendResultData.value = BFRRepository.sendBfrReport(order_id, submitDoctors).await()
            }
        }
    }

    /**
     * 获取报告凭证key
     */
    fun downloadInvoke(order_num: String) {
        // Posts the returned key string to downloadInvokeData. This method does not call
        // downloadReport; a caller that needs the file must start that request itself.
        rxHttpRequest {
            onRequest = {
                downloadInvokeData.value = BFRRepository.downloadInvoke(order_num).await()
            }
        }
    }

    /**
     * 获取报告文件接口
     */
    fun downloadReport(id: String) {
        // Takes an id rather than an order number and posts the returned string to
        // downloadReportData.
        rxHttpRequest {
            onRequest = {
                downloadReportData.value = BFRRepository.downloadReport(id).await()
            }
        }
    }

    /**
     * 医院接口和病房通用给用户资料
     */
    fun getUserInfo() {
        // Goes through UserRepository instead of BFRRepository, so this profile fetch is shared
        // with screens outside the ward flow.
        rxHttpRequest {
            onRequest = {
                userData.value = UserRepository.getUserInfo().await()
            }
        }
    }
}
