package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable deferring muteRemoteAudioStream. It captures the user id and mute flag, so the state
 * requested at call time is applied.
 */
final /* synthetic */ class MuteRemoteAudioStreamRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;
    private final boolean arg$3;

    private MuteRemoteAudioStreamRunnable(TUIRoomEngineImpl engine, String userId, boolean isMute) {
        this.arg$1 = engine;
        this.arg$2 = userId;
        this.arg$3 = isMute;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String userId, boolean isMute) {
        return new MuteRemoteAudioStreamRunnable(engine, userId, isMute);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doMuteRemoteAudioStream(this.arg$1, this.arg$2, this.arg$3);
    }
}
