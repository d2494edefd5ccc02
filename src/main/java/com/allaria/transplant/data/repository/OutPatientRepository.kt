/*
 * Builds the outpatient requests, each one a JSON POST returned as an awaitable IAwait. The open
 * work list always requests the first page of 10. The closed list is paged by the caller, also 10
 * per page. The two add calls pass a JSON object string, and addAll merges its fields into the
 * request body.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.OutPatientCloseData
import com.allaria.transplant.data.response.OutPatientWorkEntity
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * The add and delete calls are parsed as ApiResponse<String>, so callers get the wrapper object
 * rather than a bare String. getOutPatientWorkList takes no paging argument, so it can never fetch
 * past the first 10 records.
 */
object OutPatientRepository {

    /**
     * 门诊工作列表
     *
     * */
    fun getOutPatientWorkList(
    ): IAwait<OutPatientWorkEntity> =
        RxHttp.postJson("outpatient/list")
            .add("page_num", 1)
            .add("page_size", 10)
            .toParser(object : ResponseParser<OutPatientWorkEntity>() {})

    /**
     * 门诊历史记录列表
     *
     * */
    fun getOutPatientCloseList(
            pageIndex: Int
    ): IAwait<ApiPagerResponse<OutPatientCloseData>> =
        RxHttp.postJson("outpatient/closedList")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<OutPatientCloseData>>() {})

    /**
     * 工作添加
     * */
    fun addOutPatientWork(
            jsonObject: String
    ): IAwait<ApiResponse<String>> =
        RxHttp.postJson("outpatient/add")
                .addAll(jsonObject)
                .toParser(object : ResponseParser<ApiResponse<String>>() {})


    /**
     * 已解决，已回复添加
     * */
    fun addOutPatientClose(
            jsonObject: String
    ): IAwait<ApiResponse<String>> =
        RxHttp.postJson("outpatient/addClose")
                .addAll(jsonObject)
                .toParser(object : ResponseParser<ApiResponse<String>>() {})


    /**
     * 删除
     * */
    fun delOutPatientClose(
            id: String
    ): IAwait<ApiResponse<String>> =
        RxHttp.postJson("outpatient/delClosed")
                .add("id",id)
                .toParser(object : ResponseParser<ApiResponse<String>>() {})
}
