package com.allaria.library.common.util

object ValidatorUtil {
    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * Null is false. Spaces, "+86" and separators fail, so only the bare 11 digits match.
     */
    fun isMobile(mobile: String?): Boolean = mobile != null && MOBILE.matches(mobile)
}
