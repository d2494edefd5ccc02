/*
 * Formats counts, rounding values of 10000 or more down to whole 万, so 25300 gives 2万.
 */
@file:JvmName("LiveMoreAdapterKt")

package com.allaria.share.business.home.adapter

internal fun formatNumber(number: Int):String{
    return if (number < 10000)
        "" + number.toString()
    else
        (number / 10000).toString() + "万"
}
