/*
 * Builds the chat and friend-list network requests. Each function returns an RxHttp IAwait for one
 * POST with a JSON body, and callers await it to get the parsed result. The parsed type is set by
 * an anonymous ResponseParser subclass, and an anonymous subclass keeps its full generic
 * supertype, such as List<ChatListResponse>. The chat list comes back as a ChatBaseResponse.
 * Message details and both searches come back as lists of ChatListResponse. Every other chat call
 * comes back as a plain String. The object holds no state, so its calls can be made in any order.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.ChatBaseResponse
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.data.response.UserFriendsResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * The chat endpoints key both parties as myId and otherId, but getChatAdd keys them as fromId and
 * toId. When getChatAdd is called without orderId or contentUrl, those keys are still added to the
 * body, each holding an empty string. getChatForward adds otherIdList as a single list value under
 * one key, not one key per id. getUserFriends is the only call outside chat/. It sends the id as
 * user_id, adds fixed user_type and type values of "1", and returns a MutableList so callers can
 * change the list in place.
 */
object MessageRepository {

    /**
     * 聊天首页
     */
    fun getChatList(
            userId: String
    ): IAwait<ChatBaseResponse> =
        RxHttp.postJson("chat/selectParticipants")
            .add("myId", userId)
            .toParser(object : ResponseParser<ChatBaseResponse>() {})

    /**
     * 聊天详情
     * */
    fun getChatDetailsList(
            myId: String,
            otherId: String
    ): IAwait<List<ChatListResponse>> =
        RxHttp.postJson("chat/selectMessages")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})

    /**
     * 聊天配置
     * */
    fun getChatConfig(
            myId: String,
            otherId: String
    ): IAwait<String> =
        RxHttp.postJson("chat/config")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})


    /**
     * 聊天取消配置
     * */
    fun getChatCancelConfig(
            myId: String,
            otherId: String
    ): IAwait<String> =
        RxHttp.postJson("chat/cancelConfig")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})


    /**
     * 聊天新增
     * */
    fun getChatAdd(
            fromId: String,
            toId: String,
            orderId: String = "",
            content: String,
            contentUrl: String = "",
            contentType: String
    ): IAwait<String> =
        RxHttp.postJson("chat/add")
            .add("fromId", fromId)
            .add("toId", toId)
            .add("orderId", orderId)
            .add("content", content)
            .add("contentUrl", contentUrl)
            .add("contentType", contentType)
            .toParser(object : ResponseParser<String>() {})


    /**
     * 聊天清空
     * */
    fun getChatClearAll(
            myId: String,
            otherId: String
    ): IAwait<String> =
        RxHttp.postJson("chat/clearAll")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})

    /**
     * 聊天删除
     * */
    fun getChatDel(
            myId: String,
            messageId: String
    ): IAwait<String> =
        RxHttp.postJson("chat/del")
            .add("myId", myId)
            .add("messageId", messageId)
            .toParser(object : ResponseParser<String>() {})

    /**
     * 聊天取消
     * */
    fun getChatCancel(
            myId: String,
            messageId: String
    ): IAwait<String> =
        RxHttp.postJson("chat/cancel")
            .add("myId", myId)
            .add("messageId", messageId)
            .toParser(object : ResponseParser<String>() {})

    /**
     * 搜索联系人
     * */
    fun getChatSearch(
            myId: String,
            search: String
    ): IAwait<List<ChatListResponse>> =
        RxHttp.postJson("chat/search")
            .add("myId", myId)
            .add("search", search)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})

    /**
     * 转发
     * */
    fun getChatForward(
            myId: String,
            messageId: String,
            otherIdList: List<String>
    ): IAwait<String> =
        RxHttp.postJson("chat/forward")
            .add("myId", myId)
            .add("messageId", messageId)
            .add("otherIdList", otherIdList)
            .toParser(object : ResponseParser<String>() {})


    /**
     * 聊天记录搜索
     * */
    fun getChatSearchRecord(
            myId: String,
            otherId: String,
            search: String
    ): IAwait<List<ChatListResponse>> =
        RxHttp.postJson("chat/searchRecord")
            .add("myId", myId)
            .add("otherId", otherId)
            .add("search", search)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})



    /**
     * 好友列表
     * */
    fun getUserFriends(
            myId: String
    ): IAwait<MutableList<UserFriendsResponse>> =
        RxHttp.postJson("user/getFriends")
            .add("user_id", myId)
            .add("user_type", "1")
            .add("type", "1")
            .toParser(object : ResponseParser<MutableList<UserFriendsResponse>>() {})

}
