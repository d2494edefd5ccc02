/*
 * Pairs the user's account figures with the placed course order, both Serializable so the whole
 * response can be serialized.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * 报课下单的响应结果
 */
data class UpdateCourseOrderResponse(
    var user_account: UserAccount,
    var order_info: CourseOrderBean
)  : Serializable {

    /**
     * Must stay Serializable, or serializing the enclosing response fails; all amounts are kept as
     * strings.
     */
    class UserAccount(var user_id:String, // 用户ID
                      var tree_fee:String,
                      var tree_total:String,
                      var health_fee:String,
                      ) : Serializable
}
