/*
 * Holds one page of MsgData items along with its paging details: total, page number and size, row
 * bounds, neighbouring pages and navigation page numbers.
 */
package com.allaria.transplant.data.response

/**
 * Counts and page numbers are Strings, so compare them as text or parse them first; only the
 * first, last, previous and next page flags are Booleans.
 */
data class MsgEntity(
    var total: String,
    var list:List<MsgData>,
    var pageNum: String,
    var pageSize: String,
    var size:String,
    var startRow:String,
    var endRow:String,
    var pages:String,
    var prePage:String,
    var nextPage:String,
    var isFirstPage:Boolean,
    var isLastPage:Boolean,
    var hasPreviousPage:Boolean,
    var hasNextPage:Boolean,
    var navigatePages:String,
    var navigatepageNums:List<String>,
    var navigateFirstPage:String,
    var navigateLastPage:String
)
