/*
 * Defers removing a user from a seat. create records the engine, seat index, user id and callback,
 * and run forwards them to doKickUserOffSeatByAdmin.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring kickUserOffSeatByAdmin. It captures the seat index, user id and callback in
 * the helper's order.
 */
final class KickUserOffSeatByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int seatIndex;
    private final String userId;
    private final TUIRoomDefine.ActionCallback callback;

    private KickUserOffSeatByAdminRunnable(TUIRoomEngineImpl engine, int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.seatIndex = seatIndex;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * The seat index is stored as given, so a negative or out-of-range value goes to the helper
     * unchanged.
     */
    public static Runnable create(TUIRoomEngineImpl engine, int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        return new KickUserOffSeatByAdminRunnable(engine, seatIndex, userId, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doKickUserOffSeatByAdmin(this.engine, this.seatIndex, this.userId, this.callback);
    }
}
