/*
 * Multi-type list item whose itemType, one of the companion constants, selects the view type in
 * the adapter; spanSize and the optional content travel alongside it unchanged.
 */
package com.allaria.transplant.data.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class QuickMultipleEntity(override val itemType: Int, var spanSize: Int, var content: String?) :MultiItemEntity {
    constructor(itemType: Int, spanSize: Int) : this(itemType, spanSize, null)

    companion object{
         const val HEADER=0
         const val ARTICLE = 1  //稿件
         const val COURSE = 2//课程
         const val VISIT = 3//回访
         const val EVALUATE = 4  //评价
    }
}
