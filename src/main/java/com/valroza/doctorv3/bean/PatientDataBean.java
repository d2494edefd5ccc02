package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PatientDataBean implements Serializable {
    private String itemType;
    private String date;
    private String json;

    public String getItemType() {
        return itemType;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }
}
