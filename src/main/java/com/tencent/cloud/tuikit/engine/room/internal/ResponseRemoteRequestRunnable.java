package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring responseRemoteRequest. It captures the request id, the agree flag and the
 * callback in the helper's order.
 */
final /* synthetic */ class ResponseRemoteRequestRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final boolean arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private ResponseRemoteRequestRunnable(TUIRoomEngineImpl engine, String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = requestId;
        this.arg$3 = agree;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String requestId, boolean agree, TUIRoomDefine.ActionCallback callback) {
        return new ResponseRemoteRequestRunnable(engine, requestId, agree, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doResponseRemoteRequest(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
