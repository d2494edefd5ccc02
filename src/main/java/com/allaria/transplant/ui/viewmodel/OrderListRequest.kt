/*
 * Configures a paged order-list request filtered by type, writing the awaited page into orderData
 * and forwarding isRefresh as refreshRequest.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.transplant.data.repository.BFRRepository

class OrderListRequest(
    private val viewModel: BFRViewModel,
    private val type: Int,
    private val loadingXml: Boolean,
    private val isRefresh: Boolean
) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.run {
            // The current pageIndex is sent before it is incremented, so pageIndex 1 requests page
            // 1 and leaves 2; if await throws, the increment is skipped.
            onRequest = {
                viewModel.orderData.value = BFRRepository.getBFROrderList(viewModel.pageIndex, type).await()
                viewModel.pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "bfrtest/getBfrByDoctor"
            refreshRequest = isRefresh
        }
    }
}
