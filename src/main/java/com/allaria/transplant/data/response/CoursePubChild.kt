/*
 * A leaf node for the chapter list library's tree structure, carrying one chapter's text, video
 * and progress fields, all defaulting to empty strings.
 */
package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

class CoursePubChild(
    var position: Int = 0,
    var chapter_id: String = "",
    var chapter_title: String = "",
    var chapter_intro: String = "",
    var chapter_video_url: String = "",
    var chapter_time: String = "",
    var chapter_progress: String = "",
    var chapter_users: String = "",
    var chapter_feature: String = "",
) :BaseNode(), Serializable {
    /**
     * Returning null marks this node as a leaf with no children.
     */
    override val childNode: MutableList<BaseNode>? get() {
        return null
    }
}
