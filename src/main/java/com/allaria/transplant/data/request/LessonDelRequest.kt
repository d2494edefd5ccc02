/*
 * Pairs a list of ids, where entries may be null, with one user_id.
 */
package com.allaria.transplant.data.request

data class LessonDelRequest(
    var ids: List<String?>,
    var user_id: String
)
