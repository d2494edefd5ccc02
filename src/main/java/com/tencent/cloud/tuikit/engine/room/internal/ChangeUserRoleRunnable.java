/*
 * Defers a role change for one user. create captures the engine, user id, TUIRoomDefine.Role and
 * callback. run hands them to TUIRoomEngineImpl.doChangeUserRole, a static helper that takes the
 * engine as its first argument. All fields are final, so running the same instance more than once
 * repeats the same request.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring changeUserRole. It captures the engine, user id, role and callback in the
 * helper's argument order.
 */
final class ChangeUserRoleRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.Role role;
    private final TUIRoomDefine.ActionCallback callback;

    private ChangeUserRoleRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.userId = userId;
        this.role = role;
        this.callback = callback;
    }

    /**
     * Returns Runnable rather than this type, so callers can do nothing with it but run it.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.Role role, TUIRoomDefine.ActionCallback callback) {
        return new ChangeUserRoleRunnable(engine, userId, role, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doChangeUserRole(this.engine, this.userId, this.role, this.callback);
    }
}
