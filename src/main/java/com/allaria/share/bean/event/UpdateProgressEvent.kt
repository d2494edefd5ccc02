/*
 * Bundles four string ids with integer position and total_time, and it is Serializable, so every
 * field must stay serializable.
 */
package com.allaria.share.bean.event

import java.io.Serializable

data class UpdateProgressEvent(
    val id: String,
    val lesson_id: String,
    val moduleId: String,
    val chapter_id: String,
    val position: Int,
    val total_time: Int
) : Serializable
