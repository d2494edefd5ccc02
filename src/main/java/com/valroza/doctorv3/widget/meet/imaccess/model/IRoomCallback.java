/*
 * Callback contract for room events: login success, the outcome of creating or entering a named
 * room, leaving or destroying it, and completion of its user-list fetch.
 */
package com.valroza.doctorv3.widget.meet.imaccess.model;

import com.valroza.doctorv3.widget.meet.imaccess.AccessRoomConstants;

public interface IRoomCallback {
    void onLoginSuccess();

    void onCreateRoom(String roomName, AccessRoomConstants.RoomResult result);

    void onEnterRoom(String roomName, AccessRoomConstants.RoomResult result);

    void onExitRoom(String roomName);

    void onDestroyRoom(String roomName);

    void onFetchUserListComplete(String roomName);
}
