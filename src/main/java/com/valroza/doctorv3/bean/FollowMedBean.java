/*
 * Names a group and holds its FollowListBean entries; it implements Serializable. Three
 * constructors fill both fields, only the name, or neither.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class FollowMedBean implements Serializable {
    private String name;
    private List<FollowListBean> medicalBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FollowListBean> getMedicalBeans() {
        return medicalBeans;
    }

    public void setMedicalBeans(List<FollowListBean> medicalBeans) {
        this.medicalBeans = medicalBeans;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMedicalBeans.
     */
    public FollowMedBean(String name, List<FollowListBean> medicalBeans) {
        this.name = name;
        this.medicalBeans = medicalBeans;
    }

    /**
     * Leaves medicalBeans null, so it must be set before the list is iterated.
     */
    public FollowMedBean(String name) {
        this.name = name;
    }

    public FollowMedBean() {
    }
}
