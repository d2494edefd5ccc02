/*
 * Immutable pair of an int type and a content string, both fixed at construction.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ForwardBean implements Serializable {
    private int type;
    private String content;

    public ForwardBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
