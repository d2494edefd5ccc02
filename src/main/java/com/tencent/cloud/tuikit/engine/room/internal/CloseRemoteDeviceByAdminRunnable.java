package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring closeRemoteDeviceByAdmin. It captures the user id, device and callback, and
 * forwards them unchanged on the main thread.
 */
final /* synthetic */ class CloseRemoteDeviceByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.MediaDevice arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private CloseRemoteDeviceByAdminRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = device;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        return new CloseRemoteDeviceByAdminRunnable(engine, userId, device, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doCloseRemoteDeviceByAdmin(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
