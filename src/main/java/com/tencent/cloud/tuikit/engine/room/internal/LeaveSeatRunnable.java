package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring leaveSeat. It holds the engine and the action callback for the main-thread
 * call.
 */
final /* synthetic */ class LeaveSeatRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final TUIRoomDefine.ActionCallback arg$2;

    private LeaveSeatRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, TUIRoomDefine.ActionCallback callback) {
        return new LeaveSeatRunnable(engine, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doLeaveSeat(this.arg$1, this.arg$2);
    }
}
