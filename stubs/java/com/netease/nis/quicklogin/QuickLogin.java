// Stand-in for the NetEase quick-login SDK (not served by the registry): one-tap login is not available here, so it answers through the listener's error path on the main thread.
package com.netease.nis.quicklogin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onePass(final QuickLoginTokenListener listener) {
        mainHandler.post(() -> listener.onGetTokenError("", "一键登录不可用"));
    }

    // No login screen is ever opened, so there is none to close.
    public void quitActivity() {
    }
}
