/*
 * Declares the backend endpoints that Retrofit turns into calls once HttpClient builds a proxy.
 * Methods annotated @Multipart send their RequestBody as a form part named "datas". @Body methods
 * send it as the whole request body. A @Url argument replaces the path, while fixed paths resolve
 * against HttpClient's base URL. Some paths are shared by several methods that ask Gson to read
 * the same reply as different types: im/getMessageList, im/delMessage, statistics/getBaseInfo and
 * organ/uploadHlaFile. download returns a plain Call marked @Streaming, so its body is read as a
 * stream, not buffered, and the caller must read and close it.
 */
package com.valroza.doctorv3.http;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.AllUsersBean;
import com.valroza.doctorv3.bean.CommonlyUsedMedicineBeanData;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.EventListResult;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.bean.GetPageBean;
import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.doctorv3.bean.LineBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.bean.LineChartPatientBean;
import com.valroza.doctorv3.bean.MedicationBean;
import com.valroza.doctorv3.bean.MedicationPatientsBean;
import com.valroza.doctorv3.bean.MedicationRecordBean;
import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.doctorv3.bean.StautsBean;
import com.valroza.doctorv3.bean.TransplantPatientBean;
import com.valroza.doctorv3.bean.patientlist.MsgDatasBean;
import com.valroza.doctorv3.bean.patientlist.MsgSearchBean;
import com.valroza.doctorv3.bean.patientlist.UnreadNumBean;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.HttpResult;
import com.allaria.library.net.entity.base.ApiPagerResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @class_description：网络请求接口
 */
public interface HttpService {

    /**
     * 异步提交数据
     */
    @Multipart
    @POST
    Observable<HttpResult<JsonElement>> postUrlData(@Url String url, @Part("datas") RequestBody datas);

    /**
     * 异步提交数据
     */
    @POST
    Observable<HttpResult<JsonElement>> postUrlDataNew(@Url String url, @Body RequestBody datas);

    /**
     * 上传文件参数
     */
    @POST
    Observable<HttpResult<JsonElement>> uploadFileData(@Url String url, @Body RequestBody datas);

    /**
     * 异步获取数据
     */
    @GET
    Observable<HttpResult<JsonElement>> getUrlData(@Url String url);

    /**
     * 异步获取移植患者数据
     */
    @Multipart
    @POST
    Observable<HttpResult<TreeMap<String, List<TransplantPatientBean>>>> postTranListUrlData(@Url String url, @Part("datas") RequestBody params);//器官移植人

    /**
     * 搜索列表器官捐献人
     */
    @POST
    Observable<HttpResult<List<EventListNewBean>>> getSearchEventList(@Url String url, @Body RequestBody params);//器官捐献人

    /**
     * 器官捐献人
     */
    @POST
    Observable<HttpResult<List<EventListNewBean>>> getEventListNew1(@Url String url, @Body RequestBody params);//器官捐献人

    /**
     * 器官捐献人
     */
    @POST
    Observable<HttpResult<EventListResult>> getEventList(@Url String url, @Body RequestBody params);//器官捐献人

    /**
     * Sends params as the raw body to the caller-given URL and reads the reply data as a single
     * EventListNewBean.
     */
    @POST
    Observable<HttpResult<EventListNewBean>> getEventDetail(@Url String url, @Body RequestBody params);//获取器官捐献人器官捐献详情

    /**
     * Returns the same type as getEventDetail, but sends params as the multipart "datas" part
     * rather than as the body.
     */
    @Multipart
    @POST
    Observable<HttpResult<EventListNewBean>> getEventLast(@Url String url, @Part("datas") RequestBody params);//获取器官捐献人器官捐献详情

    /**
     * 完善个人资料
     */
    @Multipart
    @POST("patient/completeinfo")
    Observable<HttpResult<UserInfo>> completeinfo(@Part("datas") RequestBody params);

    /**
     * 获取全部会话列表
     */
    @POST("im/getMessageList")
    Observable<HttpResult<MsgDatasBean>> getMessageList(@Body RequestBody params);

    /**
     * 获取会话消息列表
     */
    @POST("im/getMessage")
    Observable<HttpResult<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>> getMsgContent(@Body RequestBody params);

    /**
     * Sends params as the raw body to im/getPage, resolved against the base URL, and reads the
     * reply data as a GetPageBean.
     */
    @POST("im/getPage")
    Observable<HttpResult<GetPageBean>> getPage(@Body RequestBody params);

    /**
     * 置顶列表
     */
    @POST("im/getTop")
    Observable<HttpResult<StautsBean>> getTopStatus(@Body RequestBody params);

    /**
     * 获取消息列表未读数量
     */
    @Multipart
    @POST("mcenter/countUnread")
    Observable<HttpResult<UnreadNumBean>> getMsgUnreadNum(@Part("datas") RequestBody params);

    /**
     * 发送群发消息
     */
    @POST("im/sendMany")
    Observable<HttpResult<String>> postManyMassage(@Body RequestBody params);

    /**
     * 发送消息
     */
    @POST("im/send")
    Observable<HttpResult<String>> postMassmessage(@Body RequestBody params);

    /**
     * 发送消息
     */
    @Multipart
    @POST
    Observable<HttpResult<String>> postMassmessage1(@Url String url, @Part("datas") RequestBody params);

    /**
     * 发起群聊
     */
    @POST("chat/sendGroupMessage")
    Observable<HttpResult<String>> sendGroupMessage(@Body RequestBody params);

    /**
     * 设置置顶
     */
    @POST("im/setTop")
    Observable<HttpResult<Object>> updateSetTopList(@Body RequestBody params);

    /**
     * 取消消息盒子中的置顶
     */
    @POST("chat/cancelConfig")
    Observable<HttpResult<Object>> cancleUpdateSetTopList(@Body RequestBody params);


    /**
     * 搜索
     */
    @POST("im/search")
    Observable<HttpResult<List<MsgSearchBean.SearchItemBean>>> searchMessageList(@Body RequestBody params);


    /*
     * 搜索
     */
    @Multipart
    @POST("health/user-info/serachAll")
    Observable<HttpResult<SearchBean>> searchKey(@Part("datas") RequestBody params);

    /*
     * 删除消息
     */
    @POST("im/delMessage")
    Observable<HttpResult<String>> deleteMessage(@Body RequestBody params);

    /*
     * 获取历史服用药物
     */
    @POST("statistics/getBaseInfo")
    Observable<HttpResult<CommonlyUsedMedicineBeanData>> searchMedicne(@Body RequestBody params);

    /*
     * 获取历史服用药物(检验)
     */
    @POST("statistics/getBaseInfo")
    Observable<HttpResult<MedicineTestBean>> searchMedicneTest(@Body RequestBody params);

    /**
     * The path is statistics/getPatients, plural, which is a different endpoint from
     * statistics/getPatient used by getpatient below.
     */
    @POST("statistics/getPatients")
    Observable<HttpResult<MedicationPatientsBean>> getMedicationPatients(@Body RequestBody params);

    /*
     * 用药记录
     */
    @POST("statistics/getTimeLine")
    Observable<HttpResult<ArrayList<MedicationRecordBean>>> gettimeline(@Body RequestBody params);

    /*
     * 获取用药统计
     */
    @POST("statistics/getPatient")
    Observable<HttpResult<LineChartPatientBean>> getpatient(@Body RequestBody params);

    /*
     * 获取患者详细信息
     */
    @POST("statistics/countUserItems")
    Observable<HttpResult<List<MedicationBean.ItemsBean>>> getCountuseritems(@Body RequestBody params);

    /*
     * 获取常用药物
     */
    @POST("statistics/countItems")
    Observable<HttpResult<List<LineChartOfDrugUseBean.DatasBean>>> getCountItems(@Body RequestBody params);

    /*
     * 转发列表
     */
    @POST("im/getMessageList")
    Observable<HttpResult<ForwardRelayResponse>> getRelaylist(@Body RequestBody params);

    /*
     * 清空消息列表
     */
    @POST("im/clearMessage")
    Observable<HttpResult<String>> clearMessage(@Body RequestBody params);

    /*
     * 删除消息列表
     */
    @POST("im/delMessage")
    Observable<HttpResult<String>> delMessage(@Body RequestBody params);

    /*
     * 历史处方
     */
    @POST("statistics/getPrescriptions")
    Observable<HttpResult<List<String>>> getPrescriptions(@Body RequestBody params);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * Reads the reply as a list of ForwardRelayResponse.ForwardRelayBean, the same element type
     * nested in getRelaylist's reply.
     */
    @POST("pregnancy/getUnPregnancys")
    Observable<HttpResult<List<ForwardRelayResponse.ForwardRelayBean>>> getUnPregnancys(@Body RequestBody params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("organ/uploadHlaFile")
    Observable<HttpResult<HlaBean>> uploadHlaFile(@Part MultipartBody.Part image, @Part("type") RequestBody type);

    /**
     * 上传文件
     */
    @Multipart
    @POST("organ/uploadHlaFile")
    Observable<HttpResult<HLAAntigenBean>> uploadAntibodyFile(@Part MultipartBody.Part image, @Part("type") RequestBody type);

    /**
     * 搜索基础药物
     */
    @POST("base/baseDrugs")
    Observable<HttpResult<List<AddMediniceBean>>> searchAddMedicne(@Body RequestBody params);

    /**
     * 获取肌酐值
     */
    @POST("statistics/countCreatinine")
    Observable<HttpResult<LineBean>> getCreatinineitems(@Body RequestBody params);

    /**
     * 设置已读
     */
    @POST("im/setRead")
    Observable<HttpResult<Object>> setRead(@Body RequestBody params);

    /**
     * 获取全部好友
     */
    @POST("user/getAllFriends")
    Observable<HttpResult<AllUsersBean>> getfriends(@Body RequestBody params);

    /**
     * Sends params as the raw body and reads the reply data as a String.
     */
    @POST("user/deleRelation")
    Observable<HttpResult<String>> deleRelation(@Body RequestBody params);


}
