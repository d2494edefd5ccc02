package com.valroza.doctorv3.widget.live.model.services.room.bean;

/**
 * A live room another anchor holds.
 */
public class RoomInfo {
    /**
     * Id of the room the PK picker hands back in onSelected.
     */
    public String roomId;
}
