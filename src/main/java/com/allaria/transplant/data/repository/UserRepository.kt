/*
 * Builds the app's user-account HTTP requests and returns them ready to await. They cover login,
 * SMS verification, profile and identity checks, wallet and bill queries, paged personal lists,
 * notification and relay settings, bank card and account termination. Each method creates an
 * RxHttp JSON POST (one is a GET), adds its fields and returns an IAwait. An anonymous
 * ResponseParser subclass fixes the result type, so the caller receives an already parsed object.
 * The object keeps no state of its own, and several methods read the signed-in user's id or cached
 * phone from UserController, so those depend on a session being present when they are built.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.common.Const
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.core.user.VerifiedBean
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.data.ThirdLoginInfo
import com.allaria.transplant.data.response.AutoSendBean
import com.allaria.transplant.data.response.BalanceInfo
import com.allaria.transplant.data.response.BillInfo
import com.allaria.transplant.data.response.CancleAccountInfo
import com.allaria.transplant.data.response.CommentBaseInfo
import com.allaria.transplant.data.response.FollowFriendsInfo
import com.allaria.transplant.data.response.HealthFeeInfo
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.data.response.InviteInfo
import com.allaria.transplant.data.response.NotifyKeyInfo
import com.allaria.transplant.data.response.UserBankBean
import com.allaria.transplant.data.response.Vipinfo
import com.allaria.transplant.util.CoordinateUtil
import com.allaria.transplant.util.LatLng
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Singleton with no fields, so its methods share nothing except reads of UserController and can be
 * called in any order.
 */
object UserRepository {
    /**
     * 一键登录
     */
    fun login_one(clicklogin_token: String, clicklogin_accessToken: String): IAwait<UserInfo> {
        // All three login methods post to user/login and differ only by login_type and the
        // credential they carry. Here the two one-click tokens go with an empty phone, and
        // user_type is "2" as in the other two. The `object : ResponseParser<UserInfo>() {}`
        // subclass keeps UserInfo as a runtime type argument, so the parser can deserialize into
        // it.
        return RxHttp.postJson("user/login")
            .add("login_type", Const.LOGIN.LOGIN_TYPE.ONE_KEY.value)
            .add("clicklogin_token", clicklogin_token)
            .add("phone", "")
            .add("clicklogin_accessToken", clicklogin_accessToken)
            .add("user_type", "2")
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 手机号登录
     */
    fun login_sms(phone: String, verify_code: String): IAwait<UserInfo> {
        // verify_code is the SMS code the user received. sendSms is the method here that requests
        // such a code for a phone number.
        return RxHttp.postJson("user/login")
            .add("login_type", Const.LOGIN.LOGIN_TYPE.SMS.value)
            .add("phone", if (phone.isEmpty()) "" else phone)
            .add("verify_code", verify_code)
            .add("user_type", "2")
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 三方登录
     */
    fun login_third(open_id: String): IAwait<UserInfo> {
        // Sends only open_id with an empty phone. login_third_bind is the call that links an
        // open_id to a phone.
        return RxHttp.postJson("user/login")
            .add("login_type", Const.LOGIN.LOGIN_TYPE.THREE.value)
            .add("open_id", open_id)
            .add("phone", "")
            .add("user_type", "2")
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 三方登录绑定手机号
     */
    fun login_third_bind(
        open_id: String,
        u_id: String,
        third_type: String,
        phone: String,
        verify_code: String,
        third_nick: String,
        third_icon: String,
    ): IAwait<UserInfo> {
        // Sends status from Const.LOGIN.LOGIN_BIND.BIND and regist fixed at 0. It also sends the
        // third-party identity (open_id, third_type, u_id, nick, icon) and the phone with its
        // verify_code, and parses the reply as UserInfo.
        return RxHttp.postJson("user/thirdbind")
            .add("status", Const.LOGIN.LOGIN_BIND.BIND.value)
            .add("open_id", open_id)
            .add("third_type", third_type)
            .add("u_id", u_id)
            .add("verify_code", verify_code)
            .add("third_nick", third_nick)
            .add("third_icon", third_icon)
            .add("phone", phone)
            .add("regist", 0)
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 登录发送验证码
     */
    fun sendSms(phone: String): IAwait<String> {
        // Only the phone is sent, and the reply is parsed as a plain String.
        return RxHttp.postJson("user/sendSms")
            .add("phone", phone)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 手机号验证登录
     */
    fun verifySms(code: String): IAwait<String> {
        // user_type is "1" here, while the login calls send "2". user_id and phone come from
        // UserController instead of parameters. Because of the safe calls, a missing controller or
        // cached login result leaves those values null instead of throwing.
        return RxHttp.postJson("user/verifySms")
            .add("verify_code", code)
            .add("user_id", UserController.instance?.user_id())
            .add("user_type", "1")
            .add("phone", UserController.instance?.loginResultCache?.phone)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 调研问卷列表
     */
    fun getList(pageIndex: Int): IAwait<ApiPagerResponse<String>> {
        // This is the only GET request. pageIndex goes both to RxHttp.get as a url argument and as
        // the page_num parameter, and no page_size is sent.
        return RxHttp.get("questionnaire/getUserQues", pageIndex)
            .add("page_num", pageIndex)
            .toParser(object : ResponseParser<ApiPagerResponse<String>>() {})
    }

    /**
     * 医师详情
     */
    fun getUserDetail(ask_user: String): IAwait<UserInfo> {
        // Looks up another user, with ask_user as the target and ask_user_type "2", and also sends
        // the caller's own user_id. getUserInfo uses the same path for the signed-in user.
        return RxHttp.postJson("user/user")
            .add("user_id", UserController.instance?.user_id())
            .add("ask_user_type", "2")
            .add("ask_user", ask_user)
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 编辑用户信息
     */
    fun editUserDetail(map: Map<String, String>): IAwait<Any> {
        // user_id is added first, and the map's entries are then added unchanged after it.
        return RxHttp.postJson("user/edit")
            .add("user_id", UserController.instance?.user_id())
            .addAll(map)
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 第三方信息
     */
    fun userThirdInfo(): IAwait<List<ThirdLoginInfo>> {
        // Scoped to the signed-in user's id, with user_type "2".
        return RxHttp.postJson("user/userThirdInfo")
            .add("user_id", UserController.instance?.user_id())
            .add("user_type", "2")
            .toParser(object : ResponseParser<List<ThirdLoginInfo>>() {})
    }

    /**
     * 编辑手机号
     */
    fun editPhone(phone: String, verify_code: String): IAwait<String> {
        return RxHttp.postJson("user/editPhone")
            .add("user_id", UserController.instance?.user_id())
            .add("user_type", "2")
            .add("phone", phone)
            .add("verify_code", verify_code)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 重新实名认证
     */
    fun verifyIdCard(
        real_name: String,
        sex: String,
        birthday: String,
        id_card: String,
        idcard_portrait_url: String,
        idcard_back_url: String,
    ): IAwait<String> {
        // Posts to the same path as doctor_verified, but with fixed named fields plus the
        // signed-in user_id. Every value passes through as the caller formatted it.
        return RxHttp.postJson("user/verifyDoctor")
            .add("user_id", UserController.instance?.user_id())
            .add("real_name", real_name)
            .add("birthday", birthday)
            .add("id_card", id_card)
            .add("sex", sex)
            .add("idcard_portrait_url", idcard_portrait_url)
            .add("idcard_back_url", idcard_back_url)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): IAwait<UserInfo> {
        // The !! throws NullPointerException when UserController.instance is null, unlike the ?.
        // used elsewhere. ask_user_type is "1" here, versus "2" in getUserDetail.
        return RxHttp.postJson("user/user")
            .add("ask_user_type", "1")
            .add("ask_user", UserController.instance!!.user_id())
            .toParser(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 医师认证
     */
    fun doctor_verified(map: Map<String, Any>): IAwait<String> {
        // No user_id is added here, so only what the map holds is sent.
        return RxHttp.postJson("user/verifyDoctor")
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 医师认证信息
     */
    fun doctor_verified_info(): IAwait<VerifiedBean> {
        // Sends no fields, and its reply type VerifiedBean is the same one get_verified_status
        // returns.
        return RxHttp.postJson("user/getVerifyInfo")
            .toParser(object : ResponseParser<VerifiedBean>() {})
    }

    /**
     * 第三方实名认证
     */
    fun get_verified_status(map: Map<String, Any>): IAwait<VerifiedBean> {
        return RxHttp.postJson("user/realVerify")
            .addAll(map)
            .toParser(object : ResponseParser<VerifiedBean>() {})
    }

    /**
     * 健康钱包、金额
     */
    fun getHealthMoney(type: String): IAwait<BalanceInfo> {
        // type is passed through unchanged, and the reply is parsed as BalanceInfo.
        return RxHttp.postJson("order/getUserFee")
            .add("type", type)
            .toParser(object : ResponseParser<BalanceInfo>() {})
    }

    /**
     * 获取月收支
     */
    fun getHealthMoneyBill(
        pageIndex: Int,
        type: String,
        date: String,
    ): IAwait<ApiPagerResponse<BillInfo>> {
        // Paged with a fixed page_size of 10. For example, pageIndex 3 sends page_num=3 and
        // page_size=10. The date string is sent as given, so its format is set by the caller.
        return RxHttp.postJson("order/bills")
            .add("type", type)
            .add("date", date)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<BillInfo>>() {})
    }

    /**
     * 获取会员费列表
     */
    fun getMemberBill(pageIndex: Int, type: String, date: String): IAwait<Vipinfo> {
        // Sends page_num and page_size 10 like the paged lists, but parses the reply as Vipinfo
        // instead of ApiPagerResponse.
        return RxHttp.postJson("order/vipBills")
            .add("date", date)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<Vipinfo>() {})
    }

    /**
     * 获取健康币价格
     */
    fun getHealthChargeMoney(): IAwait<HealthFeeInfo> {
        return RxHttp.postJson("order/healthIndex")
            .toParser(object : ResponseParser<HealthFeeInfo>() {})
    }

    /**
     * 健康币订单id
     */
    fun healthChargeMoney(price_id: String): IAwait<String> {
        // The price_id presumably comes from the getHealthChargeMoney reply, and the created
        // order's reply is parsed as a String.
        return RxHttp.postJson("order/addHealth")
            .add("price_id", price_id)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 用户評價
     */
    fun getCommentList(pageIndex: Int, str: String): IAwait<CommentBaseInfo> {
        // doctor_id is the signed-in user's own id, so the comments listed belong to the current
        // user. str is sent unchanged.
        return RxHttp.postJson("user/getAppraise")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .add("doctor_id", UserController.instance?.user_id())
            .add("str", str)
            .toParser(object : ResponseParser<CommentBaseInfo>() {})
    }

    /**
     * 我的直播购买
     */
    fun getBoughtLesson(pageIndex: Int): IAwait<ApiPagerResponse<CourseBean>> {
        // This and the following list methods share one paging pattern: the caller's page_num, a
        // fixed page_size of 10, and an ApiPagerResponse of the named bean.
        return RxHttp.postJson("doctorlesson/getBoughtLesson")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<CourseBean>>() {})
    }

    /**
     * 查找朋友关注
     */
    fun getMyFollow(pageIndex: Int): IAwait<ApiPagerResponse<FollowFriendsInfo>> {
        return RxHttp.postJson("fontpage/myFollow")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<FollowFriendsInfo>>() {})
    }

    /**
     * 我的文章
     */
    fun getMyArticle(pageIndex: Int): IAwait<ApiPagerResponse<ArticleBean>> {
        return RxHttp.postJson("article/myCollcetion")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<ArticleBean>>() {})
    }

    /**
     * 我的直播
     */
    fun getMyCourse(pageIndex: Int): IAwait<ApiPagerResponse<CourseBean>> {
        return RxHttp.postJson("doctorlesson/getCollLesson")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<CourseBean>>() {})
    }

    /**
     * 我的提醒
     */
    fun getHomeHintList(pageIndex: Int): IAwait<ApiPagerResponse<HintListBean>> {
        return RxHttp.postJson("notice/getNotice")
            .add("page_size", 10)
            .add("page_num", pageIndex)
            .toParser(object : ResponseParser<ApiPagerResponse<HintListBean>>() {})
    }

    /**
     * 查看邀请页面详情
     */

    fun getInvitedData(): IAwait<InviteInfo> {
        // Sends no fields and relies on whatever session the HTTP layer carries.
        return RxHttp.postJson("user/invitations")
            .toParser(object : ResponseParser<InviteInfo>() {})
    }

    /**
     * 设置勿扰模式
     */
    fun noNotifySetting(type: String): IAwait<Any> {
        // The type argument is sent as undisturbed_mode. getUseNotifyDetail is the call that reads
        // settings back from sign/getSetting.
        return RxHttp.postJson("sign/setting")
            .add("undisturbed_mode", type)
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 自动转发列表
     */
    fun getAutoSendList(): IAwait<List<AutoSendBean>> {
        // The relay list is filtered by the signed-in user's id.
        return RxHttp.postJson("seting/relayList")
            .add("user_id", UserController.instance?.user_id())
            .toParser(object : ResponseParser<List<AutoSendBean>>() {})
    }

    /**
     * 自动转发删除
     */
    fun delAutoSendList(str: String): IAwait<Any> {
        // ids is a single string, so how several ids are joined is up to the caller.
        return RxHttp.postJson("seting/delRelay")
            .add("ids", str)
            .toParser(object : ResponseParser<Any>() {})
    }


    /**
     * 自动转发编辑
     */
    fun editAutoSendList(map: Map<String, String>): IAwait<Any> {
        // Like editBankCard, this sends only the map's entries, with no user_id added.
        return RxHttp.postJson("seting/editRelay")
            .addAll(map)
            .toParser(object : ResponseParser<Any>() {})
    }


    /**
     * 编辑银行卡
     */
    fun editBankCard(map: Map<String, String>): IAwait<Any> {
        return RxHttp.postJson("seting/editCard")
            .addAll(map)
            .toParser(object : ResponseParser<Any>() {})
    }


    /**
     * 获取银行卡
     */
    fun getBankCard(str: String): IAwait<UserBankBean> {
        // The user id is taken from the caller here, not read from UserController.
        return RxHttp.postJson("seting/getCard")
            .add("user_id", str)
            .toParser(object : ResponseParser<UserBankBean>() {})
    }


    /**
     * 通知设置
     */
    fun getUseNotifyDetail(): IAwait<NotifyKeyInfo> {
        return RxHttp.postJson("sign/getSetting")
            .toParser(object : ResponseParser<NotifyKeyInfo>() {})
    }


    /**
     * 注销账号
     */
    fun cancleAccount(verify_code: String): IAwait<String> {
        // Requests termination with an SMS verify_code. cancleAccountStatus reads the resulting
        // state.
        return RxHttp.postJson("user/postTermination")
            .add("verify_code", verify_code)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 注销账号 状态
     */
    fun cancleAccountStatus(): IAwait<CancleAccountInfo> {
        return RxHttp.postJson("user/getTermination")
            .toParser(object : ResponseParser<CancleAccountInfo>() {})
    }

    /**
     * 主页推荐附近药店
     */
    fun getHomeGuideList(
        pageIndex: Int,
        latitude: Double,
        longitude: Double,
    ): IAwait<ApiPagerResponse<HintListBean>> {
        // The raw arguments go through CoordinateUtil.transformFromWGSToGCJ, and only the returned
        // pair is sent. Callers should therefore pass untransformed coordinates, or the conversion
        // is applied twice.
        val latLng = CoordinateUtil.transformFromWGSToGCJ(LatLng(latitude, longitude))
        // Paged like the list methods, with page_size 10, and the reply is parsed as
        // ApiPagerResponse of HintListBean.
        return RxHttp.postJson("base/drugStore")
            .add("latitude", latLng.latitude)
            .add("longitude", latLng.longitude)
            .add("page_size", 10)
            .add("page_num", pageIndex)
            .toParser(object : ResponseParser<ApiPagerResponse<HintListBean>>() {})
    }


}
