/*
 * Fetches the current user's online consultation list one page at a time, filtered by type, and
 * posts each page to qaData through the shared rxHttpRequest wrapper. pageIndex holds the paging
 * state between calls.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.QABean
import com.allaria.share.common.USER_ID
import com.allaria.share.http.ShareRespon

class IllAskMoreViewModel: BaseViewModel() {
    var pageIndex = 1
    //线上问诊列表
    var qaData = MutableLiveData<ApiPagerResponse<QABean>>()
    //删除线上问诊
    var delQAData = MutableLiveData<ApiResponse<String>>()


    /**
     * 线上问诊列表
     */
    fun getQAList(isRefresh: Boolean, loadingXml: Boolean = false,type:Int) {
        // A refresh restarts at page 1. Otherwise the page after the last one loaded is requested.
        if (isRefresh)pageIndex = 1
        rxHttpRequest {
            // pageIndex advances only after await returns and the page is posted. A failed request
            // therefore leaves the counter unchanged, and the same page is asked for again.
            onRequest = {
                qaData.value = ShareRespon.getQaList(USER_ID,type,pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/userquestion/list"
            refreshRequest =isRefresh
        }
    }

}
