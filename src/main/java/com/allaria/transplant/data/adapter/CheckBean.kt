/*
 * Title with a checked flag, which sits outside data-class equals and copy.
 */
package com.allaria.transplant.data.adapter

//带选中状态的标题数据
data class CheckBean(var title :String?="")
{
        var isChecked: Boolean? = false
}
