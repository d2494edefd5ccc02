package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getSeatList. It holds only the engine and the callback, which receives the
 * result.
 */
final /* synthetic */ class GetSeatListRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final TUIRoomDefine.GetSeatListCallback arg$2;

    private GetSeatListRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.GetSeatListCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, TUIRoomDefine.GetSeatListCallback callback) {
        return new GetSeatListRunnable(engine, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doGetSeatList(this.arg$1, this.arg$2);
    }
}
