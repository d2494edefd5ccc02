/*
 * Holds a disable request until it is run. The engine, the flag, the device and the callback are
 * fixed at creation, and run hands them to doDisableDeviceForAllUserByAdmin as they are.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring disableDeviceForAllUserByAdmin. The field order is isDisable then device,
 * which matches the static helper, not the public signature.
 */
final class DisableDeviceForAllUserByAdminRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final boolean isDisable;
    private final TUIRoomDefine.MediaDevice device;
    private final TUIRoomDefine.ActionCallback callback;

    private DisableDeviceForAllUserByAdminRunnable(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.isDisable = isDisable;
        this.device = device;
        this.callback = callback;
    }

    /**
     * Nothing is validated here. run may be called more than once, and each call repeats the same
     * request with the same callback object.
     */
    public static Runnable create(TUIRoomEngineImpl engine, boolean isDisable, TUIRoomDefine.MediaDevice device, TUIRoomDefine.ActionCallback callback) {
        return new DisableDeviceForAllUserByAdminRunnable(engine, isDisable, device, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doDisableDeviceForAllUserByAdmin(this.engine, this.isDisable, this.device, this.callback);
    }
}
