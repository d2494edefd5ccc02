/*
 * Shared constants: the storage key and separator read by MessageSearchUtils, request codes, image
 * upload states and message type numbers.
 */
package com.allaria.transplant.util

object ValueKey {
    /**
     * 搜索内容相关
     */
    // 搜索的内容存储键值
    const val SEARCH_CONTENT_KEY = "search_content"

    // 分隔键值
    const val SEARCH_CONTENT_SPLIT = "_@#!SPLIT!#@_"

    const val SELECT_FILE_PATH_RESULT = 1000

    /**
     * 图片上传相关
     */
    const val UPLOAD_IMAGE_SUCCESS = 200
    const val UPLOAD_IMAGE_FAILED = 500
    const val UPLOAD_IMAGE_LOAD = 100
    /**
     * Shares the value -1 with MESSAGE_TYPE_SYSTEM below.
     */
    const val UPLOAD_IMAGE_TAG = -1


    const val EDIT_REPLY_REQUEST_CODE = 10002              //回复功能

    /**
     * 消息类型
     */
    const val MESSAGE_TYPE_MINE_TEXT = 1                   //文本消息我的消息
    const val MESSAGE_TYPE_IMAGE_MINE = 2                   //我发送图片
    const val MESSAGE_TYPE_QUESTIONNAIRE = 3               //调查问卷
    const val MESSAGE_TYPE_4 = 15
    const val MESSAGE_TYPE_5 = 5
    const val MESSAGE_TYPE_6 = 6
    const val MESSAGE_TYPE_7 = 7
    const val MESSAGE_TYPE_8 = 8
    const val MESSAGE_TYPE_9 = 9
    const val MESSAGE_TYPE_10 = 10
    const val MESSAGE_TYPE_11 = 11
    const val MESSAGE_TYPE_12 = 12
    const val MESSAGE_TYPE_13 = 13
    const val MESSAGE_TYPE_14 = 14
    const val MESSAGE_TYPE_16 = 16
    const val MESSAGE_TYPE_17 = 17
    const val REQUEST_FILE = 10005  //文件传输
    const val REQUEST_REFRESH = 10006
    //系统消息
    const val MESSAGE_TYPE_SYSTEM = -1  //系统提示消息
    /**
     * The values 14, 12 and 13 here equal MESSAGE_TYPE_14, MESSAGE_TYPE_12 and MESSAGE_TYPE_13
     * above, so a comparison on the number cannot tell those names apart.
     */
    const val MESSAGE_TYPE_IMAGE_OTHER = 14  //他人发送图片
    const val MESSAGE_TYPE_OTHER_TEXT = 12  //他人发送文本
    const val MESSAGE_TYPE_SYSTEM_MINE = 0  //系统消息对我的消息
    const val MESSAGE_TYPE_SYSTEM_OTHER = 13  //系统消息对他人的消息
    const val REQUEST_CAMERA = 10003    //拍照
    const val REQUEST_VIDEO = 10004     //视频

}
