/*
 * Serializable holder for one item with a selection flag, an int type and string fields for
 * pictures, a start time, user and people numbers and a unit price. It has getters only, with no
 * constructor or setters.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class VideoDiagnoseItemBean implements Serializable {
    private boolean select;
    private int multType;
    private String allPic;
    private String start_time;
    private String user_num;
    private String people_number;
    /**
     * Counts and the price are kept as strings, so callers must parse them before doing
     * arithmetic.
     */
    private String unit_price;

    public boolean isSelect() {
        return select;
    }

    public int getMultType() {
        return multType;
    }

    public String getAllPic() {
        return allPic;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getPeople_number() {
        return people_number;
    }

    public String getUnit_price() {
        return unit_price;
    }
}
