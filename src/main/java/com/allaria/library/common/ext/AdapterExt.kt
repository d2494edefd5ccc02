package com.allaria.library.common.ext

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Returns the layout so calls can be chained.
 */
fun SmartRefreshLayout.refresh(onRefresh: () -> Unit = {}): SmartRefreshLayout {
    setOnRefreshListener { onRefresh.invoke() }
    return this
}

fun SmartRefreshLayout.loadMore(onLoadMore: () -> Unit = {}): SmartRefreshLayout {
    setOnLoadMoreListener { onLoadMore.invoke() }
    return this
}

/**
 * A page arrived: the first page replaces the list and ends the refresh, a later page is
 * appended and ends the load-more. Without a next page, load-more shows "no more data".
 */
fun <T> BaseQuickAdapter<T, *>.loadListSuccess(baseListNetEntity: ApiPagerResponse<T>, smartRefreshLayout: SmartRefreshLayout) {
    // For example, a first page of 10 items replaces the list, and the next page appends its items
    // to those 10.
    if (baseListNetEntity.isRefresh()) {
        setList(baseListNetEntity.list)
        smartRefreshLayout.finishRefresh()
        // Clears an earlier "no more data", so load-more works again after a refresh.
        smartRefreshLayout.resetNoMoreData()
    } else {
        addData(baseListNetEntity.list)
        smartRefreshLayout.finishLoadMore()
    }
    // Checked after both branches, so a first page that is also the last ends load-more at once.
    if (!baseListNetEntity.hasMore()) {
        smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }
}

@JvmName("loadListSuccessOf")
fun <T> loadListSuccess(adapter: BaseQuickAdapter<T, *>, baseListNetEntity: ApiPagerResponse<T>, smartRefreshLayout: SmartRefreshLayout) {
    adapter.loadListSuccess(baseListNetEntity, smartRefreshLayout)
}

/**
 * A page failed: a failed first load of an empty list shows the error page, otherwise the
 * message is toasted and the list kept; the refresh or load-more ends as failed.
 */
fun <T> BaseQuickAdapter<T, *>.loadListError(loadStatus: LoadStatusEntity, status: LoadService<*>, smartRefreshLayout: SmartRefreshLayout) {
    if (loadStatus.isRefresh) {
        // Only an empty list gets the error page; a shown list stays and the message is toasted.
        if (data.isEmpty()) {
            status.showErrorCallback(loadStatus.errorMessage)
        } else {
            toast(loadStatus.errorMessage)
        }
        // false ends the refresh as failed.
        smartRefreshLayout.finishRefresh(false)
    } else {
        toast(loadStatus.errorMessage)
        smartRefreshLayout.finishLoadMore(false)
    }
}

@JvmName("loadListErrorOf")
fun <T> loadListError(adapter: BaseQuickAdapter<T, *>, loadStatus: LoadStatusEntity, status: LoadService<*>, smartRefreshLayout: SmartRefreshLayout) {
    adapter.loadListError(loadStatus, status, smartRefreshLayout)
}
