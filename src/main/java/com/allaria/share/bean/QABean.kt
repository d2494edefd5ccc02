package com.allaria.share.bean

import java.io.Serializable

/**
 * 问答实体类
 */
data class QABean(
    var age: Int = 14,//用户年龄
    var city: String = "",//广东省东莞市
    var content: String = "",//问题内容
    var create_datetime: String = "", //问题创建时间
    var update_datetime: String = "", //问题修改时间
    var id: String = "",
    var label: MutableList<String> = mutableListOf(), //标签列表
    var failed_reason: String = "",//不通过时审核话语
    var picture: MutableList<String> = mutableListOf(),//图片列表
    var userIconList: MutableList<String> = mutableListOf(),//头像列表
    var question_date: String = "",//问题时间，需求时间
    var questions_type: Int = 14,//问题类型
    var questions_user: String = "",//问题发起人
    var read_num: Int = 0,//浏览量
    var reply_num: Int = 0,
    var sex: String = "",//用户性别，1表示男，2表示女,0表示保密;
    var user_id: String = "",
    var status: Int = -1, //问题状态，未发布，待审核等
    var user_name: String = "",
    var user_icon: String = "",
    var user_type: Int = 0,//用户类型，2：普通用户；1：大V用户
    var isEdit: Boolean = false,
    var relation: String = "",//关系
    var answered:Int = 0,//还未回复，1为已经回复
) : Serializable
