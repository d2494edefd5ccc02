/*
 * Defers a room-wide message toggle. create fixes the engine, the disable flag and the callback,
 * and run calls doDisableSendingMessageForAllUser with them.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableSendingMessageForAllUser. The flag is copied at capture, so later
 * caller changes do not affect it.
 */
final class DisableSendingMessageForAllUserRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final boolean isDisable;
    private final TUIRoomDefine.ActionCallback callback;

    private DisableSendingMessageForAllUserRunnable(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.isDisable = isDisable;
        this.callback = callback;
    }

    /**
     * Each call of run repeats the same request, and the same callback object is passed every
     * time.
     */
    public static Runnable create(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        return new DisableSendingMessageForAllUserRunnable(engine, isDisable, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doDisableSendingMessageForAllUser(this.engine, this.isDisable, this.callback);
    }
}
