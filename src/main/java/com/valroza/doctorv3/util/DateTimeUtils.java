package com.valroza.doctorv3.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shortens a server date-time ("yyyy-MM-dd HH:mm:ss") to "yyyy-MM-dd HH:mm" for the live lists;
 * text in any other form is shown as it came.
 */
public class DateTimeUtils {

    public static String getDateString(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            // New formatters are made on each call because SimpleDateFormat is not thread-safe.
            // parse reads only the leading part, so text after the seconds is ignored.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(in.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
