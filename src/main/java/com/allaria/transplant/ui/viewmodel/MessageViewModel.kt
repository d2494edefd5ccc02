package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.MessageRepository
import com.allaria.transplant.data.response.ChatBaseResponse
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.data.response.UserFriendsResponse

/**
 * Holds one LiveData per chat request so each screen can observe only the result it needs. Each
 * holds its last value, so an observer that subscribes later gets the previous result straight
 * away.
 */
class MessageViewModel : BaseViewModel() {

    // 聊天列表
    var chatListData = MutableLiveData<ChatBaseResponse>()

    // 聊天信息列表
    var chatDetailsListData = MutableLiveData<List<ChatListResponse>>()

    // 聊天置顶
    var chatConfigData = MutableLiveData<String>()

    // 取消聊天置顶
    var chatCancelConfigData = MutableLiveData<String>()

    // 发起聊天
    var chatAddData = MutableLiveData<String>()

    // 清空聊天记录
    var chatClearAllData = MutableLiveData<String>()

    // 删除聊天信息
    var chatDelData = MutableLiveData<String>()

    // 消息撤回
    var chatCancelData = MutableLiveData<String>()

    // 搜索聊天信息
    var chatSearchData = MutableLiveData<List<ChatListResponse>>()

    // 消息转发
    var chatForwardData = MutableLiveData<String>()

    // 搜索聊天记录
    var chatSearchRecord = MutableLiveData<List<ChatListResponse>>()

    // 聊天联系人
    var userFriendsData = MutableLiveData<MutableList<UserFriendsResponse>>()

    /*
    * 获取聊天列表
    * @params userId 用户id
    */
    fun getChatList(userId: String) {
        // The result is written with value, not postValue. LiveData only accepts value on the main
        // thread, so onRequest must resume there after await.
        rxHttpRequest {
            onRequest = {
                chatListData.value = MessageRepository.getChatList(userId).await()
            }
            // This is the only request here that uses loadingType 0; every other request uses 1.
            // Keep it distinct if the list load needs its own loading style.
            loadingType = 0
            loadingMessage = "获取聊天列表中..."
            // The requestCode names the endpoint this request belongs to, so a handler that reacts
            // to a given code sees this call under that name.
            requestCode = "chat/selectParticipants"
        }
    }

    /*
    * 获取聊天信息列表
    * @params myId 用户id
    * @params otherId 其他用户id
    */
    fun getChatDetailsList(myId: String, otherId: String) {
        // A new call replaces the whole list in chatDetailsListData; messages are not merged with
        // the ones already shown.
        rxHttpRequest {
            onRequest = {
                chatDetailsListData.value = MessageRepository.getChatDetailsList(myId, otherId).await()
            }
            loadingMessage = "获取聊天详情中..."
            loadingType = 1
            requestCode = "chat/selectMessages"
        }
    }

    /*
    * 置顶聊天
    * @params myId 用户id
    * @params otherId 其他用户id
    */
    fun getChatConfig(myId: String, otherId: String) {
        rxHttpRequest {
            onRequest = {
                chatConfigData.value = MessageRepository.getChatConfig(myId, otherId).await()
            }
            loadingMessage = "设置置顶聊天中..."
            loadingType = 1
            requestCode = "chat/config"
        }
    }

    /*
    * 取消置顶聊天
    * @params myId 用户id
    * @params otherId 其他用户id
    */
    fun getChatCancelConfig(myId: String, otherId: String) {
        rxHttpRequest {
            onRequest = {
                chatCancelConfigData.value = MessageRepository.getChatCancelConfig(myId, otherId).await()
            }
            loadingMessage = "取消置顶聊天中..."
            loadingType = 1
            requestCode = "chat/cancelConfig"
        }
    }

    /*
    * 发起聊天
    * @params fromId 用户id
    * @params toId 其他用户id
    * @params orderId 订单id
    * @params content 消息内容
    * @params contentUrl 消息内容地址
    * @params contentType 消息类型
    */
    fun getChatAdd(
        fromId: String,
        toId: String,
        orderId: String = "",
        content: String = "",
        contentUrl: String = "",
        contentType: String
    ) {
        // orderId, content and contentUrl default to empty strings, so a caller only has to pass
        // the parts that fit the contentType being sent.
        rxHttpRequest {
            onRequest = {
                chatAddData.value = MessageRepository.getChatAdd(fromId, toId, orderId, content, contentUrl, contentType).await()
            }
            // No loadingMessage is set here, so this request shows its loading state without the
            // text the other requests give.
            loadingType = 1
            requestCode = "chat/cancelConfig"
        }
    }

    /*
    * 清空聊天记录
    * @params myId 用户id
    * @params otherId 其他用户id
    */
    fun getChatClearAll(myId: String, otherId: String) {
        rxHttpRequest {
            onRequest = {
                chatClearAllData.value = MessageRepository.getChatClearAll(myId, otherId).await()
            }
            loadingMessage = "清空聊天中..."
            loadingType = 1
            requestCode = "chat/clearAll"
        }
    }

    /*
    * 删除消息
    * @params myId 用户id
    * @params messageId 消息id
    */
    fun getChatDel(myId: String, messageId: String) {
        // The repository result is written to chatDelData, so an observer of that LiveData
        // fires after a single message is deleted.
        rxHttpRequest {
            onRequest = {
                chatDelData.value = MessageRepository.getChatDel(myId, messageId).await()
            }
            loadingMessage = "删除消息中..."
            loadingType = 1
            requestCode = "chat/del"
        }
    }

    /*
   * 撤回消息
   * @params myId 用户id
   * @params messageId 消息id
    */
    fun getChatCancel(myId: String, messageId: String) {
        rxHttpRequest {
            onRequest = {
                chatCancelData.value = MessageRepository.getChatCancel(myId, messageId).await()
            }
            loadingMessage = "撤回消息中..."
            loadingType = 1
            requestCode = "chat/cancel"
        }
    }

    /*
   * 搜索消息
   * @params myId 用户id
   * @params search 搜索信息
    */
    fun getChatSearch(myId: String, search: String) {
        rxHttpRequest {
            onRequest = {
                chatSearchData.value = MessageRepository.getChatSearch(myId, search).await()
            }
            loadingMessage = "搜索消息中..."
            loadingType = 1
            requestCode = "chat/search"
        }
    }

    /*
   * 转发聊天
   * @params myId 用户id
   * @params messageId 消息id
   * @params otherIdList 接收用户id列表
    */
    fun getChatForward(myId: String, messageId: String, otherIdList: List<String>) {
        // The same messageId is sent to every id in otherIdList in a single request, and one
        // result string comes back for all of them.
        rxHttpRequest {
            onRequest = {
                chatForwardData.value = MessageRepository.getChatForward(myId, messageId, otherIdList).await()
            }
            loadingMessage = "转发聊天中..."
            loadingType = 1
            requestCode = "chat/forward"
        }
    }

    /*
   * 查询聊天记录
   * @params myId 用户id
   * @params otherId 其他用户id
   * @params search 搜索信息
    */
    fun getChatSearchRecord(myId: String, otherId: String, search: String) {
        rxHttpRequest {
            onRequest = {
                chatSearchRecord.value = MessageRepository.getChatSearchRecord(myId, otherId, search).await()
            }
            loadingMessage = "查询聊天记录中..."
            loadingType = 1
            requestCode = "chat/searchRecord"
        }
    }

    /*
    * 获取聊天联系人
    * @params myId 用户id
    */
    fun getUserFriends(myId: String) {
        // Like getChatAdd, this request sets no loadingMessage.
        rxHttpRequest {
            onRequest = {
                userFriendsData.value = MessageRepository.getUserFriends(myId).await()
            }
            loadingType = 1
            requestCode = "user/getFriends"
        }
    }

}
