/*
 * Serializable, so it can be put in an Intent or Bundle; every field is nullable and starts as
 * null, and hospital, officed and position each have a matching _id field.
 */
package com.allaria.library.common.core.user

import java.io.Serializable

/**
 * A doctor's verification data (user/getVerifyInfo, user/verifyDoctor).
 */
class VerifiedBean : Serializable {
    var real_name: String? = null
    var id_card: String? = null
    var sex: String? = null
    var email: String? = null
    var synopsis: String? = null
    var hospital: String? = null
    var officed: String? = null
    var position: String? = null
    var position_id: String? = null
    var hospital_id: String? = null
    var officed_id: String? = null
    var teaching_position: String? = null
    var idcard_portrait_url: String? = null
    var idcard_back_url: String? = null
    var careercert: String? = null
    var careercert_cover: List<String>? = null
}
