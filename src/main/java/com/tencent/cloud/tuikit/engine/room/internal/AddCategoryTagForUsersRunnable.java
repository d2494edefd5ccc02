/*
 * Wraps one addCategoryTagForUsers call as a Runnable that can be performed whenever run is
 * invoked. create is the only way to build one, since the constructor is private. run passes the
 * engine, category, user list and callback on unchanged to
 * TUIRoomEngineImpl.doAddCategoryTagForUsers.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import java.util.List;

/**
 * Runnable deferring addCategoryTagForUsers. The user list is held by reference, so edits made
 * before run are visible.
 */
final class AddCategoryTagForUsersRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int category;
    /**
     * A raw List, so the element type is not checked here.
     */
    private final List userIdList;
    private final TUIRoomDefine.ActionCallback callback;

    private AddCategoryTagForUsersRunnable(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        this.engine = engine;
        this.category = category;
        this.userIdList = userIdList;
        this.callback = callback;
    }

    /**
     * Returns the plain Runnable type, so callers see none of the captured fields.
     */
    public static Runnable create(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        return new AddCategoryTagForUsersRunnable(engine, category, userIdList, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doAddCategoryTagForUsers(this.engine, this.category, this.userIdList, this.callback);
    }
}
