/*
 * Mutable entry of name, value, score and an int icon, all settable.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class LocalNyberyBean implements Serializable {
    private String name;
    private String value;
    /**
     * score is a string next to value; nothing here derives one from the other.
     */
    private String score;
    /**
     * An int that reads 0 until setIcon is called.
     */
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
