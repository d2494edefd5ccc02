/*
 * Card data for one user: name, subtitle, id, type, icon, age, sex and a woman flag.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ForwardCardBean implements Serializable {
    private String user_name;
    private String user_sub;
    private String user_id;
    private String user_type;
    private String user_icon;
    private String age;
    private String sex;
    private boolean woman;

    /**
     * Leaves every string field null and woman false.
     */
    public ForwardCardBean() {
    }

    /**
     * Takes name, type, icon, id and sub in that order, which differs from the field order; age,
     * sex and woman stay at their defaults.
     */
    public ForwardCardBean(String user_name, String user_type, String user_icon, String user_id, String user_sub) {
        this.user_name = user_name;
        this.user_type = user_type;
        this.user_icon = user_icon;
        this.user_id = user_id;
        this.user_sub = user_sub;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_sub() {
        return user_sub;
    }

    /**
     * user_sub is the only field with a setter.
     */
    public void setUser_sub(String user_sub) {
        this.user_sub = user_sub;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public boolean isWoman() {
        return woman;
    }
}
