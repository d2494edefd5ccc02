package com.tencent.cloud.tuikit.engine.room.internal;

/**
 * Runnable deferring callExperimentalAPI. The JSON string is passed through unparsed.
 */
final /* synthetic */ class CallExperimentalAPIRunnable implements Runnable {
    private final TUIRoomEngineImpl arg$1;
    private final String arg$2;

    private CallExperimentalAPIRunnable(TUIRoomEngineImpl engine, String jsonStr) {
        this.arg$1 = engine;
        this.arg$2 = jsonStr;
    }

    public static Runnable lambdaFactory$(TUIRoomEngineImpl engine, String jsonStr) {
        return new CallExperimentalAPIRunnable(engine, jsonStr);
    }

    @Override // java.lang.Runnable
    public void run() {
        TUIRoomEngineImpl.doCallExperimentalAPI(this.arg$1, this.arg$2);
    }
}
