/*
 * Pairs a record id and url with an HlaBean detail; only the detail can be replaced after
 * creation.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.bean.HlaBean;
import java.io.Serializable;

public class HLATiBean implements Serializable {
    private String recordId;
    private HlaBean detail;
    private String url;

    public String getRecordId() {
        return recordId;
    }

    public HlaBean getDetail() {
        return detail;
    }

    public void setDetail(HlaBean detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }
}
