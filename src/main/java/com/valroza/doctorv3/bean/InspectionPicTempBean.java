/*
 * Wraps a single list of InspectionFileUploadBean in the pics field, which stays null until
 * setPics is called.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.InspectionFileUploadBean;

import java.util.List;

public class InspectionPicTempBean {
    private List<InspectionFileUploadBean> pics;

    public List<InspectionFileUploadBean> getPics() {
        return pics;
    }

    public void setPics(List<InspectionFileUploadBean> pics) {
        this.pics = pics;
    }
}
