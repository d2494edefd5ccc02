/*
 * Groups BFRChildInfo items under one type, with a nullable selection state.
 */
package com.allaria.transplant.data.response

data class BFRInfo(
    var type: String,
    var select_status: Int? = 0,//0未选中，1部分选中，2全选
    var list: List<BFRChildInfo>
)
