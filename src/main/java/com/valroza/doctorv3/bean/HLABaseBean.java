/*
 * Groups two HLA sub-records, forObj as an HLATiBean and thiObj as an HLAAntigenBean; both are
 * null until set.
 */
package com.valroza.doctorv3.bean;

public class HLABaseBean {


    /**
     * forObj : {}
     * thiObj : {}
     */

    private HLATiBean forObj;
    private HLAAntigenBean thiObj;

    public HLATiBean getForObj() {
        return forObj;
    }

    public void setForObj(HLATiBean forObj) {
        this.forObj = forObj;
    }

    public HLAAntigenBean getThiObj() {
        return thiObj;
    }

    public void setThiObj(HLAAntigenBean thiObj) {
        this.thiObj = thiObj;
    }

}
