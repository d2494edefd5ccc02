package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring startPlayRemoteVideo. It captures the engine, user id, stream type and play
 * callback, and runs them later on the main thread.
 */
final /* synthetic */ class StartPlayRemoteVideoRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.VideoStreamType arg$3;
    private final TUIRoomDefine.PlayCallback arg$4;

    private StartPlayRemoteVideoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.PlayCallback callback) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = streamType;
        this.arg$4 = callback;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.PlayCallback callback) {
        return new StartPlayRemoteVideoRunnable(engine, userId, streamType, callback);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Fields are passed in capture order, which matches doStartPlayRemoteVideo's parameter
        // order.
        TUIRoomEngineImpl.doStartPlayRemoteVideo(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
