/*
 * An item for a multi-type list. type decides the view kind, update_datetime holds a time string,
 * and otherData carries an untyped payload that the caller must cast.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class ToPassFriendBean implements MultModel {

    private int type;
    private String update_datetime;
    private Object otherData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    /**
     * Collapses type into two view kinds: 0 stays 0, and any other value, such as 2 or -1, maps to
     * 1.
     */
    @Override
    public int getMultType() {
        if (type == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
