/*
 * Mutable record of content, begin_date and id, all plain strings with matching getters and
 * setters. begin_date is never parsed, so any date format passes through unchanged and any
 * ordering must parse it first.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ProtopathyBean implements Serializable {
    private String content;
    private String begin_date;
    private String id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
