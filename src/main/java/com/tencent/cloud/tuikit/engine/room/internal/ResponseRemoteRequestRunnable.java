/*
 * Defers the answer to a pending request. run calls doResponseRemoteRequest with the engine,
 * request id, agree flag and callback stored by create.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring responseRemoteRequest. It captures the request id, the agree flag and the
 * callback in the helper's order.
 */
final class ResponseRemoteRequestRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String requestId;
    private final boolean agree;
    private final TUIRoomDefine.ActionCallback callback;

    private ResponseRemoteRequestRunnable(TUIRoomEngineImpl engine, String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.requestId = requestId;
        this.agree = agree;
        this.callback = callback;
    }

    /**
     * Each call of run sends the same request id and answer again with the same callback.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        return new ResponseRemoteRequestRunnable(engine, requestId, agree, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doResponseRemoteRequest(this.engine, this.requestId, this.agree, this.callback);
    }
}
