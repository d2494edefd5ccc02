/*
 * Defers sending one text message. run calls doSendTextMessage with the engine, message and
 * callback that create stored.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring sendTextMessage. It captures the message and callback and forwards them
 * unchanged to the Jni on the main thread.
 */
final class SendTextMessageRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String message;
    private final TUIRoomDefine.ActionCallback callback;

    private SendTextMessageRunnable(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.message = message;
        this.callback = callback;
    }

    /**
     * The text is not checked or trimmed here, so a null or empty message reaches the helper
     * unchanged.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String message, TUIRoomDefine.ActionCallback callback) {
        return new SendTextMessageRunnable(engine, message, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doSendTextMessage(this.engine, this.message, this.callback);
    }
}
