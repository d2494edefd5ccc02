package com.valroza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date rules of the forms and lists. Dates are "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss" unless a
 * pattern is given.
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A new formatter for every call, because SimpleDateFormat is not thread-safe and so none is
     * shared.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Null or unmatched text gives null. Text left after the pattern is ignored, so a full time
     * also parses with DATE. The formatter is lenient, so out-of-range fields roll over instead of
     * failing.
     */
    private static Date parse(String text, String pattern) {
        try {
            return format(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * True when date1 is later than date2 ("yyyy-MM-dd"); equal dates give false.
     */
    public static boolean compareIsBig(String date1, String date2) {
        return compareIsBig(date1, DATE, date2, DATE);
    }

    /**
     * True when date1 (in pattern1) is later than date2 (in pattern2).
     */
    public static boolean compareIsBig(String date1, String pattern1, String date2, String pattern2) {
        Date d1 = parse(date1, pattern1);
        Date d2 = parse(date2, pattern2);
        // If either side doesn't parse, the answer is false.
        if (d1 == null || d2 == null) return false;
        return d1.after(d2);
    }

    /**
     * True when date1 is the same day as or later than date2.
     */
    public static boolean compareIsBig2(String date1, String date2) {
        Date d1 = parse(date1, DATE);
        Date d2 = parse(date2, DATE);
        // Unparsable input gives false here too, not true.
        if (d1 == null || d2 == null) return false;
        return !d1.before(d2);
    }

    /**
     * True when time1 is later than time2 ("yyyy-MM-dd HH:mm:ss").
     */
    public static boolean compareTimeIsBig(String time1, String time2) {
        return compareIsBig(time1, TIME, time2, TIME);
    }

    public static String getCurrentDate() {
        return format(DATE).format(new Date());
    }

    public static String getCurrentDateTime2() {
        return format(TIME).format(new Date());
    }

    public static String getCurrentFilDate() {
        return format("yyyyMMdd").format(new Date());
    }

    /**
     * Now in the review-list form "MM/dd/yyyy HH:mm:ss" (the form its sort parses).
     */
    public static String getCurrentReviewDate() {
        return format("MM/dd/yyyy HH:mm:ss").format(new Date());
    }

    /**
     * The date the given number of days after today.
     */
    public static String getRightTime(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back from today.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE).format(calendar.getTime());
    }

    /**
     * Tomorrow.
     */
    public static String getNextDate() {
        return getRightTime(1);
    }

    /**
     * The day after the given date.
     */
    public static String getNextDate(String date) {
        return getAfterDate(date);
    }

    /**
     * The day after the given date.
     */
    public static String getNextDate2(String date) {
        return getAfterDate(date);
    }

    /**
     * The day after the given date; "" when it is not a date.
     */
    public static String getAfterDate(String date) {
        Date d = parse(date, DATE);
        if (d == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(DATE).format(calendar.getTime());
    }

    public static String dateFormat(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String paseTimeStampToYear_Month_Day(long millis) {
        return dateFormat(millis, DATE);
    }

    public static String getStrTime(long millis) {
        return dateFormat(millis, TIME);
    }

    public static String getDateTime(Date date) {
        return format(DATE).format(date);
    }

    /**
     * The text of a date in another pattern; the text itself when it doesn't parse.
     */
    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        // The input comes back unchanged when it doesn't parse, including null.
        return d == null ? date : format(toPattern).format(d);
    }

    /**
     * "yyyy-MM-dd" as "yyyy年MM月dd日".
     */
    public static String changeBirthday(String date) {
        return changeDateFormat(date, DATE, "yyyy年MM月dd日");
    }

    public static long getDateMillis(String date, String pattern) {
        Date d = parse(date, pattern);
        // A failed parse gives 0, which can't be told apart from the epoch itself.
        return d == null ? 0 : d.getTime();
    }

    public static long date2TimeStamp(String time) {
        return getDateMillis(time, TIME);
    }

    public static long str2TimeStemp(String time, String pattern) {
        return getDateMillis(time, pattern);
    }

    /**
     * Age in whole years on today's date, as text; "0" for a birthday that doesn't parse or is
     * in the future.
     */
    public static String getAge(String birthday) {
        Date d = parse(birthday, DATE);
        if (d == null) return "0";
        Calendar birth = Calendar.getInstance();
        birth.setTime(d);
        Calendar now = Calendar.getInstance();
        // Starts from the difference in years, and takes one off if this year's birthday is still
        // ahead. Born in June of year Y, on a day in May of year Y+30 the age is 29.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * Sex from an 18-digit ID number: odd 17th digit "男", even "女"; "" otherwise.
     */
    public static String gender(String idNumber) {
        if (idNumber == null || idNumber.length() != 18) return "";
        // Index 16 is the 17th character.
        char c = idNumber.charAt(16);
        if (!Character.isDigit(c)) return "";
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    public static String dateToWeek(String date) {
        Date d = parse(date, DATE);
        if (d == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 starts WEEKS at 周日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isToday(String date) {
        // Only the first 10 characters count, so a full "yyyy-MM-dd HH:mm:ss" works too. Null
        // gives false.
        return getCurrentDate().equals(date == null ? null : (date.length() >= 10 ? date.substring(0, 10) : date));
    }

    /**
     * Whole months from start to end ("yyyy-MM-dd").
     */
    public static int monthCount(String start, String end) {
        Date s = parse(start, DATE);
        Date e = parse(end, DATE);
        if (s == null || e == null) return 0;
        Calendar cs = Calendar.getInstance();
        cs.setTime(s);
        Calendar ce = Calendar.getInstance();
        ce.setTime(e);
        // Counts calendar months, then takes one off if the end day of the month is before the
        // start day. From day 20 to day 19 three months later gives 2.
        int months = (ce.get(Calendar.YEAR) - cs.get(Calendar.YEAR)) * 12 + ce.get(Calendar.MONTH) - cs.get(Calendar.MONTH);
        if (ce.get(Calendar.DAY_OF_MONTH) < cs.get(Calendar.DAY_OF_MONTH)) months--;
        return Math.max(months, 0);
    }

    /**
     * Axis label of a chart point: "MM-dd", with the year in front when it differs from the
     * previous point's.
     */
    public static String getLineDateStr1(String preDate, String curDate) {
        // A single space, not "", when the date is missing or short.
        if (curDate == null || curDate.length() < 10) return " ";
        // If the previous point is missing or its year differs, the full "yyyy-MM-dd" is used.
        if (preDate == null || preDate.length() < 4 || !preDate.substring(0, 4).equals(curDate.substring(0, 4))) {
            return curDate.substring(0, 10);
        }
        return curDate.substring(5, 10);
    }

    /**
     * Time of a message in the chat: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this
     * year, else "yyyy-MM-dd HH:mm".
     */
    public static String getChatTime(String time) {
        Date d = parse(time, TIME);
        // Unparsable text is shown as it is, and null as "".
        if (d == null) return time == null ? "" : time;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        Calendar now = Calendar.getInstance();
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Day-of-year difference works only within one year. Yesterday across New Year falls
            // to the full form, and a later time this year gets "MM-dd HH:mm".
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return format("HH:mm").format(d);
            if (days == 1) return "昨天 " + format("HH:mm").format(d);
            return format("MM-dd HH:mm").format(d);
        }
        return format("yyyy-MM-dd HH:mm").format(d);
    }

    /**
     * Time of a conversation in a list: "HH:mm" today, "昨天" yesterday, else "yyyy-MM-dd".
     */
    public static String getListTime(String time) {
        Date d = parse(time, TIME);
        if (d == null) return time == null ? "" : time;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        Calendar now = Calendar.getInstance();
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return format("HH:mm").format(d);
            // A time from last year, even yesterday's, shows the full date.
            if (days == 1) return "昨天";
        }
        return format(DATE).format(d);
    }

    public static String getMessageTime(String time) {
        return getListTime(time);
    }

    /**
     * Milliseconds as "mm:ss", with hours in front when there are any.
     */
    public static String getTimerStr(long millis) {
        // Whole seconds, rounded down: 1999 ms shows "00:01".
        return formatTime(millis / 1000);
    }

    public static String getCutdownTimer(long millis) {
        return getTimerStr(millis);
    }

    /**
     * Seconds as "mm:ss", with "HH:" in front from one hour up.
     */
    public static String formatTime(long seconds) {
        // 3725 s gives "01:02:05" and 125 s gives "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * A voice length in milliseconds (at most a minute) as whole seconds like 12".
     */
    public static String getOneMinDurationTime(long millis) {
        // Rounded to the nearest second: 1499 ms gives 1", 1500 ms gives 2".
        return Math.round(millis / 1000.0) + "\"";
    }

    /**
     * Milliseconds of a video as "mm:ss".
     */
    public static String getDuration(long millis) {
        return getTimerStr(millis);
    }
}
