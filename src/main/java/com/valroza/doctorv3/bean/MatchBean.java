/*
 * Holds one match record as eight plain strings with no validation, parsing or defaults, so any
 * field never set stays null. Every field is a String, so Java serialization of the whole object
 * always has serializable field types.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class MatchBean implements Serializable {
    private String mis_match;
    private String lymphotoxin;
    private String json_hla;
    private String json_pra;
    private String status;
    private String patient_id;
    private String id;
    private String match_date;

    public String getMis_match() {
        return mis_match;
    }

    public void setMis_match(String mis_match) {
        this.mis_match = mis_match;
    }

    public String getLymphotoxin() {
        return lymphotoxin;
    }

    public void setLymphotoxin(String lymphotoxin) {
        this.lymphotoxin = lymphotoxin;
    }

    public String getJson_hla() {
        return json_hla;
    }

    public void setJson_hla(String json_hla) {
        this.json_hla = json_hla;
    }

    public String getJson_pra() {
        return json_pra;
    }

    public void setJson_pra(String json_pra) {
        this.json_pra = json_pra;
    }

    /**
     * status, patient_id and match_date can be set but no getter in this class reads them back, so
     * their values leave the object only through serialization or reflection.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }
}
