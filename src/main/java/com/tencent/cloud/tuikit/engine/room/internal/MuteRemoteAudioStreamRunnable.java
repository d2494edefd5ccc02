/*
 * Defers muting or unmuting one remote user's audio. run calls doMuteRemoteAudioStream with the
 * engine, user id and flag stored by create. No callback is held, so any result stays with the
 * helper.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable deferring muteRemoteAudioStream. It captures the user id and mute flag, so the state
 * requested at call time is applied.
 */
final class MuteRemoteAudioStreamRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String userId;
    private final boolean isMute;

    private MuteRemoteAudioStreamRunnable(TUIRoomEngineImpl engine, String userId, boolean isMute) {
        this.engine = engine;
        this.userId = userId;
        this.isMute = isMute;
    }

    public static Runnable create(TUIRoomEngineImpl engine, String userId, boolean isMute) {
        return new MuteRemoteAudioStreamRunnable(engine, userId, isMute);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doMuteRemoteAudioStream(this.engine, this.userId, this.isMute);
    }
}
