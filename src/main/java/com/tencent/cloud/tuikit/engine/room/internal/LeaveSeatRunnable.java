/*
 * Holds what is needed to leave the seat later. run calls doLeaveSeat with the stored engine and
 * callback.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring leaveSeat. It holds the engine and the action callback for the main-thread
 * call.
 */
final class LeaveSeatRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final TUIRoomDefine.ActionCallback callback;

    private LeaveSeatRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. No seat index is
     * taken, because nothing besides the engine and the callback is passed on.
     */
    public static Runnable create(TUIRoomEngineImpl engine, TUIRoomDefine.ActionCallback callback) {
        return new LeaveSeatRunnable(engine, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doLeaveSeat(this.engine, this.callback);
    }
}
