package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring stopPlayRemoteVideo for one user and stream type. The values are captured
 * when the public method is called.
 */
final /* synthetic */ class StopPlayRemoteVideoRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final TUIRoomDefine.VideoStreamType arg$3;

    private StopPlayRemoteVideoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = streamType;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType) {
        return new StopPlayRemoteVideoRunnable(engine, userId, streamType);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doStopPlayRemoteVideo(this.arg$1, this.arg$2, this.arg$3);
    }
}
