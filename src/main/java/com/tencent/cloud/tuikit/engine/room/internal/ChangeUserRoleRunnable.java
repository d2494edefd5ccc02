package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring changeUserRole. It captures the engine, user id, role and callback in the
 * helper's argument order.
 */
final /* synthetic */ class ChangeUserRoleRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.Role arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private ChangeUserRoleRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = role;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        return new ChangeUserRoleRunnable(engine, userId, role, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doChangeUserRole(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
