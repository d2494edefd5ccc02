package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * Holds one doctor's name, id, position, hospital and icon as read-only strings, plus a select
 * flag that is the only value code can change after creation.
 */
public class DoctorBean implements Serializable {
    private String real_name;
    private String doctor_id;
    /**
     * Starts false and changes only through setSelect; the other fields have no setters.
     */
    private boolean select;
    private String position_name;
    private String hospital_name;
    private String icon;

    public String getReal_name() {
        return real_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getIcon() {
        return icon;
    }
}
