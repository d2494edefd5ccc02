package com.valroza.doctorv3.bean

/**
 * One day cell; CalendarAdapter reads only day, isToDay, isToMonth and isSelect to style it.
 */
data class CalendarBean(
    val day: Int,
    var isToDay: Boolean = false,
    var isToMonth: Boolean = false,
    var isTrip: Boolean = false,
    var isSelect: Boolean = false,
    var isClick: Boolean = false,
    var isTAG: Boolean = false
)
