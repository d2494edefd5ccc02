package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring setMaxSeatCount. The count is copied at capture; no range check happens at
 * this layer.
 */
final /* synthetic */ class SetMaxSeatCountRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final int arg$2;
    private final TUIRoomDefine.ActionCallback arg$3;

    private SetMaxSeatCountRunnable(TUIRoomEngineImpl engine, int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = maxSeatCount;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        return new SetMaxSeatCountRunnable(engine, maxSeatCount, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doSetMaxSeatCount(this.arg$1, this.arg$2, this.arg$3);
    }
}
