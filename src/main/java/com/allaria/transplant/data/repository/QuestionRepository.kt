/*
 * Wraps the questionnaire endpoints for loading the base questionnaire, saving or cancelling one,
 * paging a user's list and loading one detail, each returned as an IAwait parsed by
 * ResponseParser. saveQues and cancleQues post to the same save endpoint.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.QuestionBean
import com.allaria.transplant.data.response.QuestionnaireInfo
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object QuestionRepository {

    fun getQuestionnaire(): IAwait<List<QuestionnaireInfo>> {
        return RxHttp.postJson("questionnaire/getBase")
            .toParser(object : ResponseParser<List<QuestionnaireInfo>>() {})
    }

    /**
     * url defaults to an empty list when the caller omits it, though a null may still be passed.
     */
    fun saveQues(disease: String, data: List<QuestionnaireInfo>, url: List<String>? = mutableListOf()): IAwait<String> {
        return RxHttp.postJson("questionnaire/saveQues")
            .add("data", data)
            .add("disease", disease)
            .add("url", url)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * Pages are fixed at 10 items, and pageIndex goes out as page_num.
     */
    fun getList(pageIndex: Int): IAwait<ApiPagerResponse<QuestionBean>> {
        return RxHttp.postJson("questionnaire/getUserQues",pageIndex)
            .add("page_num",pageIndex)
            .add("page_size",10)
            .toParser(object : ResponseParser<ApiPagerResponse<QuestionBean>>() {})
    }

    /**
     * Sends only id and status 0 to the save endpoint, with no data or disease fields.
     */
    fun cancleQues(id: String): IAwait<String> {
        return RxHttp.postJson("questionnaire/saveQues")
            .add("id",id)
            .add("status",0)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * The id is sent under the key question_id.
     */
    fun getQuesInfo(id: String): IAwait<QuestionBean> {
        return RxHttp.postJson("questionnaire/getQuesDetail")
            .add("question_id",id)
            .toParser(object : ResponseParser<QuestionBean>() {})
    }
}
