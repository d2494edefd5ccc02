package com.allaria.transplant.widget.upload.bean

import java.io.File

/**
 * 上传图片
 */
data class UpLoadBean(
    //图片文件
    var imageFile: File?,
    //必填 100-图片  200-正在上传  500-上传失败 -1 添加图片的
    var state: Int?,
) {
    //图片id
    var id = ""

    //图片名称
    var name = ""

    //图片类型
    var type = ""

    //图片大小
    var size = ""

    //服务器路径
    var path = ""

    //后缀名称
    var suffix = ""

    //名称
    var realName = ""

    //本地图片uri
    var uri = ""
}
