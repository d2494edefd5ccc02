package com.allaria.transplant.data.repository

import com.google.gson.JsonElement
import com.valroza.doctorv3.bean.PatientItemBean
import com.valroza.doctorv3.bean.ToPassFriendBean
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.library.common.core.user.UserController
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.GroupInfo
import com.allaria.transplant.data.response.HealthPrice
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**问诊仓库*/
object AdvisoryRepository{

    /**问诊医生列表*/
    fun getDoctorList(pageIndex:Int,search:String?="",office:String?="",province:String?="",order :String? ="") =
        RxHttp.postJson("user/doctorList",pageIndex)
            .add("user_id",UserController.instance?.user_id())
            .add("user_type","1")
            .add("page_num",pageIndex)
            .add("page_size",10)
            .add("search",search)
            .add("officed",office)
            .add("province",province)
            .add("order",order)
            .toParser(object : ResponseParser<ApiPagerResponse<DoctorInfo>>() {})

    /**获我的患者列表*/
    fun getPatientList(type:Int,userType:String,search:String?="") =
        RxHttp.postJson("newPatient/selectPatients")
            .add("myId",UserController.instance!!.user_id())
            .add("userType",userType)
            .add("type",type)
            .add("search",search)
            .toParser(object : ResponseParser<List<PatientItemBean>>() {})

    /**获我的孕妇列表*/
    fun getPrenancyList(type:Int,userType:String,search:String?="") =
        RxHttp.postJson("pregnancy/getPatients")
            .add("myId",UserController.instance!!.user_id())
            .add("userType",userType)
            .add("type",type)
            .add("str",search)
            .add("sex",if(type==1) "女" else "男")
            .toParser(object : ResponseParser<List<PatientItemBean>>() {})

    /**获取医生信息*/
    fun getDoctorDetail(ask_user:String) =
        RxHttp.postJson("user/user")
            .add("user_id",UserController.instance?.user_id())
            .add("ask_user_type","1")
            .add("ask_user",ask_user)
            .toParser(object : ResponseParser<DoctorInfo>() {})

    /**获取我的病患数量*/
    fun getPatientCount(userType:String) =
        RxHttp.postJson("newPatient/selectPatientNum")
            .add("userType",userType)
            .add("myId",UserController.instance?.user_id())
            .toParser(object : ResponseParser<GroupInfo>() {})

    /**获取孕妇分组数量*/
    fun getNums() =
        RxHttp.postJson("pregnancy/getNums")
            .toParser(object : ResponseParser<GroupInfo>() {})

    /**获取我的价格费用*/
    fun getUserFee(type:String) =
        RxHttp.postJson("order/getUserFee")
            .add("user_id",UserController.instance?.user_id())
            .add("userType","1")
            .add("type",type)
            .toParser(object : ResponseParser<HealthPrice>() {})

    /**添加订单*/
    fun addOrder(tree_fee:String,cost: String,actual_cost: String ,price_id: String,doctor_id : String) =
        RxHttp.postJson("order/add")
            .add("user_id",UserController.instance?.user_id())
            .add("cost",cost)
            .add("actual_cost",actual_cost)
            .add("tree_fee",tree_fee)
            .add("price_id",price_id)
            .add("doctor_id",doctor_id)
            .toParser(object : ResponseParser<String>() {})

    /**支付订单*/
    fun payOrder(type:String,order_id:String) =
        RxHttp.postJson("pay/addpay")
            .add("type",type)
            .add("order_id",order_id)
            .toParser(object : ResponseParser<String>() {})

    /**申请提现*/
    fun payWithdraw(map:Map<String,*>) =
        RxHttp.postJson("pay/transfer")
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})

    /**返回待审患者列表*/
    fun getUnPassList() =
        RxHttp.postJson("user/getNewFriends")
            .toParser(object : ResponseParser<List<ToPassFriendBean>>() {})

    /**将患者转入已诊断*/
    fun movePatientDiagnosed(patientId:String) =
        RxHttp.postJson("https://api.example/user/setDiagnosed")//设置为已诊断
            .add("patient_id",patientId)
            .add("user_id",UserController.instance?.user_id())
            .add("doctor_id",UserController.instance?.user_id())
            .add("user_type","1")
            .toParser(object : ResponseParser<JsonElement>() {})
}
