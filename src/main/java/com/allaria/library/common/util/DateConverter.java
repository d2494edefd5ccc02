package com.allaria.library.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a caller-chosen pattern and can fill in a relative-day
 * word such as 今天, 明天 or 后天.
 */
public class DateConverter {

    /**
     * 将给定的日期字符串转换为指定格式的输出日期。
     *
     * @param dateString 输入的日期字符串，格式应为 "yyyy-MM-dd HH:mm:ss"。
     * @param outputFormat 输出日期的格式字符串，例如 "yyyy-MM-dd HH:mm:ss"。
     * @return 转换后的日期字符串，如果输入字符串无法解析，则返回空字符串。
     */
    public static String convertDateFormat(String dateString, String outputFormat) {
        try {
            // 使用当前默认区域设置解析输入日期字符串
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormat.parse(dateString);
            SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat, Locale.getDefault());
            // The formatted date is then used as a String.format pattern, so the output pattern
            // must carry a quoted %s to receive the day word. For example, "MM-dd '%s'" gives
            // "05-10 今天". Without %s the word is dropped, and any other % in the output is read as
            // a format specifier.
            return formatOutputDate(date, outputFormatter);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable input string yields "" rather than null.
            return "";
        }
    }

    /**
     * 格式化输出日期，根据输入日期与当前日期的差异来决定是否添加相对日期描述（如“今天”、“明天”等）。
     *
     * @param inputDate 输入的日期。
     * @param outputFormatter 日期格式化器，定义了输出日期的格式。
     * @return 格式化后的日期字符串，可能包含相对日期描述。
     */
    private static String formatOutputDate(Date inputDate, SimpleDateFormat outputFormatter) {
        // 获取输入日期的Calendar实例
        Calendar inputCal = Calendar.getInstance();
        inputCal.setTime(inputDate);
        // 获取当前日期的Calendar实例
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());
        // 计算输入日期与当前日期之间的天数差异
        int dayDiff = calculateDayDifference(nowCal, inputCal);
        // 获取与天数差异相对应的描述文本（如“今天”、“明天”等）
        String dayText = getDayText(dayDiff);
        // 格式化输出日期并拼接相对日期描述文本
        return String.format(outputFormatter.format(inputDate), dayText);
    }

    /**
     * 计算两个Calendar实例之间的天数差异。
     *
     * @param calendar1 第一个Calendar实例。
     * @param calendar2 第二个Calendar实例。
     * @return 两个Calendar实例之间的天数差异。
     */
    private static int calculateDayDifference(Calendar calendar1, Calendar calendar2) {
        // 计算两个Calendar实例的时间戳差异（以毫秒为单位）
        long timeDiff = startOfDay(calendar2) - startOfDay(calendar1);
        // 将时间戳差异转换为天数差异
        int dayDiff = (int) Math.round(timeDiff / (24.0 * 60 * 60 * 1000));
        // Both times are taken at the start of their calendar day, so the result counts calendar
        // days. Rounding absorbs days that are an hour shorter or longer than usual.
        return dayDiff;
    }

    private static long startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * 获取与给定的天数差异相对应的文本描述。
     *
     * @param dayDiff 天数差异。
     * @return 与天数差异相对应的文本描述，如“今天”、“明天”等，如果没有对应的文本描述则返回空字符串。
     */
    private static String getDayText(int dayDiff) {
        // Only differences 0, 1 and 2 have a word. Every other value, including negatives, maps to
        // "".
        switch (dayDiff) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return "";
        }
    }
}
