/*
 * Holds RoomResult, the success-or-failure outcome that creating or entering a room reports.
 */
package com.valroza.doctorv3.widget.meet.imaccess;

/**
 * 会议房间接入的常量
 */
public class AccessRoomConstants {

    /**
     * 创建/进入房间的结果
     */
    public enum RoomResult {
        SUCCESS,
        FAILED
    }
}
