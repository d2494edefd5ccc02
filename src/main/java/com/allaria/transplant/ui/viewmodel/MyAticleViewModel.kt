/*
 * Loads two paged article lists into articleData and reviewData, and sends like requests whose
 * results go to likeData. Both list loaders read and advance the single pageIndex, so a page
 * fetched by one moves the page the other will request next. A refresh on either resets it to 1.
 * Every request runs through rxHttpRequest with its own request code, and the list loaders also
 * pass their refresh flag and a loading type.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.ArticleRepository

class MyAticleViewModel : BaseViewModel() {
    var pageIndex = 1;
    var articleData = MutableLiveData<ApiPagerResponse<ArticleBean>>()
    var reviewData = MutableLiveData<ApiPagerResponse<ArticleBean>>()
    var likeData = MutableLiveData<ApiResponse<String>>()
    var delQAData = MutableLiveData<ApiResponse<String>>()

    //资讯
    fun getArticleDatas(status: String, authorId: String, isRefresh: Boolean = false, loadingXml: Boolean = false) {
        // With pageIndex at 3, a refresh requests page 1 and leaves pageIndex at 2 once the
        // response is assigned.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                articleData.value =
                    ArticleRepository.getArticleList(status, authorId, pageIndex).await()
                pageIndex += 1
            }
            // loadingXml true selects loading type 2, otherwise 0.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/article/list"
            isRefreshRequest = isRefresh
        }
    }

    //资讯
    fun getReviewArticleDatas(
        status: String,
        authorId: String,
        isRefresh: Boolean = false,
        loadingXml: Boolean = false
    ) {
        // Same reset as the article list, on the shared pageIndex.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                reviewData.value =
                    ArticleRepository.getReviewArticleList(status, authorId, pageIndex).await()
                pageIndex += 1
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/article/getUserArticleList"
            isRefreshRequest = isRefresh
        }
    }

    //点赞
    fun likeArticle(articleId: String) {
        // Always passes 1 as the second argument to like and leaves pageIndex unchanged.
        rxHttpRequest {
            onRequest = {
                likeData.value = ShareRespon.like(articleId, 1).await()
            }
            requestCode = "/share/likes"
        }
    }
}
