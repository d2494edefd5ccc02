// Stand-in for Tencent TUIRoomKit's UserModel (not served by the registry): the user the room kit logs in with.
package com.valroza.doctorv3.widget.meet.utils;

public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
