/*
 * Wraps a single list of MatchBean entries that stays null until setPatient_matches runs; the
 * getter hands back that same list.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class NetMatchBean {

    private List<MatchBean> patient_matches;

    public List<MatchBean> getPatient_matches() {
        return patient_matches;
    }

    public void setPatient_matches(List<MatchBean> patient_matches) {
        this.patient_matches = patient_matches;
    }
}
