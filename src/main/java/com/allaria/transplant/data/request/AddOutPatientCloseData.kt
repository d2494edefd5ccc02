/*
 * Holds one pair of start and stop dates with their drug names, all nullable, as carried in
 * AddOutPatientCloseEntity.data.
 */
package com.allaria.transplant.data.request

data class AddOutPatientCloseData(
    /**
     * 激素使用时间
     */
    var start_date: String? = null,
    /**
     * 药物名称
     */
    var start_type: String? = null,
    var id: String? = null,
    /**
     * 激素停用时间
     */
    var stop_date: String? = null,
    /**
     * 药物名称
     */
    var stop_type: String? = null
)
