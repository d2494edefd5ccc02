/*
 * Read-only pair of a content string and a datetime string; nothing in this class assigns either
 * field.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DiagnoseTimeRecordBean implements Serializable {
    private String content;
    private String datetime;

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }
}
