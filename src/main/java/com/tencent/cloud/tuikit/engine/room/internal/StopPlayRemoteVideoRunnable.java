/*
 * Defers stopping one user's remote video. run calls doStopPlayRemoteVideo with the engine, user
 * id and stream type stored by create. No callback is kept, so this object reports no result.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring stopPlayRemoteVideo for one user and stream type. The values are captured
 * when the public method is called.
 */
final class StopPlayRemoteVideoRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.VideoStreamType streamType;

    private StopPlayRemoteVideoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType) {
        this.engine = engine;
        this.userId = userId;
        this.streamType = streamType;
    }

    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType) {
        return new StopPlayRemoteVideoRunnable(engine, userId, streamType);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doStopPlayRemoteVideo(this.engine, this.userId, this.streamType);
    }
}
