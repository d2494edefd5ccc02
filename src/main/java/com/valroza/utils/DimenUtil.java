/*
 * Converts sizes between sp, dp and pixels using the display metrics of the application's
 * resources. Every converter except the two screen-size methods reads BaseApplication.instance, so
 * that must be set before they are called. The screen-size methods take a Context and report the
 * display in dp.
 */
package com.valroza.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.allaria.library.common.base.BaseApplication;

public final class DimenUtil {

    /**
     * 将sp单位的值转换成对应的像素数。
     *
     * 此方法通过读取当前应用上下文的显示度量信息，来计算给定sp值对应的像素大小。
     * 使用sp作为单位可以确保设置的尺寸会考虑到用户在设置中调整过的字体大小。
     *
     * @param sp 要转换的sp尺寸值
     * @return 转换后的像素值
     */
    public static float sp2px(float sp) {
        // 获取当前应用上下文中的显示度量信息
        Resources resources = BaseApplication.instance.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 应用sp值到像素值的转换公式
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    public static float px2sp(float sp) {
        Resources resources = BaseApplication.instance.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides pixels by scaledDensity, so the argument is a pixel value despite its name.
        return sp / metrics.scaledDensity;
    }

    /**
     * 将dp单位的值转换成对应的像素数。
     *
     * 此方法通过读取当前应用上下文的显示度量信息，来计算给定dp值对应的像素大小。
     * dp（设备独立像素）是一种单位，它允许开发者设计界面时不需要考虑不同设备的尺寸差异，
     * 因为系统会根据不同设备的屏幕密度自动调整最终的像素大小。
     *
     * @param dp 要转换的dp尺寸值
     * @return 转换后的像素值
     */
    public static float dp2px(float dp) {
        // 获取当前应用上下文中的显示度量信息
        Resources resources = BaseApplication.instance.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 应用dp值到像素值的转换公式
        return dp * metrics.density;
    }

    public static int dp2px(int dp) {
        Resources resources = BaseApplication.instance.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Truncates toward zero: density 1.5 and dp 3 give 4.5, which becomes 4.
        return (int) (dp * metrics.density);
    }

    public static float px2dp(float px) {
        Resources resources = BaseApplication.instance.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / metrics.density;
    }


    public static int dip2px(int dpValue) {
        final float scale = BaseApplication.instance.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead: density 1.5 and dp 3 give 5, where dp2px(int)
        // gives 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in dp.
     */
    public static int getScreenDpWidth(android.content.Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Truncates to whole dp: 1080 pixels at density 2.75 gives 392.
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Screen height in dp.
     */
    public static int getScreenDpHeight(android.content.Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

}
