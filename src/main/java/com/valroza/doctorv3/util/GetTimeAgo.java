package com.valroza.doctorv3.util;

/**
 * Says how long ago a moment (milliseconds since the epoch) was: 刚刚, N分钟前, N小时前, N天前.
 */
public class GetTimeAgo {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        // Zero, negative and future times all read as 刚刚.
        if (time <= 0 || diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down: 119 seconds ago gives 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else {
            return diff / DAY + "天前";
        }
    }
}
