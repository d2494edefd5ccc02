/*
 * Mutable record of a labelled period with begin and end datetimes, a type for each boundary, a
 * submit time and ids, all strings set through setters. No setter checks that the end comes after
 * the begin, and none parses a datetime.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class StopVisitBean implements Serializable {
    private String visit_label;
    private String begin_datetime;
    private String end_datetime;
    private String begin_type;
    private String end_type;
    private String submit_datetime;
    /**
     * id has a getter but no setter, so it is filled only by deserialization or reflection.
     * doctor_id is the reverse: it can be set but is never read back here.
     */
    private String id;
    private String doctor_id;

    public String getVisit_label() {
        return visit_label;
    }

    public void setVisit_label(String visit_label) {
        this.visit_label = visit_label;
    }

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public void setBegin_datetime(String begin_datetime) {
        this.begin_datetime = begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public String getBegin_type() {
        return begin_type;
    }

    public void setBegin_type(String begin_type) {
        this.begin_type = begin_type;
    }

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public String getSubmit_datetime() {
        return submit_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.submit_datetime = submit_datetime;
    }

    public String getId() {
        return id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
}
