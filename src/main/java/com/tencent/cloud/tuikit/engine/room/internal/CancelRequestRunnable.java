/*
 * Captures a cancelRequest call so it can be run later. create stores the engine, request id and
 * callback, and run forwards them in that order to TUIRoomEngineImpl.doCancelRequest. Any result
 * reaches the caller only through that callback.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring cancelRequest. It captures the request id and callback, which are passed
 * as-is to the Jni.
 */
final class CancelRequestRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String requestId;
    private final TUIRoomDefine.ActionCallback callback;

    private CancelRequestRunnable(TUIRoomEngineImpl engine, String requestId, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.requestId = requestId;
        this.callback = callback;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String requestId, TUIRoomDefine.ActionCallback callback) {
        return new CancelRequestRunnable(engine, requestId, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doCancelRequest(this.engine, this.requestId, this.callback);
    }
}
