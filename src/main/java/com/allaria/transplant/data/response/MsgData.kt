/*
 * Holds one message record as mutable fields, all Strings except notice_type, an Int.
 */
package com.allaria.transplant.data.response

/**
 * As a data class, its equals, hashCode and copy cover all twelve constructor fields.
 */
data class MsgData(var user_id:String,
                   var create_datetime:String,
                   var update_datetime:String,
                   var notice_time:String,
                   var order_name:String,
                   var order_id:String,
                   var pay_time:String,
                   var pay_fee:String,
                   var id:String,
                   var content:String,
                   var notice_type:Int,
                   var status:String)
