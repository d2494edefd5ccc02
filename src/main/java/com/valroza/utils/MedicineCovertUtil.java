package com.valroza.utils;

/**
 * Medicine interval and course length between the form's words and the server's day counts.
 */
public class MedicineCovertUtil {

    /**
     * Interval in days ("1") as the form shows it ("每天"): 1 每天, 2 隔天, 7 每周, else 每N天.
     */
    public static String convertMethodNetToLocal(String days) {
        switch (days) {
            case "1":
                return "每天";
            case "2":
                return "隔天";
            case "7":
                return "每周";
            case "":
                return "";
        }
        // Any other count reads as 每N天, so "3" gives 每3天.
        return "每" + days + "天";
    }

    public static int convertMethodLocalToNet(String text) {
        if (text == null) return 0;
        switch (text) {
            case "每天":
                return 1;
            case "隔天":
                return 2;
            case "每周":
                return 7;
        }
        // Falls back to the digits in the text: 每3天 gives 3.
        return parseDays(text);
    }

    /**
     * Course length in days as the form shows it: "0" 长期, else N天.
     */
    public static String convertDayTimeNetToLocal(String days) {
        // 0 means 长期, a course with no end.
        if ("0".equals(days)) return "长期";
        if (days.isEmpty()) return "";
        return days + "天";
    }

    public static int convertDayTimeLocalToNet(String text) {
        if (text == null || "长期".equals(text)) return 0;
        // 长期 and text with no digits both give 0. "14天" gives 14.
        return parseDays(text);
    }

    private static int parseDays(String text) {
        // Digits are joined wherever they occur in the text. Text with no digit gives 0.
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
