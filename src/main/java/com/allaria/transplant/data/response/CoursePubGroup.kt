/*
 * An expandable group node whose children are the nodes held in its chapters list.
 */
package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

class CoursePubGroup (
        var position: Int = 0,
        var chapters: MutableList<BaseNode> = mutableListOf<BaseNode>(),

        var module_id: String,
        var module_intro: String = "",
        var module_title: String = ""
) : BaseExpandNode(), Serializable {

    /**
     * Returns the chapters list itself, so edits to chapters become this node's children.
     */
    override val childNode: MutableList<BaseNode>? get() {
        return chapters
    }
}
