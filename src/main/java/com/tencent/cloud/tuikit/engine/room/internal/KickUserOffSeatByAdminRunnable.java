package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring kickUserOffSeatByAdmin. It captures the seat index, user id and callback in
 * the helper's order.
 */
final /* synthetic */ class KickUserOffSeatByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final int arg$2;
    private final String arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private KickUserOffSeatByAdminRunnable(TUIRoomEngineImpl engine, int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = seatIndex;
        this.arg$3 = userId;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, int seatIndex, String userId, TUIRoomDefine.ActionCallback callback) {
        return new KickUserOffSeatByAdminRunnable(engine, seatIndex, userId, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doKickUserOffSeatByAdmin(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
