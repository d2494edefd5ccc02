/*
 * Checks two string helpers against fixed inputs. ValidatorUtil.isMobile must accept eleven-digit
 * numbers that start 13 or 19, and reject a 12 start, ten or twelve digits, a letter, the empty
 * string and null. The StringUtils masks must keep both ends of a number.
 */
package com.allaria.library.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorUtilTest {
    @Test
    fun mobileNumbers() {
        assertTrue(ValidatorUtil.isMobile("13812345678"))
        assertTrue(ValidatorUtil.isMobile("19912345678"))
        // Right length and all digits, yet rejected, so the check looks at the prefix as well as
        // the length.
        assertFalse(ValidatorUtil.isMobile("12812345678"))
        assertFalse(ValidatorUtil.isMobile("1381234567"))
        assertFalse(ValidatorUtil.isMobile("138123456789"))
        assertFalse(ValidatorUtil.isMobile("1381234567a"))
        assertFalse(ValidatorUtil.isMobile(""))
        assertFalse(ValidatorUtil.isMobile(null))
    }

    @Test
    fun masksKeepTheEnds() {
        assertEquals("138****5678", StringUtils.maskPhoneNumber("13812345678"))
        // Traced: the 11-digit phone keeps 3 + 4 characters, leaving 4 stars; the 18-character ID
        // keeps 6 + 4, leaving 8 stars.
        assertEquals("110101********1234", StringUtils.maskIDNumber("110101199001011234"))
    }
}
