/*
 * Sends the lesson screens' server requests and hands each result to the UI through its own
 * MutableLiveData. Every public method wraps one LessonsRepository call in rxHttpRequest. Its
 * onRequest block awaits the repository result and stores it in the matching field. The same
 * builder is given a loading type and a request code string. Callers get nothing back from these
 * methods; they start one and react to the result in an observer. Two delete methods report
 * through the same lessonDel field.
 */
package com.allaria.transplant.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.transplant.data.repository.LessonsRepository
import com.allaria.transplant.data.response.LessonChapterResponse
import com.allaria.transplant.data.response.LessonDataResponse
import com.allaria.transplant.data.response.LessonDetailResponse
import com.allaria.transplant.data.response.LessonModuleResponse
import com.allaria.transplant.data.response.LessonResponse

/**
 * 课程
 */
class LessonViewModel : BaseViewModel() {
    /**
     * Starts at 1 and goes up by one after each list query whose result was stored; nothing in
     * this class reads or resets it.
     */
    var pageIndex = 1
    // 课程列表
    var listData = MutableLiveData<ApiPagerResponse<LessonResponse>>()
    /**
     * Holds the lesson entity returned by doctorLessonAdd, which takes no input and sends no
     * lesson data of its own.
     */
    var lessonAdd = MutableLiveData<LessonDataResponse>()
    /**
     * Filled by doctorLessonUpdate with the ApiResponse wrapper itself, not an unwrapped entity
     * like lessonDetail holds.
     */
    var lessonUpdate = MutableLiveData<ApiResponse<String>>()
    /**
     * 课程详情
     */
    var lessonDetail = MutableLiveData<LessonDetailResponse>()
    /**
     * 新增模块
     */
    var lessonModuleAdd = MutableLiveData<LessonModuleResponse>()
    /**
     * 章节
     */
    var lessonChapter = MutableLiveData<LessonChapterResponse>()
    /**
     * 删除模块
     */
    var lessonModuleDel = MutableLiveData<ApiResponse<String>>()
    /**
     * 删除章节
     */
    var lessonChapterDel = MutableLiveData<ApiResponse<String>>()
    /**
     * 删除课
     */
    var lessonDel = MutableLiveData<ApiResponse<String>>()
    /**
     * 课程审核
     */
    var lessonAudit = MutableLiveData<ApiResponse<String>>()
    /**
     * 查询课程列表
     */
    fun doctorLessonsQuery(
        loadingXml: Boolean = false,
        doctor_id: String,
        search_content: String,
        status: Array<String>
    ) {
        // The builder sets up the whole request, including the loading display and request code,
        // and returns nothing to the caller.
        rxHttpRequest {
            onRequest {
                // Assigning value rather than calling postValue notifies observers at once, and
                // LiveData only allows it on the main thread.
                listData.value =
                    LessonsRepository.doctorLessonsQuery(
                        doctor_id,
                        search_content, status
                    ).await()
                // Runs only after await returns normally, so a request that throws leaves the
                // counter unchanged.
                pageIndex++
            }
            // A true loadingXml gives loading type 2; false or omitted gives 0. rxHttpRequest
            // decides how each type is shown.
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/getDoctorLessons"
        }
    }

    /***
     * 添加课程
     */
    fun doctorLessonAdd(loadingXml: Boolean = false) {
        rxHttpRequest {
            onRequest {
                lessonAdd.value =
                    LessonsRepository.doctorLessonAdd().await()

            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/addDoctorLesson"
        }
    }

    /**
     *、doctorLessonUpdate 修改课程
     */
    fun doctorLessonUpdate(loadingXml: Boolean = false, jsonObj: String) {
        rxHttpRequest {
            onRequest {
                lessonUpdate.value =
                    LessonsRepository.doctorLessonUpdate(jsonObj).await()
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/updateDoctorLesson"
        }
    }

    /**
     *、doctorLessonDetailQuery 查询课程详情
     */
    fun doctorLessonDetailQuery(loadingXml: Boolean = false, lesson_id: String) {
        // TextUtils.isEmpty is true for both null and "". An id of "" therefore sends no request,
        // and lessonDetail keeps whatever value it held before.
        if (!TextUtils.isEmpty(lesson_id)) {
            rxHttpRequest {
                onRequest {
                    lessonDetail.value =
                        LessonsRepository.doctorLessonDetailQuery(lesson_id).await()

                }
                loadingType =
                    if (loadingXml) 2 else 0
                requestCode = "doctorlesson/getDoctorLesson"
            }
        }
    }

    /**
     *、doctorLessonModuleAdd 添加模块
     */
    fun doctorLessonModuleAdd(loadingXml: Boolean = false, lessonId: String) {
        rxHttpRequest {
            onRequest {
                // Takes only the lesson id; the created module returned by the server is what
                // observers of lessonModuleAdd receive.
                lessonModuleAdd.value =
                    LessonsRepository.doctorLessonModuleAdd(lessonId).await()
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlessonmodule/addDoctorLessonModule"
        }
    }

    /**
     *、doctorLessonChapterAdd 添加章节
     */
    fun doctorLessonChapterAdd(loadingXml: Boolean = false, moduleId: String) {
        rxHttpRequest {
            onRequest {
                // Takes only the module id. The new chapter the server returns goes into
                // lessonChapter, the only field that chapter adds write to.
                lessonChapter.value =
                    LessonsRepository.doctorLessonChapterAdd(moduleId).await()

            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlessonchapter/addDoctorLessonChapter"
        }
    }

    /**
     *、doctorLessonDel 删除课程
     */
    fun doctorLessonDel(loadingXml: Boolean = false, lessonId: String) {
        rxHttpRequest {
            onRequest {
                // Shares lessonDel with doctorLessonsDel, and both use the request code
                // "doctorlesson/delByLesson". An observer of lessonDel therefore cannot tell a
                // single delete from a batch delete by the value alone.
                lessonDel.value =
                    LessonsRepository.doctorLessonDel(lessonId).await()

            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/delByLesson"
        }
    }

    /**
     *、doctorLessonsDel 批量删除课程
     */
    fun doctorLessonsDel(loadingXml: Boolean = false, jsonObject: String) {
        rxHttpRequest {
            onRequest {
                // The JSON string is passed to the repository unchanged; this class does not build
                // or check it.
                lessonDel.value =
                    LessonsRepository.doctorLessonsDel(jsonObject).await()
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/delByLesson"
        }
    }

    /**
     *、doctorLessonModuleDel 删除模块
     */
    fun doctorLessonModuleDel(loadingXml: Boolean = false, jsonObject: String) {
        rxHttpRequest {
            onRequest {
                // Module deletes report through lessonModuleDel, separate from chapter and lesson
                // deletes, so each can be observed on its own.
                lessonModuleDel.value =
                    LessonsRepository.doctorLessonModuleDel(jsonObject).await()

            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlessonmodule/delModulesInIds"
        }
    }

    /**
     *、doctorLessonsChapterDel 删除章节
     */
    fun doctorLessonsChapterDel(loadingXml: Boolean = false, jsonObject: String) {
        rxHttpRequest {
            onRequest {
                // Chapter deletes write to lessonChapterDel only, so chapter removals do not
                // trigger lessonModuleDel observers.
                lessonChapterDel.value =
                    LessonsRepository.doctorLessonsChapterDel(jsonObject).await()
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlessonchapter/delByModule"
        }
    }

    /**
     *   doctorLessonsAudit 课程审核
     *   status 课程状态
     *   id 课程id
     */
    fun doctorLessonsAudit(loadingXml: Boolean = false, status: String, id: String) {
        rxHttpRequest {
            onRequest {
                // Passes status before id to the repository. Neither value is checked for
                // emptiness here, unlike the detail query.
                lessonAudit.value =
                    LessonsRepository.doctorLessonsAudit(status, id).await()
            }
            loadingType =
                if (loadingXml) 2 else 0
            requestCode = "doctorlesson/auditDoctorLesson"
        }
    }
}
