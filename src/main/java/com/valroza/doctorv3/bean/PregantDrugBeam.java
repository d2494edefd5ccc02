/*
 * Mutable trio of content, after and time strings, set through plain setters with no validation or
 * parsing. Each defaults to null, and time is free text, so ordering by it needs parsing by the
 * caller.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PregantDrugBeam implements Serializable {
    private String content;
    private String after;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
