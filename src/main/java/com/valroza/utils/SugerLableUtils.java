/*
 * Converts between blood-glucose measurement labels, such as before breakfast or bedtime, and
 * times of day, in both directions. getLableTime maps a label to a fixed HH:mm string, and
 * getTimeLable maps an hour to a label. A label from getTimeLable that getLableTime does not list,
 * such as 随机, yields the current time instead.
 */
package com.valroza.utils;

import com.allaria.library.common.base.BaseApplication;

/**
 @describe   血糖 对应标签时间工具类
 */
public class SugerLableUtils {

    /**
     * 根据对应标签类型来进行取时间值
     */
    public static String getLableTime(String sugerLable)
    {
        // Labels must match the Chinese strings exactly. A null label matches none of them and
        // falls through to the current-time fallback.
        if ("早餐前".equalsIgnoreCase(sugerLable))
        {
            return "07:30";
        }
        else if ("早餐后".equalsIgnoreCase(sugerLable))
        {
            return "08:30";
        }
        else if ("午餐前".equalsIgnoreCase(sugerLable))
        {
            return "11:30";
        }
        else if ("午餐后".equalsIgnoreCase(sugerLable))
        {
            return "13:30";
        }
        else if ("晚餐前".equalsIgnoreCase(sugerLable))
        {
            return "17:30";
        }
        else if ("晚餐后".equalsIgnoreCase(sugerLable))
        {
            return "19:30";
        }
        else if ("空腹".equalsIgnoreCase(sugerLable))
        {
            return "07:00";
        }
        else if ("睡前".equalsIgnoreCase(sugerLable))
        {
            return "21:30";
        }
        else if ("凌晨".equalsIgnoreCase(sugerLable))
        {
            return "23:30";
        }
        // Any other label is formatted through the string resource with the current hour and
        // minute, so BaseApplication.instance must already be set.
        return BaseApplication.instance.getApplicationContext().getResources().getString(R.string.http_second_little, CalendarUtil.getHours(),CalendarUtil.getMinutes());
    }

    /**
     *  根据对应时间返回对应是哪个时间段
     */
    public static String getTimeLable(int hour)
    {
        // Ranges include their lower bound, exclude their upper bound, and are checked in order.
        // Hours 9–10, 14–16 and 20 reach 随机.
        if ((hour < 7) && (hour >= 5))
        {
            return "空腹";
        }
        else if ((hour < 8) && (hour >= 7))
        {
            return "早餐前";
        }
        else if ((hour < 9) && (hour >= 8))
        {
            return "早餐后";
        }
        else if ((hour < 12) && (hour >= 11))
        {
            return "午餐前";
        }
        else if ((hour < 14) && (hour >= 12))
        {
            return "午餐后";
        }
        else if ((hour < 18) && (hour >= 17))
        {
            return "晚餐前";
        }
        else if ((hour < 20) && (hour >= 18))
        {
            return "晚餐后";
        }
        else if ((hour < 23) && (hour >= 21))
        {
            return "睡前";
        }
        else if ((hour < 23) && (hour >= 5))
        {
            // For example, hour 10 matches no earlier range and ends here.
            return "随机";
        }
        // Hours 23 and 0–4 end here, as does any value outside 0–23.
        return "凌晨";
    }
}
