/*
 * Read-only order record whose values arrive only through reflection or deserialization, since it
 * has no setters or constructor arguments. Every field except woman is a String, so amounts and
 * datetimes stay as text for callers to parse, and woman defaults to false when it is absent.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String id;
    private String create_datetime;
    private String sign;
    private String allIcon;
    private String patient_name;
    private boolean woman;
    private String start_datetime;
    private String type;
    private String json_record;
    private String patient_id;
    private String doctor_id;
    private String real_name;
    /**
     * amount is text, so a sum or comparison needs parsing first, and the caller must handle a
     * null or non-numeric value.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getSign() {
        return sign;
    }

    public String getAllIcon() {
        return allIcon;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public boolean isWoman() {
        return woman;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public String getType() {
        return type;
    }

    public String getJson_record() {
        return json_record;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAmount() {
        return amount;
    }
}
