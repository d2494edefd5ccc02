/*
 * Read-only item with status, nick, content and id strings; status is text, so compare it as a
 * string.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class FeaturedQABean implements Serializable {
    private String status;
    private String nick;
    private String content;
    private String id;

    public String getStatus() {
        return status;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
