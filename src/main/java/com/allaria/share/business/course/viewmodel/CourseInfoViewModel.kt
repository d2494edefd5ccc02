/*
 * Fetches course details and runs course actions (collect, forward, follow, orders, payment, fee
 * lookup, watch progress) by wrapping one ShareRespon call per public method in rxHttpRequest.
 * Each onRequest block awaits the deferred result and assigns it to a MutableLiveData field, which
 * the UI observes for the outcome. The calls are independent and need no fixed order. Each field
 * holds only its latest value. Both creatCourseOrder and payOrder write to payOrderData, so one
 * observer of that field receives the results of both.
 */
package com.allaria.share.business.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.FeeBean
import com.allaria.share.bean.UpdateCourseOrderResponse
import com.allaria.share.http.ShareRespon

class CourseInfoViewModel : BaseViewModel() {
    /**
     * Holds the course bean from getCourseInfo and stays null until the first such request
     * completes.
     */
    val courseData: MutableLiveData<CourseInfoBean> = MutableLiveData()
    /**
     * Collect, forward and follow keep the whole ApiResponse wrapper rather than an unwrapped
     * payload, so observers inspect the response themselves.
     */
    val forwardData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    val collectData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    val followData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    val creatOrderData: MutableLiveData<String> = MutableLiveData()
    val feeData: MutableLiveData<FeeBean> = MutableLiveData()
    val updateProgressData: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled by updateCourseOrder with its typed order update response.
     */
    val updateOrderData: MutableLiveData<UpdateCourseOrderResponse> = MutableLiveData()
    val addOrderData: MutableLiveData<String> = MutableLiveData()
    val creatFreeLessonOrderData: MutableLiveData<String> = MutableLiveData()
    val payOrderData: MutableLiveData<String> = MutableLiveData()

    /* 获取课程详情 */
    fun getCourseInfo(courseId: String) {
        // The LiveData assignment runs inside onRequest after await, so a value is published only
        // when the request returns without throwing. Using value rather than postValue requires
        // that block to run on the main thread.
        rxHttpRequest {
            onRequest = {
                courseData.value = ShareRespon.getCourseInfo(courseId).await()
            }
            // loadingType is chosen per request: 2 here, 0 for collect and forward, and 1 with a
            // loading message for addOrder and payOrder. The other methods do not set it.
            loadingType = 2
            requestCode = "/doctorlesson/getDoctorLesson"
        }
    }

    /* 收藏课程 */
    fun collectCourse(courseId: String) {
        rxHttpRequest {
            onRequest = {
                collectData.value = ShareRespon.collect(courseId, 2).await()
            }
            loadingType = 0
            requestCode = "/article/collection"
        }
    }

    /* 转发课程 */
    fun forwardCourse(courseId: String, type: String) {
        rxHttpRequest {
            onRequest = {
                forwardData.value = ShareRespon.forwardArticle(courseId, type).await()
            }
            loadingType = 0
            requestCode = "/article/forward"
        }
    }

    /* 关注 */
    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            requestCode = "/article/follow"
        }

    }

    //创建购买课程订单 并支付
    fun creatCourseOrder(cost: String, actual_cost: String, tree_fee: String, courseId: String) {
        // The cost, actual cost and fee amounts are passed through as strings, with no parsing or
        // checks in this method.
        rxHttpRequest {
            onRequest = {
                payOrderData.value = ShareRespon.creatCourseOrder(cost, actual_cost, tree_fee, courseId).await()
            }
            requestCode = "/order/createLessonOrder"
        }
    }

    //更新课程订单 并支付
    fun updateCourseOrder(id: String, actual: String, otherCurrency: String, payType: Int, status: Int) {
        rxHttpRequest {
            onRequest = {
                updateOrderData.value = ShareRespon.updateCourseOrder(id, actual, otherCurrency, payType, status).await()
            }
            requestCode = "/order/updateLessonOrder"
        }
    }

    //创建订单
    fun addOrder(tree_fee: String, cost: String, actual_cost: String, price_id: String, doctor_id: String) {
        rxHttpRequest {
            onRequest = {
                addOrderData.value = ShareRespon.addOrder(tree_fee, cost, actual_cost, price_id, doctor_id).await()
            }
            loadingType = 1
            loadingMessage = "提交订单中....."
            requestCode = "order/add"
        }
    }

    //支付订单
    fun payOrder(order_id: String, type: String) {
        // ShareRespon.payOrder takes type before order_id, so the arguments are given in the
        // reverse of this method's parameter order.
        rxHttpRequest {
            onRequest = {
                payOrderData.value = ShareRespon.payOrder(type, order_id).await()
            }
            loadingType = 1
            loadingMessage = "订单支付中....."
            requestCode = "pay/addpay"
        }
    }

    //获取用户费用信息
    fun getUserFee() {
        rxHttpRequest {
            onRequest = {
                feeData.value = ShareRespon.getUserFee().await()
            }
            requestCode = "order/getUserFee"
        }
    }

    //更新视频看课进度
    fun updateProgress(id: String, lesson_id: String, moduleId: String, chapterId: String, progress: Int, totalTime: Int) {
        rxHttpRequest {
            onRequest = {
                updateProgressData.value = ShareRespon.saveOrUpdateProgress(id, lesson_id, moduleId, chapterId, progress, totalTime).await()
                loadingType = 2

            }
            requestCode = "userlessonprogress/saveOrUpdate"
        }
    }

    //无需支付获取课程
    fun creatFreeLessonOrder(goodsId: String) {
        // Requests the course by goodsId without payment and publishes the returned string to
        // creatFreeLessonOrderData.
        rxHttpRequest {
            onRequest = {
                creatFreeLessonOrderData.value = ShareRespon.creatFreeLessonOrder(goodsId).await()
            }
            requestCode = "order/createLessonOrderWithoutPay"
        }
    }

}
