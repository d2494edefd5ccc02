/*
 * Turns each tick index into the count left, so with count 59, tick 0 becomes 59 and tick 58
 * becomes 1.
 */
package com.allaria.transplant.ui.activity.login

import io.reactivex.functions.Function

/**
 * describe： 次数+时间转换
 */
internal class CountdownMapper internal constructor(private val count: Long) :
    Function<Long, Long> {
    override fun apply(aLong: Long): Long {
        return count - aLong
    }
}
