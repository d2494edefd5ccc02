// Stand-in for the Tencent RTC Room Engine (not served by the registry): room events; subclasses override the ones they need. The stand-in engine has no room, so none is sent.
package com.tencent.cloud.tuikit.engine.room;

public abstract class TUIRoomObserver {
    public void onError(int errorCode, String message) {
    }

    public void onKickedOutOfRoom(String roomId, String message) {
    }

    public void onRoomDismissed(String roomId) {
    }
}
