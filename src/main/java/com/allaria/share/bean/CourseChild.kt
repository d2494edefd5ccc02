/*
 * Chapter entry for a node-tree adapter; chapter_progress_id and total_time have no defaults, so
 * every construction must pass them.
 */
package com.allaria.share.bean

import com.chad.library.adapter.base.entity.node.BaseNode

import java.io.Serializable

/**
 * Not a data class, so two chapters are equal only by reference.
 */
class CourseChild(
    var position: Int = 0,//表示hsCourseVideoNoSaveAdapter第一级目录
    var position1: Int = 0,//表示hsCourseVideoNoSaveAdapter第二级目录
    var chapter_id: String = "",
    var chapter_progress_id: String,
    var total_time: Int,
    var chapter_title: String = "",//标题
    var chapter_intro: String = "",//简介
    var chapter_video_url: String = "",
    var chapter_time: Int = 0,//时间
    var chapter_num: Int = 0,//课序
    var chapter_progress: String = "",//进度
    var chapter_users: String = "",//学习人数
    var chapter_feature: String? = ""//课件特色
) : BaseNode(), Serializable {

    /**
     * Null means no children, so this node is a leaf.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
}
