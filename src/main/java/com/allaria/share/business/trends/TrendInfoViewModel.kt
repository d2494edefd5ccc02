/*
 * Backs a trend detail screen by loading a trend, paging its replies, posting replies, liking and
 * following. Each method runs one request through rxHttpRequest and publishes the awaited result
 * into its own LiveData for the screen to observe. Reply paging shares pageIndex across getReplys
 * calls.
 */
package com.allaria.share.business.trends

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.http.ShareRespon

class TrendInfoViewModel: BaseViewModel() {

    /**
     * Next reply page to request. It starts at 1 and resets to 1 on refresh.
     */
    var pageIndex = 1

    var replysData = MutableLiveData<ApiPagerResponse<TrendReplyBean>>()

    /**
     * Holds the raw string that the reply call returns.
     */
    var replyResultData = MutableLiveData<String>()

    var likeData = MutableLiveData<ApiResponse<String>>()

    var followData = MutableLiveData<ApiResponse<String>>()

    var trendData = MutableLiveData<TrendBean>()

    fun getReplys(trendId: String, isRefresh: Boolean = false, loadingXml: Boolean = false){
        // A refresh restarts paging, so the list reloads from page 1 instead of appending.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            // pageIndex only advances after the await succeeds, so a failed load retries the same
            // page. For example, a refresh loads page 1 and leaves pageIndex at 2.
            onRequest = {
                replysData.value = ShareRespon.getTrendReplyList(trendId, pageIndex).await()
                pageIndex ++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/share/replyList"
            refreshRequest = isRefresh
        }
    }

    fun replyTrend(trendId: String, content: String){
        rxHttpRequest {
            onRequest = {
                replyResultData.value = ShareRespon.replyTrend(trendId, content).await()
            }
            requestCode = "/share/reply"
        }
    }

    fun likeTrend(articleId: String){
        rxHttpRequest {
            onRequest = {
                likeData.value = ShareRespon.like(articleId, 2).await()
            }
            requestCode = "/share/likes"
        }
    }

    fun followUser(followId: String){
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            requestCode = "/article/follow"
        }
    }

    fun getTrendById(trendId: String){
        rxHttpRequest {
            onRequest = {
                trendData.value = ShareRespon.getTrendInfo(trendId).await()
            }
            requestCode = "/share/detail"
        }
    }
}
