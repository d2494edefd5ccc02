// Stand-in for U-Share (com.umeng.socialize, not served by the registry): the app's package name, from the context the SDK was given.
package com.umeng.socialize.utils;

import android.app.Application;
import android.content.Context;

public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getPackageName() {
        if (sContext != null) {
            return sContext.getPackageName();
        }
        // Before the SDK has a context: the main process is named after the package.
        String process = Application.getProcessName();
        int colon = process.indexOf(':');
        return colon < 0 ? process : process.substring(0, colon);
    }
}
