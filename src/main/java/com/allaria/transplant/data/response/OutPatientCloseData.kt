/*
 * Holds one outpatient close record with every field as a string, and is Serializable for Java
 * serialization.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class OutPatientCloseData(
    var id: String,
    var user_id: String,  // 用户ID
    var stop_date: String,
    var start_type: String,
    var stop_type: String,
    var start_date: String,
    var status: String,
    var close_reason: String
):Serializable
