/*
 * Exposes questionnaire requests to the UI. Each public method launches one rxHttpRequest whose
 * onRequest block awaits a QuestionRepository or QARepository call and posts the result into a
 * matching MutableLiveData that observers watch. getList keeps paging state in pageIndex, which a
 * refresh resets to 1 and each successful load advances. getQuesInfo changes the fetched detail
 * after posting it.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.QARepository
import com.allaria.transplant.data.repository.QuestionRepository
import com.allaria.transplant.data.response.QuestionBean
import com.allaria.transplant.data.response.QuestionnaireInfo

class QuestionViewModel : BaseViewModel() {

     /**
      * Next page to request. It starts at 1 and only getList changes it.
      */
     var pageIndex = 1

     var questionnaireData: MutableLiveData<List<QuestionnaireInfo>> = MutableLiveData()

     var saveData: MutableLiveData<String> = MutableLiveData()

     var cancleData: MutableLiveData<String> = MutableLiveData()

     var add_result: MutableLiveData<Any> = MutableLiveData()


     var quesListData: MutableLiveData<ApiPagerResponse<QuestionBean>> = MutableLiveData()

     var questionInfoData: MutableLiveData<QuestionBean> = MutableLiveData()


     fun getQuestionnaire() {
         rxHttpRequest {
             onRequest = {
                 questionnaireData.value = QuestionRepository.getQuestionnaire().await()
             }
             requestCode = "questionnaire/getBase"
             loadingType = 0
         }
     }

     /**
      * url defaults to a new empty list and is passed on unchanged together with disease and data.
      */
     fun saveQues(disease: String, data: List<QuestionnaireInfo>, url: List<String> = arrayListOf()) {
         rxHttpRequest {
             onRequest = {
                 saveData.value = QuestionRepository.saveQues(disease,data, url).await()
             }
             requestCode = "questionnaire/saveQues"
             loadingType = 0
         }
     }

     /**
      * Example: getList(true) requests page 1 and leaves pageIndex at 2, then a following
      * getList(false) requests page 2 and leaves it at 3.
      */
     fun getList(isRefresh: Boolean,loadingXml: Boolean = false) {
         if(isRefresh) pageIndex = 1
         rxHttpRequest {
             onRequest = {
                 quesListData.value = QuestionRepository.getList(pageIndex).await()
                 pageIndex++
             }
             loadingType = if(loadingXml) 2 else 0
             requestCode = "questionnaire/getUserQues"
             refreshRequest = isRefresh
         }
     }

     fun cancleQues(id: String) {
         rxHttpRequest {
             onRequest = {
                 cancleData.value = QuestionRepository.cancleQues(id).await()
             }
             requestCode = "questionnaire/saveQues"
             loadingType = 0
         }
     }

     fun getQuesInfo(id: String) {
         rxHttpRequest {
             onRequest = {
                 questionInfoData.value = QuestionRepository.getQuesInfo(id).await()
                 // Mark each question's answer from the option flagged as selected
                 questionInfoData.value!!.data.forEach {
                     // When several options have sign 1 the last one wins, so signs [1, 0, 1]
                     // leave answer as the third option.
                     it.options!!.forEach { that ->
                         if(that.sign == 1) it.answer = that.option
                     }
                 }
             }
             requestCode = "questionnaire/getQuesDetail"
             loadingType = 0
         }
     }

     fun addQuestionnaire(questionId: String) {
         // The repository gets the question id wrapped in a single-entry map under the key "id".
         val map = mapOf("id" to questionId)
         rxHttpRequest {
             onRequest = {
                 add_result.value = QARepository.addQuestionnaire(map).await()
             }
             requestCode = "questionnaire/saveQues"
             loadingType = 1
             loadingMessage = "加载....."
         }
     }
}
