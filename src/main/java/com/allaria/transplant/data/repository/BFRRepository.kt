/*
 * Builds JSON POST requests for BFR test products, BFR and health orders, the sampling cart,
 * doctor and friend lists, reports and downloads. Each method returns an IAwait whose result type
 * comes from toResponse, and nothing is sent until the caller awaits it. The object holds no
 * state, so calls have no required order and share only the endpoint paths. Three status and
 * logistics changes all go through the same putBfrOrder endpoint and differ only in the fields
 * they add. Paged calls fix page_size at 10.
 */
package com.allaria.transplant.data.repository

import com.valroza.doctorv3.bean.FriendBaseBean
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.data.response.BFROrderDetail
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.data.response.BFRPayInfo
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthOrderInfo
import rxhttp.IAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * Each call builds a fresh request, so callers need no setup before using any method here.
 */
object BFRRepository {

    /**
     * BFR详情产品列表
     * @return IAwait<List<BFRInfo>>
     */
    fun getBFRInfoList(): IAwait<List<BFRInfo>> {
        // No body fields are added, and the List<BFRInfo> result type is inferred from the
        // declared return type.
        return RxHttp.postJson("bfrtest/testData")
            .toResponse()
    }

    /**
     * BFR订单列表
     * @param pageIndex Int
     * @param type Int
     */
    fun getBFROrderList(
        pageIndex: Int,
        type: Int
    ): IAwait<ApiPagerResponse<BFROrderInfo>> {
        // pageIndex is sent as page_num and page_size is fixed at 10, so callers step through BFR
        // orders ten at a time.
        return RxHttp.postJson("bfrtest/getBfrByDoctor")
            .add("page_num",pageIndex)
            .add("page_size",10)
            .toResponse()
    }

    //根据患者 id 获取患者详情
    fun getPatientDetail(
        patient_id: String
    ): IAwait<UserInfo> {
        // Sends patient_id and parses the reply directly into the shared UserInfo model rather
        // than a BFR-specific type.
        return RxHttp.postJson("bfrtest/getOrderAttribute")
            .add("patient_id", patient_id)
            .toResponse()
    }

    /**
     * 订单列表
     * @param pageIndex Int
     * @param type Int
     */
    fun getOrderList(
        pageIndex: Int,
        type: Int
    ): IAwait<ApiPagerResponse<HealthOrderInfo>> {
        // type is sent alongside the paging fields, with page_size fixed at 10 as in the other
        // paged calls.
        return RxHttp.postJson("order/getOrders", pageIndex)
            .add("type",type)
            .add("page_num",pageIndex)
            .add("page_size",10)
            .toResponse()
    }

    /**
     * 订单详情
     * @param order_id String
     */
    fun getOrderDetail(
        order_id: String
    ): IAwait<HealthOrderInfo> {
        // Looks up one order by order_id and parses it into HealthOrderInfo, the same type the
        // paged order list holds.
        return RxHttp.postJson("order/getOrderDetail")
            .add("order_id",order_id)
            .toResponse()
    }

    /**
     * 添加bfr订单
     * @param map Map<String, Any>
     * @return IAwait<String>
     */
    fun addBfrOrder(
        map: Map<String, Any>
    ): IAwait<String> {
        // Every entry of map is merged into the JSON body as given, so the caller chooses all
        // field names and values for the new order; the reply is parsed as a plain String.
        return RxHttp.postJson("bfrtest//addBfrOrder")
            .addAll(map)
            .toResponse<String>()
    }

    /**
     * 支付订单
     * @return IAwait<BFRPayInfo>
     */
    fun payOrder(id: String): IAwait<BFRPayInfo> {
        // Sends the id under order_id, while the putBfrOrder calls below send it as id; the reply
        // is parsed into BFRPayInfo.
        return RxHttp.postJson("bfrtest/payOrder")
            .add("order_id",id)
            .toResponse()
    }

    /**
     * 获取医生列表
     * @return IAwait<ApiPagerResponse<DoctorInfo>>
     */
    fun getDoctorList(pageIndex: Int): IAwait<ApiPagerResponse<DoctorInfo>> {
        // Pages the doctor list ten at a time through page_num.
        return RxHttp.postJson("user/getDoctorListOrder")
            .add("page_num",pageIndex)
            .add("page_size",10)
            .toResponse()
    }

    /**
     * 取消订单
     * @param id String
     * @return IAwait<String>
     */
    fun cancleOrder(id: String): IAwait<String> {
        // Uses the same endpoint as cancleBFROrder and putBfrOrder, but this variant always sends
        // status "-1" for the given id.
        return RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id",id)
            .add("status","-1")
            .toResponse()
    }

    /**
     * 修改BFR订单状态
     * @param id String
     * @param status String
     * @return IAwait<String>
     */
    fun cancleBFROrder(id: String,status:String): IAwait<String> {
        // Sends a caller-chosen status, so cancleOrder(id) builds the same request as
        // cancleBFROrder(id, "-1").
        return RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id",id)
            .add("status",status)
            .toResponse()
    }

    /**
     * BFR确认物流信息
     * @param id String
     * @param logistics String
     * @return IAwait<String>
     */
    fun putBfrOrder(id: String,logistics:String): IAwait<String> {
        // Updates the same order record with a logistics value and sends no status field.
        return RxHttp.postJson("bfrtest/putBfrOrder")
            .add("id",id)
            .add("logistics",logistics)
            .toResponse()
    }

    /**
     * 加入采样车
     * @param id String
     * @return IAwait<String>
     */
    fun addCar(id: String): IAwait<String> {
        // Sends the item id under the key subId, which delCar also uses.
        return RxHttp.postJson("bfrtest/addCar")
            .add("subId",id)
            .toResponse()
    }

    /**
     * 从采样车删除
     * @param id String
     * @return IAwait<String>
     */
    fun delCar(id: String): IAwait<String> {
        // Removes by the same subId key that addCar adds with.
        return RxHttp.postJson("bfrtest/delCar")
            .add("subId",id)
            .toResponse()
    }

    /**
     * 获取采样车列表
     * @return IAwait<List<BFRChildInfo>>
     */
    fun getCartList(): IAwait<List<BFRChildInfo>> {
        // Returns the current cart contents as BFRChildInfo items and sends no paging fields.
        return RxHttp.postJson("bfrtest/getCar")
            .toResponse()
    }

    /**
     * 获取所有好友
     * @return IAwait<FriendBaseBean>
     */
    fun getAllFriends(): IAwait<FriendBaseBean> {
        // Takes no parameters and parses the reply into one FriendBaseBean rather than a list.
        return RxHttp.postJson("user/getAllFriends")
            .toResponse()
    }

    /**
     * 会诊报告会诊医生
     * @param order_id String
     * @param submitDoctors String
     * @return IAwait<String>
     */
    fun sendBfrReport(order_id: String,submitDoctors:String): IAwait<String> {
        // Goes to the im path instead of bfrtest, and submitDoctors is passed as one String value.
        return RxHttp.postJson("im/sendBfrReport")
            .add("order_id",order_id)
            .add("submitDoctors",submitDoctors)
            .toResponse()
    }

    /**
     * 下载文件
     * @param order_num String
     * @return IAwait<String>
     */
    fun downloadInvoke(order_num: String): IAwait<String> {
        // Keyed by order_num rather than the order id used by the other calls, and the reply is
        // parsed as a String.
        return RxHttp.postJson("bfrtest/downloadInvoke")
            .add("order_num",order_num)
            .toResponse()
    }

    /**
     * 下载报告
     * @param id String
     * @return IAwait<String>
     */
    fun downloadReport(id: String): IAwait<String> {
        // Keyed by id; like downloadInvoke, it parses the reply as a String, not as file bytes.
        return RxHttp.postJson("bfrtest/downloadReport")
            .add("id",id)
            .toResponse()
    }

    /**
     * 获取BFR订单详情
     * @param order_id String
     * @return IAwait<BFROrderDetail>
     */
    fun getBFROrderDetail(order_id: String?): IAwait<BFROrderDetail> {
        // order_id is declared nullable and is passed to add unchanged under the key id.
        return RxHttp.postJson("bfrtest/getBfrOrder")
            .add("id",order_id)
            .toResponse()
    }
}
