/*
 * Groups a patient id, a record id, a close_reason value and a list of AddOutPatientCloseData
 * entries, which starts empty.
 */
package com.allaria.transplant.data.request

data class AddOutPatientCloseEntity(
    /**
     * 患者主键ID
     */
    var user_id: String? = null,
    var id: String? = null,
    /**
     * 服药类型 close_reason 确认停药 stop_reason 确认不停药
     */
    var close_reason: String? = null,

    var data: MutableList<AddOutPatientCloseData> = mutableListOf()
)
