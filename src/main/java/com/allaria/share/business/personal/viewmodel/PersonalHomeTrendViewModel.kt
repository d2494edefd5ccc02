/*
 * Loads an author's trends page by page, deletes a trend and likes an article, each through
 * rxHttpRequest, with the server reply stored in its own LiveData for observers. pageIndex is
 * shared state across list loads: a refresh resets it to 1 before the request, and each completed
 * load advances it so the next call fetches the following page.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.TrendBean
import com.allaria.share.http.ShareRespon

class PersonalHomeTrendViewModel : BaseViewModel() {
    var pageIndex = 1
    var trendData: MutableLiveData<ApiPagerResponse<TrendBean>> = MutableLiveData()
    var delTrendData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    var likeData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    fun getTrendsList(authorId: String, isRefresh: Boolean = false, loadingXml: Boolean = false) {
        // A refresh restarts paging at page 1; otherwise the call asks for the page after the last
        // one loaded.
        if (isRefresh) {
            pageIndex = 1
        }

        // pageIndex is advanced only after await returns, so a failed request leaves the same page
        // to be requested again.
        rxHttpRequest {
            onRequest = {
                trendData.value = ShareRespon.getTrendsList(authorId, pageIndex).await()
                pageIndex++
            }
            // 2 shows the layout loading view, 0 shows none
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/share/list"
            refreshRequest = isRefresh
        }
    }


    fun delTrend(trendId: String) {

        rxHttpRequest {
            onRequest = {
                delTrendData.value = ShareRespon.delTrend(trendId).await()
            }
            requestCode = "/share/del"
        }
    }

    fun likeTrend(articleId: String) {
        rxHttpRequest {
            onRequest = {
                likeData.value = ShareRespon.like(articleId, 2).await()
            }
            requestCode = "/share/likes"
        }
    }
}
