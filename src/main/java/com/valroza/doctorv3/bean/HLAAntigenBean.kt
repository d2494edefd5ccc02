/*
 * Holds one record of twelve paired antigen strings plus patient, record, date, resource and url
 * strings, all mutable and non-null.
 */
package com.valroza.doctorv3.bean

/**
 * Being a data class, equals and hashCode use all eighteen properties, so changing a field changes
 * its hash.
 */
data class HLAAntigenBean(
    var A1: String,
    var A2: String,
    var B1: String,
    var B2: String,
    var C1: String,
    var C2: String,
    var DPB11: String,
    var DPB12: String,
    var DQB11: String,
    var DQB12: String,
    var DRB11: String,
    var DRB12: String,
    var editTime: String,
    var patientId: String,
    var recordId: String,
    var reportDate: String,
    var resource: String,
    var url: String
)
