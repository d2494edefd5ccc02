/*
 * A read-only call record holding a long talkingTimeLenInt and a status string, both filled only
 * by deserialization.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class CallRecordBean implements Serializable {
    private long talkingTimeLenInt;
    private String status;

    public long getTalkingTimeLenInt() {
        return talkingTimeLenInt;
    }

    public String getStatus() {
        return status;
    }
}
