/*
 * Turns visit schedules into Chinese display text. A schedule string holds tokens such as "3_2":
 * the day 1–7 (Monday–Sunday), then 1 for morning or 2 for afternoon. getVisitStr and getVisitStr2
 * turn it into one spaced string, getVisitList into a list, and getChatStopVisitStr turns a
 * start/end pair of dates and periods into one or two lines. The string methods push their pieces
 * through static SpannableUtil.append calls and read the finished text back once with
 * SpannableUtil.build(). Days are emitted in Monday-to-Sunday order whatever the token order in
 * the input.
 */
package com.valroza.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and keeps no fields of its own.
 */
public class VisitUtil {
    //周几的显示：1，2，3...代表周一，周二，周三...
    //上下午显示：1上午，2下午，1,2为全天
    public static String getVisitStr(String visitStr) {
        // Null and empty input both return "" before anything is appended to SpannableUtil.
        if (TextUtils.isEmpty(visitStr)) {
            return "";
        }
        // Tokens are found by substring search, so separators and token order in visitStr do not
        // matter. A day with both "_1" and "_2" gives 全天 (whole day), only "_1" gives 上午
        // (morning), only "_2" gives 下午 (afternoon), and neither adds nothing. Each label is
        // followed by four spaces, e.g. "3_2,1_1,1_2" gives "周一全天    周三下午    " with the trailing
        // spaces kept.
        if (visitStr.contains("1_1") && visitStr.contains("1_2")) {
            SpannableUtil.append("周一全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("1_1")) {
            SpannableUtil.append("周一上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("1_2")) {
            SpannableUtil.append("周一下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("2_1") && visitStr.contains("2_2")) {
            SpannableUtil.append("周二全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("2_1")) {//上午
            SpannableUtil.append("周二上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("2_2")) {//下午
            SpannableUtil.append("周二下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("3_1") && visitStr.contains("3_2")) {
            SpannableUtil.append("周三全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("3_1")) {//上午
            SpannableUtil.append("周三上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("3_2")) {//下午
            SpannableUtil.append("周三下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("4_1") && visitStr.contains("4_2")) {
            SpannableUtil.append("周四全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("4_1")) {//上午
            SpannableUtil.append("周四上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("4_2")) {//下午
            SpannableUtil.append("周四下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("5_1") && visitStr.contains("5_2")) {
            SpannableUtil.append("周五全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("5_1")) {//上午
            SpannableUtil.append("周五上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("5_2")) {//下午
            SpannableUtil.append("周五下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("6_1") && visitStr.contains("6_2")) {
            SpannableUtil.append("周六全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("6_1")) {//上午
            SpannableUtil.append("周六上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("6_2")) {//下午
            SpannableUtil.append("周六下午");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("7_1") && visitStr.contains("7_2")) {
            SpannableUtil.append("周日全天");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("7_1")) {//上午
            SpannableUtil.append("周日上午");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("7_2")) {//下午
            SpannableUtil.append("周日下午");
            SpannableUtil.append("    ");
        }
        // build() is called once, after all seven days, to read back everything appended above.
        String result = SpannableUtil.build().toString();
        // Removing spaces before the emptiness test returns "" when no day token matched and the
        // built text is blank. Any real label keeps the whole string, trailing spaces included.
        if (TextUtils.isEmpty(result.replace(" ", ""))) {
            result = "";
        }
        return result;
    }

    /**
     * Same day-by-day rules and four-space separators as getVisitStr, but each period is wrapped
     * in parentheses, e.g. "2_1" gives "周二(上午)    ".
     */
    public static String getVisitStr2(String visitStr) {
        if (TextUtils.isEmpty(visitStr)) {
            return "";
        }
        if (visitStr.contains("1_1") && visitStr.contains("1_2")) {
            SpannableUtil.append("周一(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("1_1")) {
            SpannableUtil.append("周一(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("1_2")) {
            SpannableUtil.append("周一(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("2_1") && visitStr.contains("2_2")) {
            SpannableUtil.append("周二(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("2_1")) {//上午
            SpannableUtil.append("周二(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("2_2")) {//下午
            SpannableUtil.append("周二(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("3_1") && visitStr.contains("3_2")) {
            SpannableUtil.append("周三(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("3_1")) {//上午
            SpannableUtil.append("周三(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("3_2")) {//下午
            SpannableUtil.append("周三(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("4_1") && visitStr.contains("4_2")) {
            SpannableUtil.append("周四(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("4_1")) {//上午
            SpannableUtil.append("周四(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("4_2")) {//下午
            SpannableUtil.append("周四(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("5_1") && visitStr.contains("5_2")) {
            SpannableUtil.append("周五(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("5_1")) {//上午
            SpannableUtil.append("周五(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("5_2")) {//下午
            SpannableUtil.append("周五(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("6_1") && visitStr.contains("6_2")) {
            SpannableUtil.append("周六(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("6_1")) {//上午
            SpannableUtil.append("周六(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("6_2")) {//下午
            SpannableUtil.append("周六(下午)");
            SpannableUtil.append("    ");
        }
        if (visitStr.contains("7_1") && visitStr.contains("7_2")) {
            SpannableUtil.append("周日(全天)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("7_1")) {//上午
            SpannableUtil.append("周日(上午)");
            SpannableUtil.append("    ");
        } else if (visitStr.contains("7_2")) {//下午
            SpannableUtil.append("周日(下午)");
            SpannableUtil.append("    ");
        }
        String result = SpannableUtil.build().toString();
        // Same blank check as in getVisitStr: input with no recognised token gives "".
        if (TextUtils.isEmpty(result.replace(" ", ""))) {
            result = "";
        }
        return result;
    }

    /**
     * Produces the same labels as getVisitStr2 without any spacing, one element per day that has
     * at least one token, in Monday-to-Sunday order; e.g. "1_1,1_2,3_2" gives [周一(全天), 周三(下午)].
     */
    public static List<String> getVisitList(String visitStr) {
        List<String> list = new ArrayList<>();
        // Only null is checked here; an empty string matches no token and so also yields an empty
        // list, never null.
        if (visitStr == null) {
            return list;
        }
        if (visitStr.contains("1_1") && visitStr.contains("1_2")) {
            list.add("周一(全天)");
        } else if (visitStr.contains("1_1")) {
            list.add("周一(上午)");
        } else if (visitStr.contains("1_2")) {
            list.add("周一(下午)");
        }
        if (visitStr.contains("2_1") && visitStr.contains("2_2")) {
            list.add("周二(全天)");
        } else if (visitStr.contains("2_1")) {//上午
            list.add("周二(上午)");
        } else if (visitStr.contains("2_2")) {//下午
            list.add("周二(下午)");
        }
        if (visitStr.contains("3_1") && visitStr.contains("3_2")) {
            list.add("周三(全天)");
        } else if (visitStr.contains("3_1")) {//上午
            list.add("周三(上午)");
        } else if (visitStr.contains("3_2")) {//下午
            list.add("周三(下午)");
        }
        if (visitStr.contains("4_1") && visitStr.contains("4_2")) {
            list.add("周四(全天)");
        } else if (visitStr.contains("4_1")) {//上午
            list.add("周四(上午)");
        } else if (visitStr.contains("4_2")) {//下午
            list.add("周四(下午)");
        }
        if (visitStr.contains("5_1") && visitStr.contains("5_2")) {
            list.add("周五(全天)");
        } else if (visitStr.contains("5_1")) {//上午
            list.add("周五(上午)");
        } else if (visitStr.contains("5_2")) {//下午
            list.add("周五(下午)");
        }
        if (visitStr.contains("6_1") && visitStr.contains("6_2")) {
            list.add("周六(全天)");
        } else if (visitStr.contains("6_1")) {//上午
            list.add("周六(上午)");
        } else if (visitStr.contains("6_2")) {//下午
            list.add("周六(下午)");
        }
        if (visitStr.contains("7_1") && visitStr.contains("7_2")) {
            list.add("周日(全天)");
        } else if (visitStr.contains("7_1")) {//上午
            list.add("周日(上午)");
        } else if (visitStr.contains("7_2")) {//下午
            list.add("周日(下午)");
        }
        return list;
    }

    /**
     * Formats a period range. Each date is shown with the weekday from DateUtil.dateToWeek in
     * parentheses, and each period as 上午 when it is "1" and 下午 for any other value.
     */
    public static String getChatStopVisitStr(String startPeriod, String endPeriod, String startTime, String endTime) {
        // Keeps only the first ten characters of each time, so anything after the date part is
        // dropped before comparing. A null value throws NullPointerException, and a string shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        startTime = startTime.substring(0, 10);
        endTime = endTime.substring(0, 10);
        String result;
        // Same day and same period gives a single line, "<date>(<weekday>)" followed by the
        // period. startPeriod is dereferenced here, so it must not be null, while the later
        // "1".equals checks accept null.
        if (startTime.equals(endTime) && startPeriod.equals(endPeriod)) {
            SpannableUtil.append(startTime + "(");
            SpannableUtil.append(DateUtil.dateToWeek(startTime) + ")");
            if ("1".equals(startPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
            result = SpannableUtil.build().toString();
        } else if (startTime.equals(endTime) && startPeriod.equals("1") && endPeriod.equals("2")) {
            SpannableUtil.append(startTime + "(");
            SpannableUtil.append(DateUtil.dateToWeek(startTime) + ")");
            SpannableUtil.append("全天");
            result = SpannableUtil.build().toString();
        } else {
            // Any other combination, including different dates, gives two lines joined by "~\n",
            // each with its own date, weekday and period.
            SpannableUtil.append(startTime + "(");
            SpannableUtil.append(DateUtil.dateToWeek(startTime) + ")");
            if ("1".equals(startPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
            SpannableUtil.append("~\n");
            SpannableUtil.append(endTime + "(");
            SpannableUtil.append(DateUtil.dateToWeek(endTime) + ")");
            if ("1".equals(endPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
            result = SpannableUtil.build().toString();
        }
        // Every hyphen in the built text becomes a dot, so a date written as yyyy-MM-dd shows as
        // yyyy.MM.dd; this also applies to any hyphen in the weekday text.
        return result.replace("-", ".");
    }
}
