package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserListByTag. The category int and the cursor long are copied at capture,
 * and the callback is held by reference.
 */
final /* synthetic */ class GetUserListByTagRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final int arg$2;
    private final long arg$3;
    private final TUIRoomDefine.GetUserListCallback arg$4;

    private GetUserListByTagRunnable(TUIRoomEngineImpl engine, int category, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = category;
        this.arg$3 = cursor;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, int category, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        return new GetUserListByTagRunnable(engine, category, cursor, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doGetUserListByTag(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
