package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring lockSeatByAdmin. The seat index is copied, while the lock params object is
 * held by reference until run.
 */
final /* synthetic */ class LockSeatByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final int arg$2;
    private final TUIRoomDefine.SeatLockParams arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private LockSeatByAdminRunnable(TUIRoomEngineImpl engine, int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = seatIndex;
        this.arg$3 = params;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        return new LockSeatByAdminRunnable(engine, seatIndex, params, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doLockSeatByAdmin(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
