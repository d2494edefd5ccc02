/*
 * Holds one user's profile and account data as a mutable, serializable data class. Every
 * constructor parameter has a default (empty string, empty list, false or 0), so callers can set
 * only the fields they have. On the JVM this also gives a no-argument constructor. Counts, age and
 * yes/no flags such as is_follow are kept as strings.
 */
package com.allaria.library.common.core.user

import java.io.Serializable

/**
 * 用户信息对象
 */
data class UserInfo(
    /**
     * 管理员权限
     */
    var admin: Boolean = false,
    var chapterTops: List<String> = emptyList(),
    var collectIds: List<String> = ArrayList(),
    var email: String = "",
    var icon: String = "",
    /**
     * id
     */
    var id: String = "",
    /**
     * 姓名
     */
    var nick: String = "",
    /**
     * 注册时间
     */
    var create_datetime: String = "",
    /**
     * 朋友圈数量
     */
    var friends_num: String = "",
    /**
     * 点赞率
     */
    var praise_rate: String = "",
    var password: String = "",
    var token: String = "",
    var type: Int = 0,
    var username: String = "",
    /**
     * 手机号码
     */
    var phone: String = "",
    /**
     * 省
     */
    var province: String = "",
    /**
     * 市
     */
    var city: String = "",
    /**
     * 区
     */
    var district: String = "",
    /**
     * 真名
     */
    var real_name: String = "",
    /**
     * 年龄
     */
    var age: String = "",
    /**
     * 身份证号
     */
    var id_card: String = "",
    /**
     * 状态
     */
    var status: String = "",
    /**
     * 性别
     */
    var sex: String = "",
    /**
     * 内容数
     */
    var contents_num: String = "",
    /**
     * 关注数
     */
    var follow_num: String = "",
    /**
     * 医院名称
     */
    var hospital: String = "",
    /**
     * 是否关注
     */
    var is_follow: String = "",
    /**
     * 是否朋友
     */
    var is_friend: String = "",
    /**
     * 科室
     */
    var officed: String = "",
    /**
     * 职位
     */
    var position: String = "",
    var signature: String = "",
    var synopsis: String = "",
    /**
     * 教学职位
     */
    var teaching_position: String = "",
    /**
     * 用户类型
     */
    var user_type: String = "",
    /**
     * 生日
     */
    var birthday: String = "",
    /**
     * 备注
     */
    var remark: String = "",
    var operation_num: String = "",
    var operation_date: String = "",
    var give_sign: String = "",
    /**
     * 诊断核实
     */
    var diagnose: String = "",
    var vip: Boolean = false ) : Serializable {

    /**
     * Replaces the generated toString and prints 32 of the fields. It leaves out create_datetime,
     * friends_num, praise_rate, remark, operation_num, operation_date, give_sign, diagnose and
     * vip. The generated equals, hashCode and copy still cover every field, so two instances that
     * differ only in vip print the same text but are not equal.
     */
    override fun toString(): String {
        // String fields are wrapped in single quotes and other types are not. For example, a
        // default instance prints admin=false, chapterTops=[], email='', type=0.
        return "UserInfo(admin=$admin, chapterTops=$chapterTops, collectIds=$collectIds, email='$email', icon='$icon', id='$id', nick='$nick', password='$password', token='$token', type=$type, username='$username', phone='$phone', province='$province', city='$city', district='$district', real_name='$real_name', age='$age', id_card='$id_card', status='$status', sex='$sex', contents_num='$contents_num', follow_num='$follow_num', hospital='$hospital', is_follow='$is_follow', is_friend='$is_friend', officed='$officed', position='$position', signature='$signature', synopsis='$synopsis', teaching_position='$teaching_position', user_type='$user_type', birthday='$birthday')"
    }

    // Java-style getters that Kotlin callers call; JVM names kept apart from the property getters.
    @JvmName("idOf") fun getId() = id
    /**
     * Each method reads its property when called, and all properties are var, so a value assigned
     * after construction shows up in the next call. Only twelve fields have such a method.
     */
    @JvmName("user_typeOf") fun getUser_type() = user_type
    @JvmName("real_nameOf") fun getReal_name() = real_name
    @JvmName("iconOf") fun getIcon() = icon
    @JvmName("birthdayOf") fun getBirthday() = birthday
    @JvmName("sexOf") fun getSex() = sex
    @JvmName("emailOf") fun getEmail() = email
    @JvmName("phoneOf") fun getPhone() = phone
    @JvmName("signatureOf") fun getSignature() = signature
    @JvmName("statusOf") fun getStatus() = status
    @JvmName("id_cardOf") fun getId_card() = id_card
    @JvmName("tokenOf") fun getToken() = token
}
