package com.allaria.transplant.data.response

/**
 * @description 我的QA返回数据
 */
data class MyQADataResponse(
    var list: List<MyQAResponse>,
    var total: String
)
