/*
 * Defers a change to the seat count. create fixes the engine, the count and the callback, and run
 * calls doSetMaxSeatCount with exactly those values.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring setMaxSeatCount. The count is copied at capture; no range check happens at
 * this layer.
 */
final class SetMaxSeatCountRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int maxSeatCount;
    private final TUIRoomDefine.ActionCallback callback;

    private SetMaxSeatCountRunnable(TUIRoomEngineImpl engine, int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.maxSeatCount = maxSeatCount;
        this.callback = callback;
    }

    /**
     * Running the same object again sends the same count with the same callback.
     */
    public static Runnable create(TUIRoomEngineImpl engine, int maxSeatCount, TUIRoomDefine.ActionCallback callback) {
        return new SetMaxSeatCountRunnable(engine, maxSeatCount, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doSetMaxSeatCount(this.engine, this.maxSeatCount, this.callback);
    }
}
