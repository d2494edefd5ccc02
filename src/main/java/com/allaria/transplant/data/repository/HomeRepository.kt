package com.allaria.transplant.data.repository

import com.valroza.doctorv3.bean.BaseVersionBean
import com.valroza.doctorv3.bean.DefaultTableDataNetBean
import com.valroza.doctorv3.bean.UpdateVersionBean
import com.valroza.doctorv3.bean.patientlist.UnreadNumBean
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.parser.ResponseParser
import com.allaria.share.bean.LiveInfo
import com.allaria.share.common.USER_CURRENT
import com.allaria.transplant.data.response.HomeAchievementResponse
import com.allaria.transplant.data.response.HomeBanner
import com.allaria.transplant.data.response.HomeNoticenfo
import com.allaria.transplant.data.response.MsgEntity
import com.allaria.transplant.data.response.MyQADataResponse
import com.allaria.transplant.data.response.NewHomeBean

import java.util.ArrayList

import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object HomeRepository {
    // 推送消息列表
    fun getMsgList(pageNum: Int): IAwait<MsgEntity> {
        // Page size is fixed at 10; pageNum is sent unchanged, so callers choose whether paging
        // starts at 0 or 1.
        return RxHttp.postJson("doctornotice/list")
            .add("page_num", pageNum)
            .add("page_size", 10)
            .toParser(object : ResponseParser<MsgEntity>() {})
    }

    // 用户信息
    fun getUserInfo(user_id: String): IAwait<UserInfo> {
        // The visitor id is read from the cached login result and falls back to an empty string
        // when there is no cached id, so the request is still sent when nobody is logged in.
        return RxHttp.postJson("fontpage/userInfo")
            .add("user_id", user_id)
            .add("visitor_id", if (UserController.getInstance()?.loginResultCache?.id != null) UserController.getInstance()!!.loginResultCache!!.id else "")
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    // 用户信息
    fun getUserInfo2(): IAwait<UserInfo> {
        // Same empty-string fallback as getUserInfo, with the requester type fixed to
        // USER_CURRENT.
        return RxHttp.postJson("/user/user")
            .add("ask_user_type", USER_CURRENT)
            .add("ask_user",  if (UserController.getInstance()?.loginResultCache?.id != null) UserController.getInstance()!!.loginResultCache!!.id else "")
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    // 获取头条
    fun getHeadNews(): IAwait<NewHomeBean> {
        return RxHttp.postJson("fontpage/headlines")
            .toParser(object : ResponseParser<NewHomeBean>() {})
    }

    // 首页Banner
    fun getHomeBanner(): IAwait<HomeBanner> {
        return RxHttp.postJson("questionnaire/doctorBanner")
            .toParser(object : ResponseParser<HomeBanner>() {})
    }

    // 首页成就
    fun getAcheivement(): IAwait<HomeAchievementResponse> {
        return RxHttp.postJson("fontpage/achievement")
            .toParser(object : ResponseParser<HomeAchievementResponse>() {})
    }


    // 未读数量
    fun getUnreadNum(): IAwait<HomeNoticenfo> {
        return RxHttp.postJson("notice/getNewNum")
            .toParser(object : ResponseParser<HomeNoticenfo>() {})
    }

    // 上次搜索状态
    fun getLastSearchKeyStatus(): IAwait<String> {
        return RxHttp.postJson("seting/getConsultantSetting")
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 设置搜索状态
     */
    fun setSearchStatus(status: String):IAwait<Any>{
        // status is sent unchanged as health_consultant.
        return RxHttp.postJson("sign/setting")
            .add( "health_consultant",status )
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 首页问卷
     */
    fun getHomeQAList(emp: String):IAwait<MyQADataResponse>{
        // Always requests the first page of ten with an empty search; callers cannot page or
        // filter through this method.
        return RxHttp.postJson("questionnaire/doctorQuestionnaire")
            .add( "search_content","")
            .add( "page_num",1)
            .add( "type","0")
            .add( "page_size",10)
            .add("emp",0)
            .toParser(object : ResponseParser<MyQADataResponse>() {})
    }

    /**
     * App 版本
     */
    fun getAppVersion():IAwait<UpdateVersionBean>{
        // type is always 1 here.
        return RxHttp.postJson("version/appVersion")
            .add( "type",1)
            .toParser(object : ResponseParser<UpdateVersionBean>() {})
    }

    /**
     * 首页直播间
     */
    fun getHomeLive():IAwait<ArrayList<LiveInfo>>{
        // The anonymous ResponseParser subclass keeps the full generic type ArrayList<LiveInfo> at
        // runtime, which erasure would otherwise drop before the response is parsed. Every parser
        // in this object relies on the same pattern.
        return RxHttp.postJson("room/pushRoom")
            .toParser(object : ResponseParser<ArrayList<LiveInfo>>() {})
    }


     // IM 未读数
     fun get_un_readnum():IAwait<UnreadNumBean>{
         return  RxHttp.postJson("im/countUnread")
             .toParser(object : ResponseParser<UnreadNumBean>() {})
     }

    // 基础数据版本
    fun getBaseVersion():IAwait<List<BaseVersionBean>>{
        return  RxHttp.postJson("version/getBaseVersion")
            .toParser(object : ResponseParser<List<BaseVersionBean>>() {})
    }

    // 按名称获取基础数据
    fun getBaseData( names: String):IAwait<DefaultTableDataNetBean>{
        // names is sent as one string, so callers must join several table names themselves.
        return  RxHttp.postJson("version/updateDatas")
            .add("names",names)
            .toParser(object : ResponseParser<DefaultTableDataNetBean>() {})
    }
}
