/*
 * Holds one calendar cell's day number and the flags that the view and adapter read to style it,
 * select it and filter it.
 */
package com.allaria.transplant.widget.calendar

data class CalendarBean(val day: Int,
                        var isToDay: Boolean = false,
                        var isToMonth: Boolean = false,
                        var isTrip: Boolean = false,
                        var isSelect: Boolean = false,
                        var isClick: Boolean = false,
                        var isTAG: Boolean = false) {
}
