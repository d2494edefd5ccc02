/*
 * Read-only record of one donor relation with id, name, age, icon and kinship strings; only the
 * two letter fields can be set after creation.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DonorClanBean implements Serializable {
    private String d_id;
    private String d_name;
    private String letter;
    private String allLetter;
    private String icon;
    private String age;
    private String r_name;
    private String kinship_relation;

    public String getD_id() {
        return d_id;
    }

    public String getD_name() {
        return d_name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }

    /**
     * Returns the icon, or an empty string when it is null, so callers get a non-null value
     * without their own check.
     */
    public String getAllIcon() {
        return icon == null ? "" : icon;
    }

    public String getAge() {
        return age;
    }

    public String getR_name() {
        return r_name;
    }

    public String getKinship_relation() {
        return kinship_relation;
    }
}
