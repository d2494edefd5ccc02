/*
 * Bundles page index and page size with semester, status, subject and teacher-id filters.
 */
package com.allaria.transplant.data.request

data class ListEntity(
    var pageIndex: Int,
    var pageSize: Int,
    var semesterId: String,
    var status: String,
    var subjectId: String,
    var teacherIdList: ArrayList<String>
)
