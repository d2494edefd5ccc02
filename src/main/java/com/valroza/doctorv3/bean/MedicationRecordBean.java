/*
 * Read-only pair of a date and a content string, both null until filled by reflection or
 * deserialization.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class MedicationRecordBean implements Serializable {
    private String date;
    private String content;

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
