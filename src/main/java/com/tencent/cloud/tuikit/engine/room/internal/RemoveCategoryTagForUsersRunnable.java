package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import java.util.List;

/**
 * Runnable deferring removeCategoryTagForUsers. The user list is held by reference, not copied, so
 * later edits before run reach the Jni.
 */
final /* synthetic */ class RemoveCategoryTagForUsersRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final int arg$2;
    private final List arg$3;
    private final TUIRoomDefine.ActionCallback arg$4;

    private RemoveCategoryTagForUsersRunnable(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = category;
        this.arg$3 = userIdList;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, int category, List userIdList, TUIRoomDefine.ActionCallback callback) {
        return new RemoveCategoryTagForUsersRunnable(engine, category, userIdList, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doRemoveCategoryTagForUsers(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
