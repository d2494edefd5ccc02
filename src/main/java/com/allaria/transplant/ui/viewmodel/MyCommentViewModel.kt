/*
 * Loads the user's comment list one page at a time through UserRepository and publishes each page
 * to listData for observers. pageIndex is state shared between calls: a refresh resets it, and
 * each completed fetch advances it.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.CommentBaseInfo

class MyCommentViewModel: BaseViewModel() {
    private var pageIndex: Int = 1
    /**
     * 请求数据结果
     */
    var listData = MutableLiveData<CommentBaseInfo>()
    /**
     * 验证码
     */
    val smsData = MutableLiveData<String>()

    /**
     * 我的评价列表，每次请求成功后页码加一
     */
    fun getList(str:String, isRefresh: Boolean,loadingXml: Boolean = false){
        if (isRefresh) {
            // A refresh restarts from page 1, so after pages 1 to 3 have loaded, a refresh
            // requests page 1 and the next load requests page 2.
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getCommentList(pageIndex,str).await()
                pageIndex++
            }
            requestCode = "user/getAppraise"
            loadingType = if (loadingXml) {
                2
            }else{
                0
            }
            this.refreshRequest = isRefresh
        }
    }




}
