/*
 * Defers removing a category tag from several users. create stores the engine, category, list and
 * callback, and run passes them to doRemoveCategoryTagForUsers.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import java.util.List;

/**
 * Runnable deferring removeCategoryTagForUsers. The user list is held by reference, not copied, so
 * later edits before run reach the Jni.
 */
final class RemoveCategoryTagForUsersRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int category;
    /**
     * This is a raw List with no element type, so nothing here makes sure it holds only user id
     * strings. A null or empty list is passed on as given.
     */
    private final List userIdList;
    private final TUIRoomDefine.ActionCallback callback;

    private RemoveCategoryTagForUsersRunnable(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.category = category;
        this.userIdList = userIdList;
        this.callback = callback;
    }

    public static Runnable create(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        return new RemoveCategoryTagForUsersRunnable(engine, category, userIdList, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doRemoveCategoryTagForUsers(this.engine, this.category, this.userIdList, this.callback);
    }
}
