/*
 * Adapter for the expandable course list: it registers the module and chapter providers and routes
 * each flat data item to one of them by its class.
 */
package com.allaria.share.business.course.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean

class MultiCourseAdapter(
    courseInfoBean: CourseInfoBean,
    isBuy: Boolean,
    total: Int,
    isAdver: Boolean
) : BaseNodeAdapter() {

    companion object {
        const val TYPE_GROUP = 8
        const val TYPE_CHILD = 24
    }

    init {
        addNodeProvider(CourseGroupProvider(isBuy))
        addNodeProvider(CourseChildProvider(courseInfoBean, isBuy, total, isAdver))
    }

    /**
     * CourseGroup maps to TYPE_GROUP (8) and CourseChild to TYPE_CHILD (24). Any other node yields
     * -1, which matches neither provider registered here.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CourseGroup -> TYPE_GROUP  //模块
            is CourseChild -> TYPE_CHILD //视频
            else -> -1
        }
    }

}
