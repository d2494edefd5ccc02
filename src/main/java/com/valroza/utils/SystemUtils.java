/*
 * Compares Build.MANUFACTURER with "meizu", ignoring case.
 */
package com.valroza.utils;

import android.os.Build;

/**
 * Device maker checks.
 */
public class SystemUtils {

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
