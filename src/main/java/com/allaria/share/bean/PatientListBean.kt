/*
 * Pairs a list of patient records with a new_friends value kept as a string.
 */
package com.allaria.share.bean

import com.valroza.utils.db.table.PatientInfoBean

data class PatientListBean(
        var datas: List<PatientInfoBean>,
        var new_friends: String
)
