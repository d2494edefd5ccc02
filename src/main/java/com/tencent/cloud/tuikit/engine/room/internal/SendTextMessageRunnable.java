package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring sendTextMessage. It captures the message and callback and forwards them
 * unchanged to the Jni on the main thread.
 */
final /* synthetic */ class SendTextMessageRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.ActionCallback arg$3;

    private SendTextMessageRunnable(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = message;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        return new SendTextMessageRunnable(engine, message, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doSendTextMessage(this.arg$1, this.arg$2, this.arg$3);
    }
}
