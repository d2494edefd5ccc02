/*
 * Holds the state behind a question-detail screen: each public method runs one request through
 * rxHttpRequest and writes the awaited result into its own LiveData for observers to read. Replies
 * are paged, with pageIndex starting at 1, reset by a refresh and advanced after each loaded page,
 * so plain calls to getReplyList fetch successive pages.
 */
package com.allaria.share.business.qa

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.http.ShareRespon

class QaInfoViewModel : BaseViewModel() {

    //分页
    var pageIndex = 1
    val likeData = MutableLiveData<ApiResponse<String>>()
    val replyData = MutableLiveData<ApiPagerResponse<QAReplyBean>>()
    val replyResultData = MutableLiveData<ApiResponse<String>>()
    var qaDetailData = MutableLiveData<QABean>()

    fun likeReply(replyId: String) {
        rxHttpRequest {
            onRequest = { likeData.value = ShareRespon.like(replyId, 2).await() }
            requestCode = "/share/likes"
        }
    }

    /**
     * Example: a refresh sets pageIndex to 1, loads page 1 and leaves pageIndex at 2, so the next
     * call without refresh fetches page 2.
     */
    fun getReplyList(replyId: String,isRefresh: Boolean = false,loadingXml: Boolean = false) {
        if (isRefresh)
            pageIndex = 1
        rxHttpRequest {
            // The increment runs only after await returns, so a failed request leaves pageIndex
            // unchanged and the same page is requested again.
            onRequest = {
                replyData.value = ShareRespon.getQaReplyList(replyId, pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/userquestion/replyList"
            refreshRequest = isRefresh
        }
    }

    fun replyQA(replyId: String,content: String){
        rxHttpRequest {
            onRequest = {
                replyResultData.value = ShareRespon.replyQA(replyId,content).await()
            }
            requestCode = "/share/likes"
        }
    }

    fun getQaDetail(qaId: String){
        rxHttpRequest {
            onRequest = {
                qaDetailData.value = ShareRespon.getQaDetail(qaId).await()
            }
            requestCode = "/messageCenter/questionDetail"
        }
    }
}
