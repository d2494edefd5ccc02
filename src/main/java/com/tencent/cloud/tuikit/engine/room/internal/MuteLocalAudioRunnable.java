package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable holding the engine and the mute flag for muteLocalAudio. The boolean is copied at
 * construction.
 */
final /* synthetic */ class MuteLocalAudioRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final boolean arg$2;

    private MuteLocalAudioRunnable(TUIRoomEngineImpl engine, boolean isMute) {
        this.arg$1 = engine;
        this.arg$2 = isMute;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, boolean isMute) {
        return new MuteLocalAudioRunnable(engine, isMute);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doMuteLocalAudio(this.arg$1, this.arg$2);
    }
}
