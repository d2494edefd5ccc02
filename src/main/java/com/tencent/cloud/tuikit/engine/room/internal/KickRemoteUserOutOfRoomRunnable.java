package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring kickRemoteUserOutOfRoom. It captures the user id and action callback until
 * the main thread runs it.
 */
final /* synthetic */ class KickRemoteUserOutOfRoomRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.ActionCallback arg$3;

    private KickRemoteUserOutOfRoomRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.ActionCallback callback) {
        return new KickRemoteUserOutOfRoomRunnable(engine, userId, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doKickRemoteUserOutOfRoom(this.arg$1, this.arg$2, this.arg$3);
    }
}
