/*
 * Builds an invitation payload with fixed platform, version and business-ID values, takes the room
 * id from the room message data, and nests that data together with the inviting login user.
 */
package com.valroza.doctorv3.widget.meet.imaccess.model.manager;

import com.valroza.doctorv3.widget.meet.imaccess.model.observer.RoomMsgData;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

// Payload of a room invitation message: room info plus the inviting user.
public class InviteJoinData {
    public String platform;
    public int version;
    public String businessID;
    public String roomId;
    public String extInfo;
    public MyRoomData data;

    public InviteJoinData(RoomMsgData roomInfo, TUIRoomDefine.LoginUserInfo loginUserInfo) {
        this.platform = "Android";
        this.version = 1;
        this.businessID = "ROOM_INVITE_ACTION";
        this.roomId = "";
        this.extInfo = "";
        // Overwrites the empty default set above with the id from roomInfo.
        roomId = roomInfo.getRoomId();
        data = new MyRoomData(roomInfo, loginUserInfo);
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing InviteJoinData.
     */
    public class MyRoomData {
        public TUIRoomDefine.LoginUserInfo inviter;
        public RoomMsgData roomInfo;

        public MyRoomData(RoomMsgData roomInfo, TUIRoomDefine.LoginUserInfo loginUserInfo) {
            this.roomInfo = roomInfo;
            inviter = loginUserInfo;
        }
    }
}
