/*
 * Stores a request to remove one user from the room and replays it when run. It calls
 * doKickRemoteUserOutOfRoom with the stored engine, user id and callback.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring kickRemoteUserOutOfRoom. It captures the user id and action callback until
 * the main thread runs it.
 */
final class KickRemoteUserOutOfRoomRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.ActionCallback callback;

    private KickRemoteUserOutOfRoomRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * No argument is checked here. A null user id or callback reaches the helper unchanged.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.ActionCallback callback) {
        return new KickRemoteUserOutOfRoomRunnable(engine, userId, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doKickRemoteUserOutOfRoom(this.engine, this.userId, this.callback);
    }
}
