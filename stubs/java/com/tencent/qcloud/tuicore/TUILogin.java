// Stand-in for Tencent TUICore (not served by the registry): the IM login service is not available here, so login answers through the callback's error path on the main thread and no user is ever logged in.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {
    // Error code handed to the callback: the login service is not reachable.
    private static final int ERR_SERVICE_NOT_AVAILABLE = 6014;

    private static final List<TUILoginListener> sListeners = new CopyOnWriteArrayList<>();

    private static String sUserId;

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onError(ERR_SERVICE_NOT_AVAILABLE, "登录服务不可用");
            }
        });
    }

    /**
     * Stored but never called; TUICore calls them on kick-off or signature expiry.
     */
    public static void addLoginListener(TUILoginListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static String getUserId() {
        return sUserId;
    }
}
