/*
 * Read-only detail record with id, sensitive source, type and symptom, genetic, relation, remark,
 * and operation name and length, all strings.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class HealthDetailBean implements Serializable {
    private String id;
    /**
     * The three sensitive fields are separate strings with no link enforced among them.
     */
    private String sensitive_source;
    private String sensitive_type;
    private String sensitive_symptom;
    private String genetic;
    private String relation;
    private String remark;
    private String operation_name;
    /**
     * A string, so a length has to be parsed before any arithmetic.
     */
    private String operation_length;

    public String getId() {
        return id;
    }

    public String getSensitive_source() {
        return sensitive_source;
    }

    public String getSensitive_type() {
        return sensitive_type;
    }

    public String getSensitive_symptom() {
        return sensitive_symptom;
    }

    public String getGenetic() {
        return genetic;
    }

    public String getRelation() {
        return relation;
    }

    public String getRemark() {
        return remark;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public String getOperation_length() {
        return operation_length;
    }
}
