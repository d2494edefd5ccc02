package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserInfo. It captures the user id and callback, which the Jni receives on
 * the main thread.
 */
final /* synthetic */ class GetUserInfoRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.GetUserInfoCallback arg$3;

    private GetUserInfoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        return new GetUserInfoRunnable(engine, userId, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doGetUserInfo(this.arg$1, this.arg$2, this.arg$3);
    }
}
