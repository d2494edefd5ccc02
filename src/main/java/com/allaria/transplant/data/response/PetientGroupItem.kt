/*
 * Groups patients under a type; size is a separate String and is not computed from list.
 */
package com.allaria.transplant.data.response

data class PetientGroupItem(
    var list: List<PatientItemInfo>,
    var size: String,
    var type: String
)
