/*
 * Holds read-only group_message_id and message_id strings. Neither has a setter, so both come from
 * parsed data.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ChatTempMsgBean implements Serializable {
    private String group_message_id;
    private String message_id;

    public String getGroup_message_id() {
        return group_message_id;
    }

    public String getMessage_id() {
        return message_id;
    }
}
