package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableSendingMessageForAllUser. The flag is copied at capture, so later
 * caller changes do not affect it.
 */
final /* synthetic */ class DisableSendingMessageForAllUserRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final boolean arg$2;
    private final TUIRoomDefine.ActionCallback arg$3;

    private DisableSendingMessageForAllUserRunnable(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = isDisable;
        this.arg$3 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.ActionCallback callback) {
        return new DisableSendingMessageForAllUserRunnable(engine, isDisable, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doDisableSendingMessageForAllUser(this.arg$1, this.arg$2, this.arg$3);
    }
}
