/*
 * Checks the date, ID number, phone, password and name helpers with fixed inputs, and checks age
 * against the current date.
 */
package com.valroza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The date and input rules the doctor forms check before they send.
 */
public class FormRulesTest {

    @Test
    public void laterDateIsBigAndEqualDateIsNot() {
        assertTrue(DateUtil.compareIsBig("2024-03-06", "2024-03-05"));
        assertFalse(DateUtil.compareIsBig("2024-03-05", "2024-03-05"));
        assertFalse(DateUtil.compareIsBig("2024-03-04", "2024-03-05"));
        // Each side is parsed with its own pattern, so 10:00 on the 5th still beats 09:59:59 on
        // the same day even though the two strings use different formats.
        assertTrue(DateUtil.compareIsBig("2024.03.05 10:00", "yyyy.MM.dd HH:mm", "2024-03-05 09:59:59", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void idNumberGivesBirthdayAndSex() {
        // Characters 7 to 14 carry the birthday 19491231, and the 17th character, 2, is even,
        // which marks a woman under the national ID standard.
        String id = "11010519491231002X";
        assertTrue(PatternUtil.isIDNumber(id));
        assertEquals("1949-12-31", PatternUtil.forgetBirthday(id));
        assertEquals("女", DateUtil.gender(id));
        // Month 13 fails although the length and digits fit; the next line has only 16 characters.
        assertFalse(PatternUtil.isIDNumber("110105194913310021"));
        assertFalse(PatternUtil.isIDNumber("1101051949123100"));
    }

    @Test
    public void phonePasswordAndNameRules() {
        assertTrue(PatternUtil.isPhoneNum("13812345678"));
        assertFalse(PatternUtil.isPhoneNum("12812345678"));
        assertFalse(PatternUtil.isPsdLength("12345"));
        assertTrue(PatternUtil.isPsdLength("123456"));
        assertEquals("张三abc1", PatternUtil.stringFilter("张 三!abc1@"));
    }

    @Test
    public void ageCountsOnlyPassedBirthdays() {
        String today = DateUtil.getCurrentDate();
        int year = Integer.parseInt(today.substring(0, 4));
        assertEquals("28", DateUtil.getAge((year - 28) + today.substring(4)));
        String tomorrow = DateUtil.getRightTime(1);
        int tomorrowYear = Integer.parseInt(tomorrow.substring(0, 4));
        // Tomorrow's year is used so that a run on 31 December still builds a birthday that falls
        // tomorrow, one day short of 28 years.
        assertEquals("27", DateUtil.getAge((tomorrowYear - 28) + tomorrow.substring(4)));
    }
}
