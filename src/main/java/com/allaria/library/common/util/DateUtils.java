/*
 * Formats, parses and compares dates, times and durations held as strings, epoch milliseconds or
 * second counts. Each call builds a new SimpleDateFormat in the default locale and time zone. Many
 * helpers cut fixed character positions from "yyyy-MM-dd HH:mm:ss" text, so callers must pass that
 * layout, or at least as many characters as the slice reads. Parse failures are often absorbed:
 * the timestamp parsers return 0, several string formatters return "", and comparisons then
 * compare against 0. Day arithmetic either adds ONE to midnight timestamps or changes fields on a
 * lenient Calendar, and formatFloatStr trims numeric strings without touching dates.
 */
package com.allaria.library.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Overwritten with a new formatter by paseTimeStampToYear_Month_Day, getHourAndMin, both
     * getStrTime overloads, getDateStr and getDateMillis, which each assign this field and then
     * format or parse through it.
     */
    private static SimpleDateFormat simpleDateFormat;

    /**
     * Milliseconds in one day, 86,400,000; the product is computed in int and fits. Adding it to a
     * midnight timestamp lands on the next midnight only when that day has no clock shift.
     */
    public static final long ONE = 24 * 60 * 60 * 1000;

    public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    public static final String FORMET_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_DAY = "MM-dd";
    public static final String YEAR_MONTH_DAY_CN = "yyyy年MM月dd日";
    public static final String FORMAT_MIN = "yyyy-MM-dd HH:mm";

    public static String paseTimeStampToYear_Month_Day(long timeStamp) {
        simpleDateFormat = new SimpleDateFormat(YEAR_MONTH_DAY);
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * 如1990-11，则返回当前年份与1990的差值
     *
     * @return
     */
    public static int dateDiffYear(String yearMonth) {
        // Null or empty gives 0; otherwise the first four characters must be digits or parseInt
        // throws, and the month part is ignored, so the result is a plain difference of year
        // numbers.
        if (TextUtils.isEmpty(yearMonth)) {
            return 0;
        }
        int oldYear = Integer.parseInt(yearMonth.substring(0, 4));
        return Calendar.getInstance().get(Calendar.YEAR) - oldYear;
    }

    public static long str2TimeStemp(String str, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Stays 0 when parsing fails, so an unparsable string reads as the epoch in every caller.
        long data = 0L;
        try {
            data = sdf.parse(str).getTime();
        } catch (ParseException e) {
        }
        return data;
    }

    public static String getDateMonth(Date dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(dateTime);
    }

    public static String getDateMonthStr(Date dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(dateTime);
    }

    /**
     * 将字符串转位日期类型
     */
    public static long date2TimeStamp(String date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // Any exception, including one from a null argument or from text shorter than the
            // seconds pattern, is turned into 0.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 返回当前月份
     *
     * @return
     */
    public static String getCurrentMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(new Date());
    }

    /**
     * 返回一个月以前的时间
     *
     * @return
     */
    public static String getAfterMonth() {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前时间
        Date date = new Date();
        // Prints today's date to standard output, then lowers the MONTH field by one on a lenient
        // Calendar, so January rolls back into the previous year, and a day number the earlier
        // month lacks spills forward; for example, day 31 with a 30-day previous month becomes day
        // 1 of the current month.
        System.out.println("当前时间是：" + df.format(date));

        // Calendar  是个抽象类  不能直接new一个对象
        Calendar calendar = Calendar.getInstance();
        //设置当前时间
        calendar.setTime(date);
        //设置前一个月  如果要设置往后一个月 可以改成 +1
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        //开始设置
        return df.format(calendar.getTime());
    }

    /**
     * 比较两个时间的大小
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean compareIsBig(String time1, String time2) {
        // The midnight suffix means both inputs must be bare "yyyy-MM-dd" dates. The result is
        // true only when time1 is strictly later, and an unparsable side counts as 0.
        long time12 = date2TimeStamp(time1 + " 00:00:00");
        long time22 = date2TimeStamp(time2 + " 00:00:00");
        if (time12 > time22) {
            return true;
        }
        return false;
    }

    /**
     * Same strict comparison on full "yyyy-MM-dd HH:mm:ss" strings, so equal times give false.
     */
    public static boolean compareTimeIsBig(String time1, String time2) {
        long time12 = date2TimeStamp(time1);
        long time22 = date2TimeStamp(time2);
        if (time12 > time22) {
            return true;
        }
        return false;
    }

    /*
     * 将1991-01-01转成 1991年01月01日
     * */
    public static String changeBirthday(String time) {

        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Slices positions 0–4, 5–7 and 8–10 regardless of separators, so input shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        String year = time.substring(0, 4) + "年";
        String yue = year + time.substring(5, 7) + "月";
        return yue + time.substring(8, 10) + "日";
    }

    /**
     * Leading zero units are dropped but inner zeros stay: 90061 gives "1天1小时1分钟1秒" and 3601 gives
     * "1小时0分钟1秒".
     */
    public static String formatDateTime(long seconds) {
        long day = seconds / (24 * 60 * 60);
        long hour = (seconds % (24 * 60 * 60)) / (60 * 60);
        long min = (seconds % (60 * 60)) / (60);
        long second = seconds % 60;
        if (day > 0) {
            return day + "天" + hour + "小时" + min + "分钟" + second + "秒";
        } else if (hour > 0) {
            return hour + "小时" + min + "分钟" + second + "秒";
        } else if (min > 0) {
            return min + "分钟" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    public static String timeStamp2Date(String seconds) {
        // The literal text "null" is treated as missing. Any other non-numeric text makes
        // Long.valueOf throw NumberFormatException, and the number is read as epoch milliseconds.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMET_SECONDS);
        return format.format(new Date(Long.valueOf(seconds)));
    }

    /*
          * 将1991-01-01转成 01月01日
          * */
    public static String changeYue(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Reads month from positions 5–7 and day from 8–10, so a time suffix after the date is
        // ignored.
        String yue = time.substring(5, 7) + "月";
        return yue + time.substring(8, 10) + "日";
    }

    /*
      * 将1991-01-01转成 01-01
      * */
    public static String changeYue2(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Same slices as changeYue joined by "-", giving "MM-dd".
        String yue = time.substring(5, 7) + "-";
        return yue + time.substring(8, 10);
    }




    //yyyy-MM-dd

    public static String changeFormat(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date d = null;
        try {
            // Parses only the leading date, so a trailing time is ignored, and the output holds
            // only month and day.
            d = new SimpleDateFormat(YEAR_MONTH_DAY).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        return df.format(d);

    }

    public static String changeFormatMunite(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String changType="";
        try {
            SimpleDateFormat formatter =  new SimpleDateFormat(FORMAT_MIN);
            // Parsing stops at the end of the minute pattern and ignores what follows, so a
            // trailing ":ss" is dropped by the round trip. A failed parse leaves "".
            changType = formatter.format(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changType;

    }

    /*
         * 将2018-01-18 改为01/18
         * */
    public static String changeFormatMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String changType="";
        try {
            // Splitting on "-" keeps anything after the day in the third part, so a trailing time
            // stays in the output. Fewer than three parts gives "".
            String[] split = time.split("-");
            if(split.length>2){
                changType = split[1]+"/"+split[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changType;

    }

    /*
      * 将2018-01-18 17:58:33 改为2018-01-18
      * */
    public static String changeFormatDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date d = null;
        try {
            // The pattern ends in a space that the input must match, as in a full date-time whose
            // time part is then ignored; the output keeps that trailing space.
            d = new SimpleDateFormat("yyyy-MM-dd ").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        return df.format(d);
    }

    /*
       * 将17:58:33 改为 17:58
       * */
    public static String changeFormatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date d = null;
        try {
            // Only "HH:mm:ss" input parses here; the seconds are dropped on output.
            d = new SimpleDateFormat("HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(d);
    }

    /*
                 * 将2018-01-18 17:58:33转成 17:58
                 * */
    public static String changeFormatTimeQ(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date d = null;
        try {
            // Needs the full seconds pattern; only hour and minute are kept.
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(d);
    }

    /*
       * 将2018-01-18 改为2018
       * */
    public static String changeFormatYear(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date d = null;
        try {
            // Keeps just the year of a "yyyy-MM-dd" date.
            d = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(d);
    }


    /**
     * 根据生日(yyyy-MM-dd)计算周岁年龄，生日晚于当前时间时返回空字符串
     **/
    public static String getAge(String birthDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // substring drops any time part. Null or text shorter than ten characters throws
            // inside the try and yields "".
            date = sdf.parse(birthDay.substring(0, 10));
        } catch (Exception e) {
            return "";
        }

        Calendar dateCalendar = Calendar.getInstance();
        // A birth date later than now yields "" instead of a negative age.
        if (dateCalendar.getTime().before(date)) {
            return "";
        }

        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH);
        int day = dateCalendar.get(Calendar.DATE);

        dateCalendar.setTime(date);
        int yearOld = dateCalendar.get(Calendar.YEAR);
        int monthOld = dateCalendar.get(Calendar.MONTH);
        int dayOld = dateCalendar.get(Calendar.DATE);

        int age = year - yearOld;

        // One year is taken off unless the birthday has been reached this year; born in zero-based
        // month 5 on day 10, the age drops by one on month 5 day 9 and not on day 10 or in month
        // 6.
        if (month <= monthOld) {
            if (month == monthOld) {
                if (day < dayOld) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age + "";
    }

    /*
           * 比较年份，返回当前年份减去给定年份再加1
           * */
    public static String yearCompare(String otherYear) {
        // getWeekYear is the week-based year, which near the turn of the calendar year can differ
        // from Calendar.YEAR. The count is inclusive, so the current year itself gives "1年", and
        // non-numeric input throws NumberFormatException.
        int nowYear = Calendar.getInstance().getWeekYear();
        int year = Integer.valueOf(otherYear);
        return (nowYear - year + 1) + "年";
    }

    /**
     * 如时间戳是2018-03-12 11:11:18,则返回 11:11
     */
    public static String getHourAndMin(long time) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strTime = simpleDateFormat.format(new Date(time));
        // Characters 11 to 16 of the "yyyy-MM-dd HH:mm:ss" text are the HH:mm part.
        return strTime.substring(11, 16);
    }

    /*
     * 将2018-03-13 转成周二
     * */
    public static String dateToWeek(String datetime) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历

        try {
            Date datet = null;
            datet = f.parse(datetime);
            // On a parse failure cal keeps the current time, so today's weekday is returned.
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /*
     * 获取后一天的日期
     * */
    public static String getNextDate() {
        // Adds ONE to the current instant, so the date is tomorrow's in the default time zone.
        return paseTimeStampToYear_Month_Day(System.currentTimeMillis() + ONE);
    }

    /*
        * 获取后一天的日期
        * */
    public static String getAfterDate() {
        // Same computation as getNextDate(): current instant plus ONE.
        return paseTimeStampToYear_Month_Day(System.currentTimeMillis() + ONE);
    }

    /*
           * 返回当前时期，精确到天
           * */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH_DAY);
        return format.format(new Date());
    }

    /**
     * 获取当前时间，精确到分钟
     * @return
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Date());
    }

    /*
           * 获取下一天
           * 2018-04-21 --> 2018-04-22
           * */
    public static String getNextDate(String date) {
        // Takes midnight of the first ten characters and adds ONE, so any time part in the input
        // is ignored.
        long time = date2TimeStamp(date.substring(0, 10) + " 00:00:00") + ONE;
        return paseTimeStampToYear_Month_Day(time);

    }

    /*
         * 获取上一天
         * 2018-04-21 --> 2018-04-20
         * */
    public static String getAfterDate(String date) {
        // Midnight of the given date minus ONE gives the previous day, despite the method name.
        long time = date2TimeStamp(date.substring(0, 10) + " 00:00:00") - ONE;

        return paseTimeStampToYear_Month_Day(time);
    }


    /**
     * 将毫秒时长转换为  分:秒
     */
    public static String getDuration(long position) {
        // Whole hours are removed first, so minutes stay between 0 and 59: 3,725,000 ms gives
        // "02:05" and the hour is lost.
        long minute = (position - position / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);
        String strMinute = "";
        if (minute < 10) {
            strMinute = "0" + minute;
        } else strMinute = minute + "";

        long square = (position / 1000) % 60;
        if (square < 10)
            return (strMinute + ":0" + square);
        else
            return (strMinute + ":" + square);

    }

    /**
     * 将时间戳转换为  1'1'',若小于分钟，只显示秒
     */
    public static String getDurationTime(long position) {
        // Any leftover milliseconds round up to the next whole second. For example, 61,500 becomes
        // 62,500 and gives "1′2″", 500 gives "1″", and 0 gives "".
        if (position % 1000 > 0) {
            position += 1000;
        }
        // Whole hours are removed, as in getDuration, so 3,660,000 ms gives "1′".
        long minute = (position - position / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);
        String strMinute = "";
        if (minute > 0) {
            strMinute += (minute + "′");
        }

        long square = (position / 1000) % 60;
        if (square != 0) {
            if (minute != 0) {
                strMinute += square + "″";
            } else {
                strMinute += square + "″";
            }
        }
        return strMinute;
    }

    /**
     * 将时间戳转换为  1'1'',若小于分钟，只显示秒（最长一分钟）
     */
    public static String getOneMinDurationTime(long position) {
        String time = "";
        // Durations of a minute or more are capped at "60″"; shorter ones use getDurationTime's
        // round-up.
        if (position >= 60000) {
            time = "60″";
        } else {
            time = DateUtils.getDurationTime(position);
        }
        return time;
    }

    public static String getStrTime(long cc_time) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(cc_time));
    }

    public static String getStrTime(long cc_time, String type) {
        simpleDateFormat = new SimpleDateFormat(type);
        return simpleDateFormat.format(new Date(cc_time));
    }

    /**
     * 是否在时间段内
     */
    public static boolean isTrueMedicineTime(String currentTime, String recordTime) {
        // For record day D the window runs from midnight of D−1 up to, but not including, midnight
        // of D+2, which is three days. currentTime must be a full seconds-pattern string, or it
        // reads as 0 and falls below start.
        long start = DateUtils.date2TimeStamp(recordTime.substring(0, 10) + " 00:00:00") - ONE;
        long end = DateUtils.date2TimeStamp(recordTime.substring(0, 10) + " 00:00:00") + ONE * 2;
        if (DateUtils.date2TimeStamp(currentTime) < end && DateUtils.date2TimeStamp(currentTime) >= start) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将时长（秒）转换为  分:秒
     */
    public static String secondToTime(long second) {
        // Days and hours are computed but left out of the result, and nothing is zero-padded: 3725
        // seconds gives "2:5".
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时数
        second = second % 3600;            //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        return minutes + ":" + second;
    }

    /**
     * 根据n天的天数得到n天后的时间
     * N天后日期
     *
     * @param day
     * @return
     */
    public static String getRightTime(int day) {
        // Adds day whole days of milliseconds to the current instant; a negative day gives a past
        // date.
        return paseTimeStampToYear_Month_Day(System.currentTimeMillis() + day * 24 * 60 * 60 * 1000L);
    }

    /**
     * 长整型转换日期
     *
     * @param time
     * @return
     */
    public static String getDateStr(long time, String regx) {
        simpleDateFormat = new SimpleDateFormat(regx);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Each non-empty input becomes "HH:mm\nMM月dd日" from positions 11–16, 5–7 and 8–10, so each
     * needs at least sixteen characters.
     */
    public static String getLineDateStr(String time, String secondTime) {
        String first = "";
        String second = "";
        if (TextUtils.isEmpty(time)) {
            first = "";
        } else {
            first = time.substring(11, 16) + "\n" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
        }
        if (TextUtils.isEmpty(secondTime)) {
            second = "";
        } else {
            second = secondTime.substring(11, 16) + "\n" + secondTime.substring(5, 7) + "月" + secondTime.substring(8, 10) + "日";
        }

        // first only picks the branch and is never returned. With both present, the result is just
        // secondTime's "HH:mm\n" when the month-day parts match, otherwise second in full.
        if (TextUtils.isEmpty(first)) {
            return second;
        } else if (TextUtils.isEmpty(secondTime)) {
            return "";
        } else {
            if (time.substring(5, 10).equals(secondTime.substring(5, 10))) {
                return secondTime.substring(11, 16) + "\n";
            } else {
                return second;
            }

        }
    }


    /**
     * 判断两个日期是否跨月
     *
     * @param start
     * @param end
     * @return
     */
    public static int monthCount(String start, String end) {
        // Fixed slices: year at 0–4, month at 5–7 and day at 8–10, so one-digit months or days
        // must be zero-padded.
        String year1 = start.substring(0, 4);
        String year2 = end.substring(0, 4);
        String month1 = start.substring(5, 7);
        String month2 = end.substring(5, 7);
        String day1 = start.substring(8, 10);
        String day2 = end.substring(8, 10);
        // 获取年的差值 假设 d1 = 2015-8-16 d2 = 2011-9-30
        int yearInterval = Integer.parseInt(year2) - Integer.parseInt(year1);

        // 获取月数差值
        int monthInterval = Integer.parseInt(month2) - Integer.parseInt(month1);

        // 日期差超过一天时多算一个月
        int dayInterval = Integer.parseInt(day2) - Integer.parseInt(day1);
        // A day gap above one adds a month. For example, zero-padded month 3 day 10 to month 5 day
        // 20 of the same year gives 2 + 1 = 3, while a day gap of exactly one adds nothing.
        if (dayInterval > 1) {
            monthInterval += 1;
        }
        // The absolute value is taken after the years are folded in at twelve months each, so the
        // result has no sign.
        monthInterval = Math.abs(monthInterval + yearInterval * 12);

        return monthInterval;
    }

    public static String getTimerStr(long duration) {
        // Under one second gives "00:00", and minutes are not wrapped into hours, so 3,725,000 ms
        // gives "62:05".
        if (duration < 1000) return "00:00";
        long time = duration / 1000;
        int min = (int) (time / 60);
        int second = (int) (time % 60);
        return (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
    }

    /**
     * 根据时间，转换成需要的时间格式的长整数，并转换成ms
     *
     * @param time
     * @param regx
     * @return
     */
    public static long getDateMillis(String time, String regx) {
        long returnMillisecond = 0;
        simpleDateFormat = new SimpleDateFormat(regx);

        Date d = null;
        try {
            d = simpleDateFormat.parse(time);
            // Stays 0 on a parse failure, the same sentinel that str2TimeStemp uses.
            returnMillisecond = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnMillisecond;
    }

    public static String changeDateFormat(String date, String regx, String toRegx) {
        // An unparsable date yields 0 milliseconds, so the epoch instant is formatted in toRegx.
        return getStrTime(getDateMillis(date, regx), toRegx);
    }

    /**
     * @param begainTime 开始时间 2017-10-23 10:30:00 格式
     * @param endTime    结束时间 2017-10-23 11:30:00 格式
     * @return String 时间差 01:00:00
     */
    public static String getTimeReduce(String begainTime, String endTime) {
        if (TextUtils.isEmpty(begainTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        try {
            long start = str2TimeStemp(begainTime, FORMET_SECONDS);
            long end = str2TimeStemp(endTime, FORMET_SECONDS);
            // An end before start gives "". An unparsable begin reads as 0, so end is measured
            // from the epoch.
            if (end < start) {
                return "";
            }
            // Hours are not wrapped at 24: a gap of 3,661,000 ms gives "01:01:01", and 25 hours
            // gives "25:00:00".
            long l = end - start;
            // 计算差多少小时
            int hour = (int) (l / 1000 / 60 / 60);
            // 计算差多少分钟
            int minutes = (int) (l / 1000 / 60 % 60);
            // 计算差多少秒//输出结果
            int seconds = (int) (l / 1000 % 60);
            return (hour < 10 ? "0" + hour : hour) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":"
                    + (seconds < 10 ? "0" + seconds : seconds);

        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 比较时间
     *
     * @param DATE1
     * @param DATE2
     * @return
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Returns 1 when DATE1 is later in the day, -1 when earlier, and 0 when equal or when
            // either string fails to parse.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public static Calendar getCalendar(String date) {
        Calendar calendar = null;
        // Null gives null, and a parse failure returns a Calendar still set to the current time.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date data = null;
            calendar = Calendar.getInstance();
            try {
                data = sdf.parse(date);

                calendar.setTime(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    public static Calendar getCalendarTime(String time) {
        Calendar calendar = null;
        if (time != null) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            Date d1 = null;
            calendar = Calendar.getInstance();
            try {
                // Only hour and minute are parsed, so the calendar's date is the epoch day, not
                // today.
                d1 = df.parse(time);
                calendar.setTime(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * 通过时间获取yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static int formatDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // -7 marks missing input and is distinct from every value the bands below return.
        if (time == null || "".equals(time)) {
            return -7;
        }
        Date d = null;
        try {
            d = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar today = Calendar.getInstance();
        Calendar currentDay = Calendar.getInstance();
        // The lenient Calendar rolls day offsets across month starts: on day 1, DAY_OF_MONTH − 1
        // is 0, which becomes the last day of the previous month.
        currentDay.set(Calendar.YEAR, today.get(Calendar.YEAR));
        currentDay.set(Calendar.MONTH, today.get(Calendar.MONTH));
        currentDay.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        currentDay.set(Calendar.HOUR_OF_DAY, 0);// 保证是0点
        currentDay.set(Calendar.MINUTE, 0);// 保证分=0
        currentDay.set(Calendar.SECOND, 0);// 保证秒=0
        currentDay.set(Calendar.MILLISECOND, 0);

        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesterday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);

        // tomorrow holds midnight two days back, and sixDay below holds midnight three days back.
        Calendar tomorrow = Calendar.getInstance();// 前天
        tomorrow.set(Calendar.YEAR, today.get(Calendar.YEAR));
        tomorrow.set(Calendar.MONTH, today.get(Calendar.MONTH));
        tomorrow.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 2);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);// 保证分=0
        tomorrow.set(Calendar.SECOND, 0);// 保证秒=0
        tomorrow.set(Calendar.MILLISECOND, 0);

        Calendar sixDay = Calendar.getInstance();// 三天前
        sixDay.set(Calendar.YEAR, today.get(Calendar.YEAR));
        sixDay.set(Calendar.MONTH, today.get(Calendar.MONTH));
        sixDay.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 3);
        sixDay.set(Calendar.HOUR_OF_DAY, 0);
        sixDay.set(Calendar.MINUTE, 0);// 保证分=0
        sixDay.set(Calendar.SECOND, 0);// 保证秒=0
        sixDay.set(Calendar.MILLISECOND, 0);
        // today is reused to hold the parsed date, which is compared with the four midnights.
        today.setTime(d);

        // The result is 0 from today's reference on, -1, -2 or -3 for the preceding bands, and -8
        // otherwise. Each band includes its own starting midnight.
        if (!today.before(currentDay)) {
            return 0;
        } else if (!today.before(yesterday)) {
            return -1;
        } else if (!today.before(tomorrow)) {
            return -2;
        } else if (!today.before(sixDay)) {
            return -3;
        } else {
            return -8;
        }
    }

    //获取起始时间和结束时间
    public static String[] getStartAndEndTimes(int lastMonth) {
        String[] startAndEndTimes = new String[2];
        long currentTimeMillis = System.currentTimeMillis();
        String time = paseTimeStampToYear_Month_Day(currentTimeMillis);
        startAndEndTimes[0] = time;

        String endTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currCal = Calendar.getInstance();//公历(阳历)
        currCal.setTime(new Date());
        // The second element is lastMonth days before today, counted in days, not months.
        currCal.add(Calendar.DATE, -lastMonth);//结束日计算
        Date enDate = currCal.getTime();
        startAndEndTimes[1] = sdf.format(enDate);

        // Logs the pair under the tag "RxHttp" at info level.
        Log.i("RxHttp", startAndEndTimes[0] + "--" + startAndEndTimes[1]);
        return startAndEndTimes;
    }

    /**
     * 计算天数差
     *
     * @param date
     * @return
     * @throws ParseException
     */
    public static int day(String date) throws ParseException {
        //创建一个SimpleDateFormat对象，传递进指定的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //将给定的日期字符串解析为Date
        Date d = sdf.parse(date);
        //获取当前系统时间与输入时间之间的差
        long time = System.currentTimeMillis() - d.getTime();
        //计算天数差
        return (int) (time / 1000 / 60 / 60 / 24);
    }

    /**
     * 格式化浮点数字字符串，保留指定小数位数。
     *
     * @param tempStr    要处理的浮点数字字符串。
     * @param decimals   要保留的小数位数。
     * @return 返回处理后的浮点数字字符串。
     */
    public static String formatFloatStr(String tempStr, int decimals) {
        // 去除字符串中的空格。
        tempStr = tempStr.replace(" ", "");

        // 如果字符串开头是点号，则在前面加零。
        if (tempStr.startsWith(".")) {
            // A leading dot gets a zero, so ".5" becomes "0.5" before splitting.
            tempStr = "0" + tempStr;
        }

        // 分割小数点并获取小数部分的长度。
        String[] arr = tempStr.split("\\.");
        // size is the original fraction length and bounds the zero-stripping loop, so zeros in the
        // integer part are never removed.
        int size = 0;
        if (tempStr.contains(".")) {
            size = arr[1].length();
        }

        // 判断字符串是否包含小数点，以及小数部分的长度是否符合要求。
        if (!tempStr.contains(".") || (!tempStr.contains(".") || arr[1].length() > decimals || tempStr.endsWith("0"))) {
            // Reached when the fraction is longer than decimals or the text ends in "0"; any other
            // string with a dot is returned unchanged below.
            String str = tempStr;

            // 如果字符串包含小数点，则去除小数部分末尾的零。
            if (arr.length > 1) {
                // Traced with "1.23400" and decimals 2: stripping gives "1.234", the fraction is
                // still too long, and recursion on "1.23" returns it as is.
                for (int j = 0; j < size; j++) {
                    if (str.endsWith("0")) {
                        str = str.substring(0, str.length() - 1);
                    }
                }

                // 如果字符串以小数点结尾，则去掉小数点。
                if (str.endsWith(".")) {
                    str = str.substring(0, str.length() - 1);
                }

                // 如果字符串包含小数点，则再次分割并获取小数部分的长度。
                if (str.contains(".")) {
                    String[] newArr = str.split("\\.");
                    // Extra digits are cut, not rounded: "1.239" with 2 gives "1.23", and decimals
                    // 0 returns only the integer part, so "1.5" gives "1".
                    if (newArr[1].length() > decimals) {
                        // 如果小数部分的长度超过要求，则递归处理。
                        if (decimals == 0)
                            return newArr[0];
                        else
                            return formatFloatStr(newArr[0] + "." + newArr[1].substring(0, decimals), decimals);
                    } else {
                        return str;
                    }
                } else {
                    return str;
                }
            } else {
                // A string without a dot splits into one element, so integers such as "10" keep
                // their trailing zeros.
                return tempStr;
            }
        } else {
            return tempStr;
        }
    }
}
