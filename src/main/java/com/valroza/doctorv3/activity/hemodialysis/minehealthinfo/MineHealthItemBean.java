/*
 * Holds two separate shapes of data: the four history lists filled from the past-history response,
 * and the icon, title, hint, placeholder list and type of a page section built by the presenter's
 * initRecycler. The only constructor takes the section values, so there is no no-argument
 * constructor.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import com.valroza.doctorv3.bean.HealthDetailBean;

import java.io.Serializable;
import java.util.List;

public class MineHealthItemBean implements Serializable {
    /**
     * The field is named genetics but its accessors are getGenetic and setGenetic, so binding by
     * field name and binding by accessor see different names.
     */
    private List<HealthDetailBean> genetics;
    private List<HealthDetailBean> sensitive;
    private List<HealthDetailBean> chronic;
    private List<HealthDetailBean> operation;

    public List<HealthDetailBean> getGenetic() {
        return genetics;
    }

    /**
     * Setter parameter names do not match their fields; each setter assigns the list its own
     * method name refers to.
     */
    public void setGenetic(List<HealthDetailBean> haveHistoryOperation) {
        this.genetics = haveHistoryOperation;
    }

    public List<HealthDetailBean> getSensitive() {
        return sensitive;
    }

    public void setSensitive(List<HealthDetailBean> haveSensitive) {
        this.sensitive = haveSensitive;
    }

    public List<HealthDetailBean> getChronic() {
        return chronic;
    }

    public void setChronic(List<HealthDetailBean> havegenetic) {
        this.chronic = havegenetic;
    }
    public List<HealthDetailBean> getOperation() {
        return operation;
    }

    public void setOperation(List<HealthDetailBean> havegenetic) {
        this.operation = havegenetic;
    }
    /**
     * Section fields, which initRecycler fills through the constructor; type runs from 0 to 3
     * there.
     */
    private int icon;
    private String title;
    private String hint;
    private List<HealthBean> healthBeanList;
    private int type;

    public MineHealthItemBean(int icon, String title, String hint, List<HealthBean> healthBeanList, int type) {
        this.icon = icon;
        this.title = title;
        this.hint = hint;
        this.healthBeanList = healthBeanList;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<HealthBean> getHealthBeanList() {
        return healthBeanList;
    }

    public void setHealthBeanList(List<HealthBean> healthBeanList) {
        this.healthBeanList = healthBeanList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
