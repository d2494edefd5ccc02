/*
 * Builds RxHttp requests for a doctor lesson service that create, list, audit, update and delete
 * lessons and create and delete their modules and chapters. Each function posts a JSON body to a
 * relative path and returns an IAwait, which callers await in a coroutine to get the parsed
 * response. Each parser is an anonymous ResponseParser subclass, so the full generic response type
 * stays available at runtime. Ids flow down a hierarchy: a lesson id is needed to add a module,
 * and a module id to add a chapter.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.LessonChapterResponse
import com.allaria.transplant.data.response.LessonDataResponse
import com.allaria.transplant.data.response.LessonDetailResponse
import com.allaria.transplant.data.response.LessonModuleResponse
import com.allaria.transplant.data.response.LessonResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object LessonsRepository {

    /**
     * No fields are added, so the body is an empty JSON object and the server fills in the new
     * lesson.
     */
    fun doctorLessonAdd(): IAwait<LessonDataResponse> {
        return RxHttp.postJson("doctorlesson/addDoctorLesson")
            .toParser(object : ResponseParser<LessonDataResponse>() {})
    }

    /**
     * The page is fixed: only page 1 with up to 10 lessons is requested, and user_type is always
     * "1"; status goes out as a JSON array.
     */
    fun doctorLessonsQuery(
        doctor_id: String,
        search_content: String,
        status: Array<String>
    ): IAwait<ApiPagerResponse<LessonResponse>> {
        return RxHttp.postJson("doctorlesson/getDoctorLessons")
            .add("doctor_id", doctor_id)
            .add("search_content", search_content)
            .add("user_type", "1")
            .add("status", status)
            .add("page_num", 1)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<LessonResponse>>() {})
    }

    fun doctorLessonDetailQuery(lesson_id: String): IAwait<LessonDetailResponse> {
        return RxHttp.postJson("doctorlesson/getDoctorLesson")
            .add("lesson_id", lesson_id)
            .toParser(object : ResponseParser<LessonDetailResponse>() {})
    }

    /**
     * The lesson must already exist, for example from doctorLessonAdd or doctorLessonsQuery, since
     * its id links the module to it.
     */
    fun doctorLessonModuleAdd(lessonId: String): IAwait<LessonModuleResponse> {
        return RxHttp.postJson("doctorlessonmodule/addDoctorLessonModule")
            .add("lesson_id", lessonId)
            .toParser(object : ResponseParser<LessonModuleResponse>() {})
    }

    /**
     * The module id links the new chapter to a module from doctorLessonModuleAdd.
     */
    fun doctorLessonChapterAdd(moduleId: String): IAwait<LessonChapterResponse> {
        return RxHttp.postJson("doctorlessonchapter/addDoctorLessonChapter")
            .add("module_id", moduleId)
            .toParser(object : ResponseParser<LessonChapterResponse>() {})
    }

    fun doctorLessonDel(lesson_id: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlesson/delByLesson")
            .add("lesson_id", lesson_id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     * The string is parsed as a JSON object and its fields are merged into the body, so the caller
     * decides the keys.
     */
    fun doctorLessonsDel(jsonObject: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlesson/delDoctorLesson").addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     * Deletes a module's chapters by module id, not by chapter ids.
     */
    fun doctorLessonDelChapterByModule(module_id: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlessonchapter/delByModule")
            .add("module_id", module_id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    fun doctorLessonModuleDel(jsonObject: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlessonmodule/delModulesInIds").addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    fun doctorLessonsChapterDel(jsonObject: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlessonchapter/delChapterInIds").addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     * The status string sets the audit result for the lesson with this id.
     */
    fun doctorLessonsAudit(status: String, id: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlesson/auditDoctorLesson")
            .add("status", status)
            .add("id", id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     * As with the bulk deletes, the caller's JSON object string becomes the whole update body.
     */
    fun doctorLessonUpdate(jsonObject: String): IAwait<ApiResponse<String>> {
        return RxHttp.postJson("doctorlesson/updateDoctorLesson").addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }
}
