/*
 * Defers a paged user query filtered by a category. create fixes the engine, category, cursor and
 * callback, and run hands the same four values to doGetUserListByTag.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring getUserListByTag. The category int and the cursor long are copied at capture,
 * and the callback is held by reference.
 */
final class GetUserListByTagRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final int category;
    private final long cursor;
    private final TUIRoomDefine.GetUserListCallback callback;

    private GetUserListByTagRunnable(TUIRoomEngineImpl engine, int category, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        this.engine = engine;
        this.category = category;
        this.cursor = cursor;
        this.callback = callback;
    }

    /**
     * Each page needs its own instance, because the cursor is final. Running one instance twice
     * asks for the same page again.
     */
    public static Runnable create(TUIRoomEngineImpl engine, int category, long cursor, TUIRoomDefine.GetUserListCallback callback) {
        return new GetUserListByTagRunnable(engine, category, cursor, callback);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doGetUserListByTag(this.engine, this.category, this.cursor, this.callback);
    }
}
