/*
 * Carries one user's identity details: real name, a sex code of 1 or 2, birthday, ID card number
 * and photo links for both card sides. Every field is a nullable string that defaults to null.
 */
package com.allaria.transplant.data.request

data class AuthEntity(
    /**
     * 传递时与user表的值一致
     */
    var user_id: String? = null,
    /**
     * 真实姓名
     */
    var real_name: String? = null,
    /**
     * 1男，2女
     */
    var sex: String? = null,
    /**
     * 生日
     */
    var birthday: String? = null,
    /**
     * 身份证号
     */
    var id_card: String? = null,
    /**
     * 身份证正面照
     */
    var idcard_portrait_url: String? = null,
    /**
     * 身份证反面照
     */
    var idcard_back_url: String? = null
)
