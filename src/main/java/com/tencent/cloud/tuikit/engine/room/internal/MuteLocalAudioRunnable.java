/*
 * Defers a local mute change. create stores the engine and the flag, and run passes them to
 * doMuteLocalAudio. No callback is kept, so this object reports no result.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable holding the engine and the mute flag for muteLocalAudio. The boolean is copied at
 * construction.
 */
final class MuteLocalAudioRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final boolean isMute;

    private MuteLocalAudioRunnable(TUIRoomEngineImpl engine, boolean isMute) {
        this.engine = engine;
        this.isMute = isMute;
    }

    public static Runnable create(TUIRoomEngineImpl engine, boolean isMute) {
        return new MuteLocalAudioRunnable(engine, isMute);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doMuteLocalAudio(this.engine, this.isMute);
    }
}
