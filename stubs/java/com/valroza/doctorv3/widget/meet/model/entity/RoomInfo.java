// Stand-in for Tencent TUIRoomKit's RoomInfo (not served by the registry): the room settings handed to createRoom/enterRoom.
package com.valroza.doctorv3.widget.meet.model.entity;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

public class RoomInfo {
    public String roomId;
    public String owner;
    public String name;
    public boolean isOpenCamera;
    public boolean isOpenMicrophone;
    public boolean isUseSpeaker;
    public boolean isMicrophoneDisableForAllUser;
    public boolean isCameraDisableForAllUser;
    public boolean isMessageDisableForAllUser;
    public TUIRoomDefine.SpeechMode speechMode = TUIRoomDefine.SpeechMode.FREE_TO_SPEAK;
}
