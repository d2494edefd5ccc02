/*
 * A date and a string payload tagged with itemType. Implementing MultiItemEntity lets a multi-type
 * adapter choose the row layout from getItemType, which is 0 unless the field was filled by
 * deserialization.
 */
package com.valroza.doctorv3.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PatientDataBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String date;
    private String json;

    public int getItemType() {
        return itemType;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }
}
