/*
 * Defers applying encoder settings to one stream type. create stores the engine, the stream type
 * and the params object, and run forwards all three to doUpdateVideoQualityEx. No callback is
 * held, so the outcome is not reported through this object.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable that defers updateVideoQualityEx to the main thread. It holds the engine, the stream
 * type and the encoder params by reference until run.
 */
final class UpdateVideoQualityExRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final TUIRoomDefine.VideoStreamType streamType;
    private final TUIRoomDefine.VideoEncoderParams videoQualityEx;

    private UpdateVideoQualityExRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        this.engine = engine;
        this.streamType = streamType;
        this.videoQualityEx = videoQualityEx;
    }

    /**
     * A null params object or stream type is stored and passed on without checks.
     */
    public static Runnable create(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        return new UpdateVideoQualityExRunnable(engine, streamType, videoQualityEx);
    }

    @Override
    public void run() {
        // The params object is read at run time, so changes made by the caller before the post
        // runs are seen.
        TUIRoomEngineImpl.doUpdateVideoQualityEx(this.engine, this.streamType, this.videoQualityEx);
    }
}
