/*
 * Builds POST requests with JSON bodies to the server's room and doctor lesson, module and chapter
 * endpoints through RxHttp. Each method adds its fields and returns an IAwait that the caller
 * awaits to get the parsed response. The object holds no state, so calls are independent and can
 * be made in any order. The batch delete and update methods take a JSON string the caller has
 * already built and merge its keys into the body.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.share.bean.LiveInfo
import com.allaria.transplant.data.response.LessonChapterResponse
import com.allaria.transplant.data.response.LessonDetailResponse
import com.allaria.transplant.data.response.LessonModuleResponse
import com.allaria.transplant.data.response.LessonResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Stateless singleton, so every method can be called from anywhere without setup.
 */
object LiveRepository {

    /**
     * Sends only the given type and expects a list of rooms back.
     */
    fun getRooms(type: Int): IAwait<List<LiveInfo>> {
        // The empty anonymous subclass of ResponseParser keeps the full generic type, such as
        // List<LiveInfo>, available at runtime so the parser knows what to build.
        return RxHttp.postJson("room/getRooms")
            .add("type", type)
            .toParser(object : ResponseParser<List<LiveInfo>>() {})
    }

    /**
     * 查询医生的课程列表（第一页，每页10条）
     */
    fun doctorLessonsQuery(doctor_id: String,  search_content: String,status: Array<String>): IAwait<ApiPagerResponse<LessonResponse>> {
        // user_type is always "1" and paging is fixed at page 1 with size 10, so results past the
        // first ten can't be fetched here. The status array is added as a JSON array.
        return RxHttp.postJson("doctorlesson/getDoctorLessons")
            .add("doctor_id", doctor_id)
            .add("search_content", search_content)
            .add("user_type", "1")
            .add("status", status)
            .add("page_num", 1)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<LessonResponse>>() {})
    }

    /**
     *  医生查看某一课程
     */
    fun doctorLessonDetailQuery(lesson_id: String): IAwait<LessonDetailResponse>{
        // Parses the reply straight into LessonDetailResponse rather than a generic ApiResponse
        // wrapper.
        return RxHttp.postJson("doctorlesson/getDoctorLesson")
            .add("lesson_id", lesson_id)
            .toParser(object : ResponseParser<LessonDetailResponse>() {})
    }

    /**
     *  医生添加事件
     */
    fun doctorLessonModuleAdd(lessonId: String): IAwait<LessonModuleResponse>{
        // Only the lesson id is sent, and the reply is parsed as the new module.
        return RxHttp.postJson("doctorlessonmodule/addDoctorLessonModule")
            .add("lesson_id", lessonId)
            .toParser(object : ResponseParser<LessonModuleResponse>() {})
    }

    /**
     *  医生添加事件分类
     */
    fun doctorLessonChapterAdd(moduleId: String): IAwait<LessonChapterResponse>{
        // Same pattern as module add, but keyed by the parent module's id.
        return RxHttp.postJson("doctorlessonchapter/addDoctorLessonChapter")
            .add("module_id", moduleId)
            .toParser(object : ResponseParser<LessonChapterResponse>() {})
    }

    /**
     *  根据课程id删除
     */
    fun doctorLessonDel(lesson_id: String): IAwait<ApiResponse<String>>{
        return RxHttp.postJson("doctorlesson/delByLesson")
            .add("lesson_id", lesson_id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     *  删除多个课程
     */
    fun doctorLessonsDel(jsonObject: String): IAwait<ApiResponse<String>>{
        // addAll merges the keys of the caller's JSON string into the body, so that string must
        // hold whatever fields this endpoint expects.
        return RxHttp.postJson("doctorlesson/delDoctorLesson")
            .addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     *  根据事件id删除分类
     */
    fun doctorLessonDelChapterByModule(module_id: String): IAwait<ApiResponse<String>>{
        // Targets the chapters under one module, selected by module_id.
        return RxHttp.postJson("doctorlessonchapter/delByModule")
            .add("module_id", module_id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     *  删除课程下多个事件
     */
    fun doctorLessonModuleDel(jsonObject: String): IAwait<ApiResponse<String>>{
        return RxHttp.postJson("doctorlessonmodule/delModulesInIds")
            .addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     *  删除事件下多个分类
     */
    fun doctorLessonsChapterDel(jsonObject: String): IAwait<ApiResponse<String>>{
        return RxHttp.postJson("doctorlessonchapter/delChapterInIds")
            .addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    /**
     *  审核课程
     */
    fun doctorLessonsAudit(status: String, id: String): IAwait<ApiResponse<String>>{
        // Sends status and id as strings, so the caller must pass the status in the form the
        // server accepts.
        return RxHttp.postJson("doctorlesson/auditDoctorLesson")
            .add("status", status)
            .add("id", id)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }

    fun doctorLessonUpdate(jsonObject: String): IAwait<ApiResponse<String>>{
        // The whole request body comes from the caller's JSON string, which carries the lesson
        // fields to update.
        return RxHttp.postJson("doctorlesson/updateDoctorLesson")
            .addAll(jsonObject)
            .toParser(object : ResponseParser<ApiResponse<String>>() {})
    }
}
