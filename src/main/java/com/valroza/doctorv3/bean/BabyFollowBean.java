/*
 * A follow-up record with height, weight, jaundice length, intelligence, eye, ear, congenital
 * disease and other notes. Each is a String with a getter and a setter.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class BabyFollowBean implements Serializable {
    /**
     * Even numeric readings are Strings, so a value such as "52.5" is kept exactly as received and
     * is null when absent. An empty or non-numeric value is not rejected here, and any parsing is
     * left to the reader.
     */
    private String height;
    private String weight;
    private String jaundice_length;
    private String intelligence;
    private String eye;
    private String ear;
    private String congenital_diseases;
    private String other;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getJaundice_length() {
        return jaundice_length;
    }

    public void setJaundice_length(String jaundice_length) {
        this.jaundice_length = jaundice_length;
    }

    public String getIntelligence() {
        return intelligence;
    }

    public void setIntelligence(String intelligence) {
        this.intelligence = intelligence;
    }

    public String getEye() {
        return eye;
    }

    public void setEye(String eye) {
        this.eye = eye;
    }

    public String getEar() {
        return ear;
    }

    public void setEar(String ear) {
        this.ear = ear;
    }

    public String getCongenital_diseases() {
        return congenital_diseases;
    }

    public void setCongenital_diseases(String congenital_diseases) {
        this.congenital_diseases = congenital_diseases;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
