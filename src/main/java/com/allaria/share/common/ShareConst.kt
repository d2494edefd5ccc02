/*
 * Holds the share module's shared values: flags for likes, list types, user roles, message types,
 * article collection and review states, and paging. USER_CURRENT is the patient role when the
 * app's package is com.allaria.transplant and the doctor role otherwise. The user fields are vars
 * filled from the cached login result when these properties are first loaded, and they keep those
 * values until reassigned.
 */
package com.allaria.share.common

import android.text.TextUtils

import com.valroza.utils.DateUtil
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getPackageNameName
import com.allaria.share.ShareApplication

/**
 * Share Module 常量
 */
var USER_CURRENT = if (ShareApplication.instance.getPackageNameName() == "com.allaria.transplant") USER_PATIENT else USER_DOCTOR

/**
 * 点赞类型
 */
const val LIKED = 1 //点赞
const val UNLIKE = 0 //取消点赞
/**
 * 文章类型
 */
const val TYPE_LIST_ARTICLE = 1 // 文章列表
const val TYPE_LIST_TREND = 2 // 动态列表
const val TYPE_LIST_QA = 3 // 问答列表
const val TYPE_LIST_COURSE = 4 // 课程列表
/**
 * 点赞类型
 */
const val TYPE_LIKE_ARTICLE = 1 // 文章
const val TYPE_LIKE_TREND = 2 // 动态
/**
 * 当前用户
 */
const val USER_DOCTOR = 1 // 医生
const val USER_PATIENT = 2 // 病患
/**
 * 用户信息
 */
var USER_ID = UserController.instance?.loginResultCache?.id ?: ""
var USER_NAME = UserController.instance?.loginResultCache?.real_name ?: " "
/**
 * DateUtil.getAge runs only for a non-empty birthday; otherwise the string "20" is used.
 */
var USER_AGE = if (!TextUtils.isEmpty(UserController.instance?.loginResultCache?.birthday)) DateUtil.getAge(
    UserController.instance?.loginResultCache?.birthday
) else "20"
var USER_ICON = UserController.instance?.loginResultCache?.icon ?: ""
/**
 * Sex becomes "男" when it is null or empty.
 */
var USER_SEX = UserController.instance?.loginResultCache?.sex?.takeUnless { TextUtils.isEmpty(it) } ?: "男"
/**
 * 男、女
 */
const val SEX_MAN = "1"
const val SEX_WOMAN = "2"
/**
 * 消息类型
 */
const val MSG_SYSTEM = 0 //系统通知
const val MSG_SUPPORT = 1 //@我提醒类型
const val MSG_COMMENT = 2 //评论类型
const val MSG_ATTENTION = 3  //关注通知
const val MSG_QA = 4;               //我的问答类型
const val MSG_ARTICLE = 5;          //我的文章类型
/**
 * 文章
 */
const val COLLECT_ARTICLE = 0;     //收藏文章
/**
 * Collecting is 0 and uncollecting is 1, the reverse order of LIKED and UNLIKE.
 */
const val UNCOLLECT_ARTICLE = 1;   //取消文章的收藏
/**
 * 文章审核状态
 */
const val STATE_ARTICLE_DRAFT = 0              //草稿
const val STATE_ARTICLE_EXAMING = 1            //审核中
const val STATE_ARTICLE_APPROVED = 2           //审核成功
const val STATE_ARTICLE_EXAMIN_FAIL = 3        //审核失败
/**
 * Negative, unlike the other states, which run from 0 to 3.
 */
const val STATE_ARTICLE_DEL = -1        //已删除
/**
 * 列表单页数量
 */
const val PAGE_SIZE = 10
/**
 * 默认图片
 */
const val DEFAULT_PIC =
    "https://img2.baidu.com/it/u=86118819,2932255079&fm=26&fmt=auto&gp=0.jpg"
const val MAX_PIC = 9
/**
 * 待开发
 */
const val WAIT_FOR_DEVELOP = "正在开发，敬请期待!"
