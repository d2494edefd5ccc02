package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableSendingMessageByAdmin. The fields are ordered isDisable then userId,
 * the reverse of the public method.
 */
final /* synthetic */ class DisableSendingMessageByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final boolean arg$2;
    private final String arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private DisableSendingMessageByAdminRunnable(TUIRoomEngineImpl engine, boolean isDisable, String userId, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = isDisable;
        this.arg$3 = userId;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, boolean isDisable, String userId, TUIRoomDefine.ActionCallback callback) {
        return new DisableSendingMessageByAdminRunnable(engine, isDisable, userId, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doDisableSendingMessageByAdmin(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
