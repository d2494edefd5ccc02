/*
 * Builds JSON POST requests for a doctor's questionnaire lists and for saving a questionnaire.
 * Each method returns an IAwait whose reply ResponseParser turns into the stated type. Both list
 * methods call the same endpoint and differ only in the emp flag and the parsed result.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.MyQADataResponse
import com.allaria.transplant.data.response.MyQAResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object QARepository {

    /**
     * Sends emp "1" and reads the reply as a page of MyQAResponse items; pageSize defaults to 10.
     */
    fun getMyQAList(type: String, search_content: String, pageNum: Int, pageSize: Int = 10): IAwait<ApiPagerResponse<MyQAResponse>> {
        return RxHttp.postJson("questionnaire/doctorQuestionnaire")
            .add("type", type)
            .add("emp", "1")
            .add("search_content", search_content)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toParser(object : ResponseParser<ApiPagerResponse<MyQAResponse>>() {})
    }

    /**
     * Sends emp "0" and reads the reply as one MyQADataResponse instead of a page.
     */
    fun getMyQAListNum(type: String, search_content: String, pageNum: Int, pageSize: Int = 10): IAwait<MyQADataResponse> {
        return RxHttp.postJson("questionnaire/doctorQuestionnaire")
            .add("type", type)
            .add("emp", "0")
            .add("search_content", search_content)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toParser(object : ResponseParser<MyQADataResponse>() {})
    }

    /**
     * Each map entry becomes a top-level JSON field.
     */
    fun addQuestionnaire(map: Map<String, Any>): IAwait<Any> {
        return RxHttp.postJson("questionnaire/saveQues")
            .addAll(map)
            .toParser(object : ResponseParser<Any>() {})
    }
}
