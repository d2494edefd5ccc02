package com.allaria.library.common.util

object StringUtils {

    /** The items joined by the separator, e.g. [a, b] with ',' gives "a,b"; null or empty gives "". */
    fun listToString(list: List<*>?, separator: Char): String =
        list?.joinToString(separator.toString()) ?: ""

    /** 13812345678 → 138****5678; shorter text is returned as it is. */
    fun maskPhoneNumber(phone: String?): String {
        // Anything 11 or longer keeps its first 3 and last 4 with four stars between, so a
        // 12-character text loses one character.
        if (phone == null || phone.length < 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    /** Keeps the first 6 and last 4 characters of an ID number, the rest as '*'. */
    fun maskIDNumber(idNumber: String?): String {
        if (idNumber == null || idNumber.length <= 10) return idNumber ?: ""
        // For 18 characters: 6 kept, 8 stars, 4 kept.
        return idNumber.substring(0, 6) + "*".repeat(idNumber.length - 10) + idNumber.substring(idNumber.length - 4)
    }
}
