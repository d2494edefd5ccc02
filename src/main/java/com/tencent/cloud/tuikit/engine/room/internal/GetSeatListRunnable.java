/*
 * Wraps one seat-list query for later execution. create stores the engine and callback, and run
 * passes both to doGetSeatList.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getSeatList. It holds only the engine and the callback, which receives the
 * result.
 */
final class GetSeatListRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final TUIRoomDefine.GetSeatListCallback callback;

    private GetSeatListRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.GetSeatListCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static Runnable create(TUIRoomEngineImpl engine, TUIRoomDefine.GetSeatListCallback callback) {
        return new GetSeatListRunnable(engine, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doGetSeatList(this.engine, this.callback);
    }
}
