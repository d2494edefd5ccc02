/*
 * Holds one followed contact's details as mutable strings, age and sex included, with no parsing
 * or checks.
 */
package com.allaria.transplant.data.response

data class FollowFriendsInfo(
    var follow_date: String,
    var hospital: String,
    var icon: String,
    var id: String,
    var officed: String,
    var real_name: String,
    var user_id: String,
    var user_type: String,
    var age: String,
    var sex:String
)
