/*
 * Wraps a read-only list of LabelBean items in a single holder.
 */
package com.allaria.share.bean

data class LabelRespon(
     val list: List<LabelBean>)
