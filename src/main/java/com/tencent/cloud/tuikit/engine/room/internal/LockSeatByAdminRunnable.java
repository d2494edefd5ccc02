/*
 * Defers locking a seat. create stores the engine, index, lock params and callback, and run calls
 * doLockSeatByAdmin with them in that order.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring lockSeatByAdmin. The seat index is copied, while the lock params object is
 * held by reference until run.
 */
final class LockSeatByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int seatIndex;
    private final TUIRoomDefine.SeatLockParams params;
    private final TUIRoomDefine.ActionCallback callback;

    private LockSeatByAdminRunnable(TUIRoomEngineImpl engine, int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.seatIndex = seatIndex;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Nothing is validated. A null params object or a negative seat index goes to the helper
     * unchanged, and each run repeats the same lock request.
     */
    public static Runnable create(TUIRoomEngineImpl engine, int seatIndex, TUIRoomDefine.SeatLockParams params, TUIRoomDefine.ActionCallback callback) {
        return new LockSeatByAdminRunnable(engine, seatIndex, params, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doLockSeatByAdmin(this.engine, this.seatIndex, this.params, this.callback);
    }
}
