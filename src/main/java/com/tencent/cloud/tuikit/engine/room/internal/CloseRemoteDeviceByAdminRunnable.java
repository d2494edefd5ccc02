/*
 * Packages one deferred call: create stores the engine, user id, device and callback in final
 * fields, and each run passes exactly those values to the static doCloseRemoteDeviceByAdmin
 * helper. Nothing is checked or changed here, so null arguments reach the helper as they were
 * given.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring closeRemoteDeviceByAdmin. It captures the user id, device and callback, and
 * forwards them unchanged on the main thread.
 */
final class CloseRemoteDeviceByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.MediaDevice device;
    private final TUIRoomDefine.ActionCallback callback;

    private CloseRemoteDeviceByAdminRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.userId = userId;
        this.device = device;
        this.callback = callback;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. It returns the
     * plain Runnable type, so callers can do nothing with it except run it.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        return new CloseRemoteDeviceByAdminRunnable(engine, userId, device, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doCloseRemoteDeviceByAdmin(this.engine, this.userId, this.device, this.callback);
    }
}
