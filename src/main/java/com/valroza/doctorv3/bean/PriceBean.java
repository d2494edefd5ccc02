/*
 * Price entry whose fee and open can be changed through setters, while title, content,
 * content_dose, belongto and min_price are read-only. Amounts are strings, so comparing fee with
 * min_price needs parsing, and setFee makes no comparison with min_price.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {
    private String fee;
    private String belongto;
    private String title;
    private String content_dose;
    private String open;
    private String min_price;
    private String content;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getBelongto() {
        return belongto;
    }

    public String getTitle() {
        return title;
    }

    public String getContent_dose() {
        return content_dose;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getContent() {
        return content;
    }
}
