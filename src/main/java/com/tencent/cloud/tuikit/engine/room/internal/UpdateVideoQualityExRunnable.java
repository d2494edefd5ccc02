package com.tencent.cloud.tuikit.engine.room.internal;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Runnable that defers updateVideoQualityEx to the main thread. It holds the engine, the stream
 * type and the encoder params by reference until run.
 */
final /* synthetic */ class UpdateVideoQualityExRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final TUIRoomDefine.VideoStreamType arg$2;
    private final TUIRoomDefine.VideoEncoderParams arg$3;

    private UpdateVideoQualityExRunnable(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        this.arg$1 = engine;
        this.arg$2 = streamType;
        this.arg$3 = videoQualityEx;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, TUIRoomDefine.VideoStreamType streamType, TUIRoomDefine.VideoEncoderParams videoQualityEx) {
        return new UpdateVideoQualityExRunnable(engine, streamType, videoQualityEx);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The params object is read at run time, so changes made by the caller before the post
        // runs are seen.
        TUIRoomEngineImpl.doUpdateVideoQualityEx(this.arg$1, this.arg$2, this.arg$3);
    }
}
