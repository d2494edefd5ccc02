/*
 * Shows course-publishing data as a tree of group and child nodes, each drawn by a node provider
 * registered at construction. getItemType maps each node to TYPE_GROUP or TYPE_CHILD, and
 * BaseNodeAdapter uses that value to choose the provider.
 */
package com.allaria.transplant.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.allaria.share.business.course.adapter.CoursePubChildProvider
import com.allaria.share.business.course.adapter.CoursePubGroupProvider
import com.allaria.transplant.data.response.CoursePubChild
import com.allaria.transplant.data.response.CoursePubGroup

class PublishMultiCourseAdapter : BaseNodeAdapter() {
    companion object {
        const val TYPE_GROUP = 8
        const val TYPE_CHILD = 24
    }

    init {
        addNodeProvider(CoursePubGroupProvider())
        addNodeProvider(CoursePubChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val entity = data[position]
        return when (entity) {
            is CoursePubGroup -> {
                TYPE_GROUP
            }
            is CoursePubChild -> {
                TYPE_CHILD
            }
            else -> {
                TYPE_GROUP
            }
        }
    }
}
