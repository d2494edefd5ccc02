/*
 * Holds one donor record: name, sex, birthday, age, blood type, hla, dd_id, creation datetime,
 * nyberg and a woman flag, all read-only, with two settable letter fields and an icon getter that
 * never returns null.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DonorDeathBean implements Serializable {
    private String real_name;
    private String sex;
    private String birthday;
    private String age;
    private String blood_type;
    private String hla;
    private String dd_id;
    private String letter;
    private String allLetter;
    private String icon;
    /**
     * A boolean kept apart from the sex string; nothing in this class derives one from the other.
     */
    private boolean woman;
    private String create_datetime;
    private String nyberg;

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getHla() {
        return hla;
    }

    public String getDd_id() {
        return dd_id;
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
     * A null icon comes back as an empty string, so callers need no null check.
     */
    public String getAllIcon() {
        return icon == null ? "" : icon;
    }

    public boolean isWoman() {
        return woman;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getNyberg() {
        return nyberg;
    }
}
