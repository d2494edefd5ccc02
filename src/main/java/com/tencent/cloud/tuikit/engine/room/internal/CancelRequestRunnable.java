package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring cancelRequest. It captures the request id and callback, which are passed
 * as-is to the Jni.
 */
final /* synthetic */ class CancelRequestRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.ActionCallback arg$3;

    private CancelRequestRunnable(TUIRoomEngineImpl engine, String requestId, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = requestId;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String requestId, TUIRoomDefine.ActionCallback callback) {
        return new CancelRequestRunnable(engine, requestId, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doCancelRequest(this.arg$1, this.arg$2, this.arg$3);
    }
}
