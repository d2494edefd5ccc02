/*
 * Groups String totals for month, quarter, half_year, year and overall with one paged BillInfo
 * list.
 */
package com.allaria.transplant.data.response

import com.allaria.library.net.entity.base.ApiPagerResponse

data class Vipinfo(
    val half_year: String,
    val quarter: String,
    val month: String,
    val total: String,
    val year: String,
    val page: ApiPagerResponse<BillInfo>

)
