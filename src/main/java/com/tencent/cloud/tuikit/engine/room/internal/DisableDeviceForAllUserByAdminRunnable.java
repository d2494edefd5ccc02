package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableDeviceForAllUserByAdmin. The field order is isDisable then device,
 * which matches the static helper, not the public signature.
 */
final /* synthetic */ class DisableDeviceForAllUserByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final boolean arg$2;
    private final TUIRoomDefine.MediaDevice arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private DisableDeviceForAllUserByAdminRunnable(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = isDisable;
        this.arg$3 = device;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        return new DisableDeviceForAllUserByAdminRunnable(engine, isDisable, device, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doDisableDeviceForAllUserByAdmin(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
