/*
 * Loads an author's article list page by page and deletes single articles, publishing each server
 * response through LiveData for observers. The paging state is articlepageIndex, which a refresh
 * resets to 1 and each completed list request advances. Calls with isRefresh false therefore fetch
 * the next page. Both requests go through rxHttpRequest with a request code and a loading type.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.http.ShareRespon

class PersonalHomeArticleViewModel: BaseViewModel(){

    //分页
    var articlepageIndex = 1
    //文章列表数据
    var articleData = MutableLiveData<ApiPagerResponse<ArticleBean>>()

    //删除返回结果
    var delArticleData = MutableLiveData<ApiResponse<String>>()

    /**
     * 我的文章列表
     */
    fun getArticleDatas(authorId: String,isRefresh: Boolean=false, loadingXml: Boolean=false) {
        // A refresh restarts at page 1; otherwise the page after the last one loaded is requested.
        if(isRefresh){
            articlepageIndex = 1
        }
        rxHttpRequest(this) {
            // The index advances only after await returns, so a request that throws leaves it
            // unchanged and the same page is asked for again. For example, a refresh asks for page
            // 1 and leaves 2, and the next load asks for page 2.
            onRequest = {
                articleData.value = ShareRespon.getArticleList(authorId = authorId, pageNum = articlepageIndex).await()
                articlepageIndex++
            }
            requestCode = "/article/list"
            refreshRequest = isRefresh
            // The loading type is 2 when loadingXml is set, otherwise 0; deletion below uses 1.
            loadingType = if (loadingXml) 2 else 0
        }
    }

    /**
     * 删除文章
     */
    fun delArticle(articleId: String) {
        rxHttpRequest(this) {
            onRequest={
                //网络请求
                delArticleData.value = ShareRespon.delArticle(articleId).await()
            }
            requestCode = "/article/del"
            loadingType = 1
        }
    }
}
