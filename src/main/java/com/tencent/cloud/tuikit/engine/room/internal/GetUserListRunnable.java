package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserList. The cursor is a primitive long copied at capture, and the
 * callback is held until run.
 */
final /* synthetic */ class GetUserListRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final long arg$2;
    private final TUIRoomDefine.GetUserListCallback arg$3;

    private GetUserListRunnable(TUIRoomEngineImpl engine, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = cursor;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        return new GetUserListRunnable(engine, cursor, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doGetUserList(this.arg$1, this.arg$2, this.arg$3);
    }
}
