/*
 * Carries one integer status, compared by value through the generated equals.
 */
package com.allaria.share.bean.event

data class CoursePaySuccessEvent(val status: Int)
