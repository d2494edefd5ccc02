/*
 * Holds one int top_status, which reads 0 until set; nothing here interprets its value.
 */
package com.valroza.doctorv3.bean.patientlist;

public class MsgTopStatus {

    private int top_status;

    public int getTop_status() {
        return top_status;
    }

    public void setTop_status(int top_status) {
        this.top_status = top_status;
    }
}
