/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", using the application
 * instance's clipboard service. It does nothing when that service is unavailable.
 */
package com.valroza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.allaria.library.common.base.BaseApplication;

/**
 * Copies text to the clipboard.
 */
public class ClipbordUtil {

    public static void copyToBord(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
