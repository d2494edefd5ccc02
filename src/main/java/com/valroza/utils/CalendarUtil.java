/*
 * Each method reads the current moment from a new Calendar or Date at call time. Numeric getters
 * return raw values, text getters pad to two digits through pad, and the full strings use
 * SimpleDateFormat with the China locale. getMonth_CH maps a month number onto a fixed table of
 * twelve Chinese month names.
 */
package com.valroza.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and time: numbers for arithmetic (getYear...), zero-padded text for forms and
 * requests (getYears...), and "yyyy-MM-dd" / "yyyy-MM-dd HH:mm:ss" strings.
 */
public class CalendarUtil {

    private static final String[] MONTH_CH = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getYears() {
        return String.valueOf(getYear());
    }

    public static String getMonths() {
        return pad(getMonth());
    }

    public static String getDays() {
        return pad(getDay());
    }

    public static String getHours() {
        return pad(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static String getMinutes() {
        return pad(Calendar.getInstance().get(Calendar.MINUTE));
    }

    public static String getSeconds() {
        return pad(Calendar.getInstance().get(Calendar.SECOND));
    }

    /**
     * Chinese name of a month 1..12.
     */
    public static String getMonth_CH(int month) {
        // Adding 12 before the modulo keeps the index within 0..11 for months from -11 upward. For
        // example, month 1 maps to 0, month 0 maps to 11 and month 13 maps to 0.
        return MONTH_CH[(month - 1 + 12) % 12];
    }

    private static String pad(int value) {
        // Example: 7 becomes "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
