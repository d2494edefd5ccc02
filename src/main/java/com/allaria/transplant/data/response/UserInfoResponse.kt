/*
 * Carries one user's profile as text-only fields, so flags like is_follow and counts like age stay
 * Strings and must be parsed before any numeric or boolean use.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Being Serializable, every field type must stay serializable for instances to be written whole.
 */
data class UserInfoResponse (
        var birthday:String,
        var is_follow:String,
        var contents_num:String,
        var signature:String,//签名及个性说明
        var sex:String,
        var icon:String,
        var real_name:String,
        var follow_num:String,//关注数量
        var synopsis:String,
        var teaching_position:String,
        var officed:String,
        var id:String,
        var position:String,
        var hospital:String,
        var is_friend:String,
        var age:String,
        var user_type:String

):Serializable{}
