/*
 * Pairs an order_id with the list of BFRFileInfo report entries for that order, storing and
 * returning the same list reference it was given.
 */
package com.valroza.doctorv3.bean;

import com.valroza.quasarpatientproject.bean.BFRFileInfo;

import java.util.List;

public class BfrChatBean {

    private String order_id;
    private List<BFRFileInfo> report;

    public List<BFRFileInfo> getReport() {
        return report;
    }

    public void setReport(List<BFRFileInfo> report) {
        this.report = report;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
