/*
 * Pairs a date string with the uploaded files listed under it; toString turns the pair into text
 * through SpannableUtil.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.SpannableUtil;

import java.util.List;

public class ProfileFileBean {

    private String date;
    private List<InspectionFileUploadBean> picBeanList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<InspectionFileUploadBean> getPicBeanList() {
        return picBeanList;
    }

    public void setPicBeanList(List<InspectionFileUploadBean> picBeanList) {
        this.picBeanList = picBeanList;
    }

    /**
     * Expects picBeanList to be set, because the loop walks it directly. The text is appended
     * through SpannableUtil's static methods in a fixed order: the date first, then each file's
     * toString in list order, finished by build().
     */
    @Override
    public String toString() {
        SpannableUtil.append(date);
        for (InspectionFileUploadBean bean : picBeanList) {
            SpannableUtil.append(bean.toString());
        }
        return SpannableUtil.build().toString();
    }
}
