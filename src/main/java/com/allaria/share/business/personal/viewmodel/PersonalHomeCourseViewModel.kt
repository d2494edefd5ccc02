/*
 * Loads a doctor's course list page by page and deletes courses by id, publishing each server
 * response through LiveData. The list request always asks for lesson type 2. It uses pageIndex,
 * which a refresh resets to 1 and each completed request advances. Deletion sends an array of ids
 * in one request and sets no loading type or refresh flag.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.CourseBean
import com.allaria.share.http.ShareRespon

/**
 * 我的课程
 */
class PersonalHomeCourseViewModel: BaseViewModel(){

    //分页
    var pageIndex = 1
    //课程列表数据
    var courseData = MutableLiveData<ApiPagerResponse<CourseBean>>()

    //删除返回结果
    var delCourseData = MutableLiveData<ApiResponse<String>>()

    /**
     * 我的课程列表
     */
    fun getCourseList(doctorId: String,isRefresh: Boolean=false, loadingXml: Boolean=false) {
        if(isRefresh){
            pageIndex = 1
        }
        rxHttpRequest(this) {
            // The lessonType array holds only 2, so just that type is fetched. pageIndex
            // increments only after await returns, so a page whose request throws is requested
            // again on the next call.
            onRequest = {
                val lessonType = arrayOf(2)
                courseData.value = ShareRespon.getCourseList(doctorId,lessonType, pageIndex).await()
                pageIndex++
            }
            requestCode = "/doctorlesson/page"
            refreshRequest = isRefresh
            loadingType = if (loadingXml) 2 else 0
        }
    }

    /**
     * 删除课程
     */
    fun delCourse(courseIds: Array<String>) {
        // All ids in courseIds go in a single request, whose result arrives as one response in
        // delCourseData.
        rxHttpRequest(this) {
            onRequest={
                //网络请求
                delCourseData.value = ShareRespon.delCourse(courseIds).await()
            }
            requestCode = "/doctorlesson/delDoctorLesson"
        }
    }
}
