/*
 * Mutable content, time and type strings. type can be set but has no getter here, so its value is
 * visible only through serialization or reflection.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PregnantComplicationBean implements Serializable {
    private String content;
    private String time;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
