/*
 * Wraps an UpdateLessonData tree under lesson, which stays null until assigned.
 */
package com.allaria.transplant.data.request

class UpdateLessonRequest {
    var lesson: UpdateLessonData? = null
}
