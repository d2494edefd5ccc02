// Stand-in for Tencent TUIRoomKit's listener (not served by the registry): the callbacks the kit's stand-in answers through.
package com.valroza.doctorv3.widget.meet;

public interface TUIRoomKitListener {
    void onLogin(int code, String message);

    void onRoomCreate(int code, String message);

    void onRoomEnter(int code, String message);

    void onDestroyRoom();

    void onExitRoom();
}
