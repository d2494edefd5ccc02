/*
 * Stores one request to change a user's message permission and replays it when run. It calls
 * doDisableSendingMessageByAdmin with the engine, flag, user id and callback that create captured.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableSendingMessageByAdmin. The fields are ordered isDisable then userId,
 * the reverse of the public method.
 */
final class DisableSendingMessageByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final boolean isDisable;
    private final String userId;
    private final TUIRoomDefine.ActionCallback callback;

    private DisableSendingMessageByAdminRunnable(TUIRoomEngineImpl engine, boolean isDisable, String userId, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.isDisable = isDisable;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * Returns the interface type, so the concrete class stays package-private and callers can only
     * run it. A null user id or callback passes through unchanged.
     */
    public static Runnable create(TUIRoomEngineImpl engine, boolean isDisable, String userId, TUIRoomDefine.ActionCallback callback) {
        return new DisableSendingMessageByAdminRunnable(engine, isDisable, userId, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doDisableSendingMessageByAdmin(this.engine, this.isDisable, this.userId, this.callback);
    }
}
