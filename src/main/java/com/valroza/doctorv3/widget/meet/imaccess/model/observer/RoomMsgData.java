package com.valroza.doctorv3.widget.meet.imaccess.model.observer;

/**
 * The room an invitation message names.
 */
public class RoomMsgData {
    private String roomId;

    /**
     * Null unless the message data filled it in.
     */
    public String getRoomId() {
        return roomId;
    }
}
