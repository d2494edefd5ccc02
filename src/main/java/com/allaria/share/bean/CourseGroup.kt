/*
 * Course module node for an expandable tree list, whose chapters become the node's children.
 */
package com.allaria.share.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

class CourseGroup constructor(
    var chapters: List<BaseNode> = ArrayList(),
    var module_id: String,
    var module_intro: String = "",
    var module_title: String = ""
) : BaseExpandNode(),
    Serializable {

    /**
     * Returns the chapters list itself through a cast, not a copy.
     */
    override val childNode: MutableList<BaseNode>
        get() = chapters as MutableList<BaseNode>

}
