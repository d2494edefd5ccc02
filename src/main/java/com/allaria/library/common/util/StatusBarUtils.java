/*
 * Lays an activity's content out under a transparent status bar, with dark or light icons chosen
 * by darkText.
 */
package com.allaria.library.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the screen under a transparent status bar, with dark or light status bar text.
 */
public class StatusBarUtils {

    public static void setFullScreenBlackText(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void setFullScreenWhiteText(Activity activity) {
        setFullScreen(activity, false);
    }

    private static void setFullScreen(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // A translucent flag would keep a tinted bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier visibility flag, so a later call with darkText false drops
        // the light-bar flag again.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
