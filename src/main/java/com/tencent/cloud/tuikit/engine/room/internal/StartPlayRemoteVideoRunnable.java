/*
 * Defers starting playback of one user's remote video. create fixes the engine, user id, stream
 * type and play callback, and run calls doStartPlayRemoteVideo with them. Unlike most of its
 * siblings, it carries a PlayCallback rather than an ActionCallback.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable deferring startPlayRemoteVideo. It captures the engine, user id, stream type and play
 * callback, and runs them later on the main thread.
 */
final class StartPlayRemoteVideoRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final TUIRoomDefine.VideoStreamType streamType;
    private final TUIRoomDefine.PlayCallback callback;

    private StartPlayRemoteVideoRunnable(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.PlayCallback callback) {
        this.engine = engine;
        this.userId = userId;
        this.streamType = streamType;
        this.callback = callback;
    }

    /**
     * streamType is an enum reference. A null stream type or user id is not rejected here and
     * reaches the helper as given.
     */
    public static Runnable create(TUIRoomEngineImpl engine, String userId, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.PlayCallback callback) {
        return new StartPlayRemoteVideoRunnable(engine, userId, streamType, callback);
    }

    @Override
    public void run() {
        // Fields are passed in capture order, which matches doStartPlayRemoteVideo's parameter
        // order.
        TUIRoomEngineImpl.doStartPlayRemoteVideo(this.engine, this.userId, this.streamType, this.callback);
    }
}
