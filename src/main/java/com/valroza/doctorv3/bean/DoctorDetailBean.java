/*
 * Read-only detail of one doctor: icon, real name, hospital and id strings, none of them assigned
 * by this class's own code.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DoctorDetailBean implements Serializable {
    private String icon;
    private String real_name;
    private String hospital;
    private String id;

    public String getIcon() {
        return icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getId() {
        return id;
    }

    /**
     * Nested Serializable type with no fields or methods.
     */
    public static class DoctorRelativeBean implements Serializable {
    }
}
