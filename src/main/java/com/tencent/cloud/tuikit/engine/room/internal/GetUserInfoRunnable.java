/*
 * Defers a single user lookup. The engine, user id and result callback are fixed by create, and
 * run gives them to doGetUserInfo without checks, so a null id goes through unchanged.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserInfo. It captures the user id and callback, which the Jni receives on
 * the main thread.
 */
final class GetUserInfoRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.GetUserInfoCallback callback;

    private GetUserInfoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        this.engine = engine;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * Factory behind the private constructor. The returned Runnable carries no state besides these
     * three values.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.GetUserInfoCallback callback) {
        return new GetUserInfoRunnable(engine, userId, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doGetUserInfo(this.engine, this.userId, this.callback);
    }
}
