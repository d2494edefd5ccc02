/*
 * LitePal model holding one string, receive, through a plain getter and setter.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class DraftBean extends LitePalSupport {
    private String receive;

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }
}
