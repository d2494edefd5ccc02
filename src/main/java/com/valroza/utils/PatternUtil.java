package com.valroza.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the forms: phone, ID number, e-mail, password length, names, blood types.
 */
public class PatternUtil {

    private static final String[] BLOODS = {"O型", "A型", "B型", "AB型"};
    private static final String[] CHINESE_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 11-digit mainland mobile number starting with 1 and a second digit 3-9.
     */
    public static boolean isPhoneNum(String phone) {
        // "13812345678" passes. Ten digits, or a second digit of 2, fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isMobileNO(String phone) {
        return isPhoneNum(phone);
    }

    /**
     * 18-character ID number: 17 digits then a digit or X, with a valid birth date in it.
     */
    public static boolean isIDNumber(String id) {
        // The last character may be X or x.
        if (id == null || !Pattern.matches("^\\d{17}[\\dXx]$", id)) return false;
        String birthday = forgetBirthday(id);
        // A birth date later than today fails, and today itself passes.
        return validDate(birthday) && !DateUtil.compareIsBig(birthday, DateUtil.getCurrentDate());
    }

    public static boolean isIdCard(String id) {
        return isIDNumber(id);
    }

    private static boolean validDate(String date) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        // Strict parsing, unlike DateUtil's lenient one, so month 13 or a 30th of February is
        // rejected rather than rolled over.
        f.setLenient(false);
        try {
            f.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Birth date "yyyy-MM-dd" read from an 18-character ID number.
     */
    public static String forgetBirthday(String id) {
        // Characters 7..14 hold yyyyMMdd. Fewer than 14 characters gives "".
        if (id == null || id.length() < 14) return "";
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Password of 6 to 25 characters.
     */
    public static boolean isPsdLength(String psd) {
        return psd != null && psd.length() >= 6 && psd.length() <= 25;
    }

    /**
     * Keeps Chinese characters, letters and digits of a name; everything else is dropped.
     */
    public static String stringFilter(String str) {
        if (str == null) return "";
        return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }

    /**
     * True when the text is made only of letters (pinyin initials).
     */
    public static boolean isAllWords(String str) {
        // Spaces also match. An empty string does not.
        return str != null && Pattern.matches("^[a-zA-Z ]+$", str);
    }

    /**
     * The text with all white space removed.
     */
    public static String clearStrEmpty(String str) {
        if (str == null) return "";
        return str.replaceAll("\\s", "");
    }

    /**
     * Blood type id "1".."4" as its name (O型, A型, B型, AB型); "" for anything else.
     */
    public static String getBloodStr(String id) {
        if (id == null) return "";
        switch (id) {
            case "1":
                return BLOODS[0];
            case "2":
                return BLOODS[1];
            case "3":
                return BLOODS[2];
            case "4":
                return BLOODS[3];
        }
        return "";
    }

    /**
     * Blood type name as its id; "" for anything else.
     */
    public static String getBloodIdFromText(String text) {
        for (int i = 0; i < BLOODS.length; i++) {
            // Ids start at 1, so O型 is "1" and AB型 is "4", matching getBloodStr.
            if (BLOODS[i].equals(text)) return String.valueOf(i + 1);
        }
        return "";
    }

    /**
     * A number 0..99 in Chinese numerals (1 一, 10 十, 12 十二, 20 二十).
     */
    public static String int2chineseNum(int num) {
        // 0..10 come straight from the table. Negative numbers give 零.
        if (num <= 10) return CHINESE_NUM[Math.max(num, 0)];
        // 11..19: 十 plus the unit digit, so 12 gives 十二.
        if (num < 20) return "十" + CHINESE_NUM[num % 10];
        // 20..99: tens digit, 十, then the unit unless it is 0. 35 gives 三十五 and 20 gives 二十.
        return CHINESE_NUM[num / 10] + "十" + (num % 10 == 0 ? "" : CHINESE_NUM[num % 10]);
    }
}
