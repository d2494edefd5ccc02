package com.allaria.transplant.util

import com.valroza.utils.PatternUtil

/**
 * Numbers as shown in the course chapter and module titles.
 */
object NumberUtil {
    /** 1 一, 10 十, 12 十二 ... (see [PatternUtil.int2chineseNum]). */
    fun int2chineseNum(num: Int): String = PatternUtil.int2chineseNum(num)

    /** Two-digit chapter number: 1 "01", 12 "12". */
    fun numToString(num: Int): String = String.format("%02d", num)
}
