/*
 * Wraps one page of a list response; its helpers derive empty, first-page and has-more states from
 * the list and the paging fields.
 */
package com.allaria.library.net.entity.base

import java.io.Serializable

/**
 * @Description  分页对象
 */
data class ApiPagerResponse<out T>(
    // 分页数据
    var list: ArrayList<@UnsafeVariance T>,
    var offset: Int,
    // 最后的页数
    var over: Boolean,
    // 页数，第几页
    var pageNum: Int,
    // 显示的是data数据第几项的位置
    var startRow: Int,
    var size: Int,
    var total: Int,
    var hasNextPage: Boolean
) : Serializable {

    fun isEmpty(): Boolean {
        return list.size == 0
    }

    fun isRefresh(): Boolean {
        // Pages count from 1, so only pageNum 1 counts as a refresh; 0 or 2 both return false.
        return pageNum == 1
    }

    fun hasMore(): Boolean {
        return hasNextPage
    }
}
