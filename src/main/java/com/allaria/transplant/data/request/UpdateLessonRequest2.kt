/*
 * Same wrapper shape as UpdateLessonRequest, but it carries a LessonDetailResponse instead.
 */
package com.allaria.transplant.data.request

import com.allaria.transplant.data.response.LessonDetailResponse

class UpdateLessonRequest2 {
    var lesson: LessonDetailResponse? = null
}
