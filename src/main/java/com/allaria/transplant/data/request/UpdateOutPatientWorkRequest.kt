/*
 * Sends a mutable list of OutPatientWorkBeanData entries under the single field data.
 */
package com.allaria.transplant.data.request

import com.allaria.transplant.data.response.OutPatientWorkBeanData

data class UpdateOutPatientWorkRequest(
    var data: MutableList<OutPatientWorkBeanData>
)
