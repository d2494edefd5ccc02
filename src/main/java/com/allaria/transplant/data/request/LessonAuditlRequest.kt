/*
 * Carries one lesson id together with a status string.
 */
package com.allaria.transplant.data.request

data class LessonAuditlRequest(
    var id: String,
    var status: String
)
