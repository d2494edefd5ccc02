/*
 * Fetches the user's Q&A list and its counts through QARepository, and submits questionnaire
 * entries, publishing each result to its own LiveData for observers. The caller drives paging: the
 * list and count methods take the page as a parameter, so neither method reads or changes the
 * pageIndex field.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.QARepository
import com.allaria.transplant.data.response.MyQADataResponse
import com.allaria.transplant.data.response.MyQAResponse

class MyQAViewModel: BaseViewModel() {
    var pageIndex: Int = 1
    /**
     * 请求数据结果
     */
    var qaData = MutableLiveData<ApiPagerResponse<MyQAResponse>>()
    /**
     * getQAListNum fills this with the count response, using the same request code as the list
     * request.
     */
    var qaNumData = MutableLiveData<MyQADataResponse>()
    var add_result = MutableLiveData<Any>()

    fun getQAList(
        isRefresh: Boolean = false,
        loadingXml: Boolean = false,
        type:String,
        search_content:String,
        pageIndex:Int
    ){
        rxHttpRequest {
            onRequest = {
                qaData.value = QARepository.getMyQAList(type,search_content,pageIndex).await()
            }
            requestCode = "/userquestion/list"
            loadingType = if (loadingXml) {
                2
            }else{
                0
            }
            this.refreshRequest = isRefresh
        }
    }
    fun getQAListNum(
        isRefresh: Boolean = false,
        loadingXml: Boolean = false,
        type:String,
        search_content:String,
        pageIndex:Int
    ){
        rxHttpRequest {
            onRequest = {
                qaNumData.value = QARepository.getMyQAListNum(type,search_content,pageIndex).await()
            }
            requestCode = "/userquestion/list"
            loadingType = if (loadingXml) {
                2
            }else{
                0
            }
            this.refreshRequest = isRefresh
        }
    }

    fun addQuestionnaire(questionId: String) {
        // The question id is sent as a single-entry map under the key "id".
        var map: Map<String, String> = mapOf("id" to questionId)
        rxHttpRequest {
            onRequest = {
                add_result.value = QARepository.addQuestionnaire(map).await()
            }
            loadingType = 1
            loadingMessage = "加载....."
            requestCode = "questionnaire/saveQues"
        }
    }

}
