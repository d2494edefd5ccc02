/*
 * Defers sending one custom payload. create fixes the engine, the message string and the callback,
 * and run calls doSendCustomMessage with them.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring sendCustomMessage. It captures the message and callback and forwards them
 * unchanged to the Jni on the main thread.
 */
final class SendCustomMessageRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String message;
    private final TUIRoomDefine.ActionCallback callback;

    private SendCustomMessageRunnable(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.message = message;
        this.callback = callback;
    }

    /**
     * The message is not checked or trimmed here, so a null or empty string reaches the helper.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        return new SendCustomMessageRunnable(engine, message, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doSendCustomMessage(this.engine, this.message, this.callback);
    }
}
