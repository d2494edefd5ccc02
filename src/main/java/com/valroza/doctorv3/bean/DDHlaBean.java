/*
 * A read-only set of typing strings plus patient details: id, name, register date, sex, age, blood
 * type and mapCount. Fields ending in 1 and 2 form pairs, such as a1 and a2 or DRB11 and DRB12,
 * covering a, b, c, DRB1, DQB1 and DPB1.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DDHlaBean implements Serializable {
    private String a1;
    private String b1;
    private String c1;
    /**
     * Upper-case field names give getters such as getDRB11, and name-based parsing matches these
     * keys case-sensitively.
     */
    private String DRB11;
    private String DQB11;
    private String DPB11;
    private String a2;
    private String b2;
    private String c2;
    private String DRB12;
    private String DQB12;
    private String DPB12;
    private String patientId;
    private String real_name;
    /**
     * mapCount is a String taken as given; it is not counted here from the typing fields.
     */
    private String mapCount;
    private String register_date;
    private String sex;
    private String age;
    private String blood_type;

    public String getA1() {
        return a1;
    }

    public String getB1() {
        return b1;
    }

    public String getC1() {
        return c1;
    }

    public String getDRB11() {
        return DRB11;
    }

    public String getDQB11() {
        return DQB11;
    }

    public String getDPB11() {
        return DPB11;
    }

    public String getA2() {
        return a2;
    }

    public String getB2() {
        return b2;
    }

    public String getC2() {
        return c2;
    }

    public String getDRB12() {
        return DRB12;
    }

    public String getDQB12() {
        return DQB12;
    }

    public String getDPB12() {
        return DPB12;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMapCount() {
        return mapCount;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBlood_type() {
        return blood_type;
    }
}
