/*
 * Wraps one page of outpatient close records together with the paging metadata that describes that
 * page and its neighbours.
 */
package com.allaria.transplant.data.response

/**
 * Counts and page numbers are strings, so callers must parse them before any arithmetic; only the
 * four page-position flags are booleans.
 */
data class OutPatientCloseEntity(
    var list: List<OutPatientCloseData>,
    var total: String,
    var pageNum: String,
    var pageSize: String,
    var size: String,
    var startRow: String,
    var endRow: String,
    var pages: String,
    var prePage: String,
    var nextPage: String,
    var isFirstPage: Boolean,
    var isLastPage: Boolean,
    var hasPreviousPage: Boolean,
    var hasNextPage: Boolean,
    var navigatePages: String,
    var navigatepageNums: List<String>,
    var navigateFirstPage: String,
    var navigateLastPage: String
)
