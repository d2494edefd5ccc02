/*
 * Loads an author's question-and-answer list page by page and deletes single entries, posting each
 * server response to LiveData for observers. pageIndex holds the next page to load, so repeated
 * calls walk forward until a refresh resets it.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.QABean
import com.allaria.share.http.ShareRespon

class PersonalHomeQAViewModel : BaseViewModel() {
    //当前页码-默认第一页
    var pageIndex = 1
    var qaData = MutableLiveData<ApiPagerResponse<QABean>>()
    var delQAData = MutableLiveData<ApiResponse<String>>()
    /**
     * 获取首页问答列表
     */
    fun getQAList(authorId: String, isRefresh: Boolean = false, loadingXml: Boolean = false) {
        // Resetting before the request makes a refresh always load page 1; after pages 1 and 2
        // have loaded, pageIndex is 3 until this sets it back.
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                qaData.value = ShareRespon.getQaList(authorId, 4, pageIndex).await()
                pageIndex++
            }
            requestCode   = "/userquestion/list"
            refreshRequest= isRefresh
            // 2: 布局内加载, 0: 无提示
            loadingType   = if (loadingXml) 2 else 0
        }
    }

    /**
     *  删除问答
     */
    fun delQA(trendId: String, questionUserId: String) {
        rxHttpRequest {
            onRequest = {
                delQAData.value = ShareRespon.delQa(trendId, questionUserId).await()
            }
            requestCode   = "/share/del"
        }
    }
}
