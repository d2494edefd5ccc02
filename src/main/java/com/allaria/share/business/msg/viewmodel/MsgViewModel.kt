package com.allaria.share.business.msg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.R
import com.allaria.share.bean.MsgArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.MsgFollowBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.MsgQABean
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.bean.MsgType
import com.allaria.share.http.ShareRespon

/**
 *@Description 消息列表ViewModel
 */
class MsgViewModel : BaseViewModel() {

    var recentIndex = 1 //最新
    var likeIndex = 1 //点赞
    var commentIndex = 1 //评论
    var followIndex = 1 //关注
    var qaIndex = 1 //问答
    var articleIndex = 1 //文章

    var recentMsgData: MutableLiveData<ApiPagerResponse<MsgRecentBean>> = MutableLiveData() //消息数据
    var likesMsgData: MutableLiveData<ApiPagerResponse<MsgLikesBean>> = MutableLiveData() //消息数据
    var commentMsgData = MutableLiveData<ApiPagerResponse<MsgCommentBean>>() //消息数据
    var followMsgData = MutableLiveData<ApiPagerResponse<MsgFollowBean>>() //消息数据
    var qaMsgData = MutableLiveData<ApiPagerResponse<MsgQABean>>() //消息数据
    var articleMsgData = MutableLiveData<ApiPagerResponse<MsgArticleBean>>() //消息数据
    var clearData = MutableLiveData<ApiResponse<String>>() //全部已读
    var countData = MutableLiveData<MsgCount>() //消息数
    var msgTypeData = MutableLiveData<List<MsgType>>()//消息分类

    /**
     * 最新消息
     */
    fun getRecentMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            recentIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                recentMsgData.value = ShareRespon.getMsgRecent(recentIndex).await()
                recentIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/recentNews"
            refreshRequest = isRefresh
        }
    }

    /**
     * 点赞消息
     */
    fun getLikesMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            likeIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                likesMsgData.value = ShareRespon.getMsgLikes(likeIndex).await()
                likeIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/likes"
            refreshRequest = isRefresh
        }
    }

    /**
     * 评论消息
     */
    fun getCommentMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            commentIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                commentMsgData.value = ShareRespon.getMsgCommen(commentIndex).await()
                commentIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/comment"
            refreshRequest = isRefresh
        }
    }

    /**
     * 关注消息
     */
    fun getFollowMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            followIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                followMsgData.value = ShareRespon.getMsgFollow(followIndex).await()
                followIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/follow"
            refreshRequest = isRefresh
        }
    }

    /**
     * 提问相关消息
     */
    fun getQAMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            qaIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                qaMsgData.value = ShareRespon.getMsgQA(qaIndex).await()
                qaIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/question"
            refreshRequest = isRefresh
        }
    }

    /**
     * 文章相关消息
     */
    fun getArticleMsgs(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            articleIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                articleMsgData.value = ShareRespon.getMsgArticle(articleIndex).await()
                articleIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/messageCenter/article"
            refreshRequest = isRefresh
        }
    }

    /**
     * 获取消息数
     */
    fun getMsgCount() {
        rxHttpRequest {
            onRequest = {
                countData.value = ShareRespon.getMsgCount().await()
            }
            requestCode = "/messageCenter/messageCount"
        }
    }


    /**
     * 将消息数转实体类
     */
    fun getMsgType(msgCount: MsgCount) {
        val list = ArrayList<MsgType>()
        list.add(MsgType(1, "点赞", R.drawable.share_xxzx_icon_dz, msgCount.likes_num))
        list.add(MsgType(2, "评论", R.drawable.share_xxzx_icon_pl, msgCount.comment_num))
        list.add(MsgType(3, "关注", R.drawable.share_xxzx_icon_gz, msgCount.follow_num))
        list.add(MsgType(4, "问答", R.drawable.share_xxzx_icon_wd, msgCount.answer_num))
        list.add(MsgType(5, "文章", R.drawable.share_fb_icon_fbkca, msgCount.article_num))
        msgTypeData.postValue(list)
    }


    /**
     * 全部已读
     */
    fun clearMsgUnRead(type: Int) {
        rxHttpRequest {
            onRequest = {
                clearData.value = ShareRespon.clearUnReadMsg(type).await()
            }
            loadingType = 1
            requestCode = "/messageCenter/readAll"
        }
    }

}
