/*
 * Defers one page of the user list. run calls doGetUserList with the engine, cursor and callback
 * stored by create.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserList. The cursor is a primitive long copied at capture, and the
 * callback is held until run.
 */
final class GetUserListRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final long cursor;
    private final TUIRoomDefine.GetUserListCallback callback;

    private GetUserListRunnable(TUIRoomEngineImpl engine, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        this.engine = engine;
        this.cursor = cursor;
        this.callback = callback;
    }

    /**
     * To fetch a later page, build a new instance with the next cursor. An instance that already
     * exists always repeats its own cursor.
     */
    public static Runnable create(TUIRoomEngineImpl engine, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        return new GetUserListRunnable(engine, cursor, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doGetUserList(this.engine, this.cursor, this.callback);
    }
}
