/*
 * Holds an engine and a JSON string until run, which passes both to
 * TUIRoomEngineImpl.doCallExperimentalAPI; there is no callback, so run reports nothing back to
 * the caller.
 */
package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable deferring callExperimentalAPI. The JSON string is passed through unparsed.
 */
final class CallExperimentalAPIRunnable implements Runnable {
    private final TUIRoomEngineImpl engine;
    private final String jsonStr;

    private CallExperimentalAPIRunnable(TUIRoomEngineImpl engine, String jsonStr) {
        this.engine = engine;
        this.jsonStr = jsonStr;
    }

    public static Runnable create(TUIRoomEngineImpl engine, String jsonStr) {
        return new CallExperimentalAPIRunnable(engine, jsonStr);
    }

    @Override
    public void run() {
        TUIRoomEngineImpl.doCallExperimentalAPI(this.engine, this.jsonStr);
    }
}
