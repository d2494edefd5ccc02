/*
 * Holds a tab's title and whether it is selected, for use as a MultModel item whose type value is
 * fixed.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class HealthTabBean implements MultModel {

    private String tabName;
    private boolean tabSelect;

    public HealthTabBean(String tabName, boolean tabSelect) {
        this.tabName = tabName;
        this.tabSelect = tabSelect;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isTabSelect() {
        return tabSelect;
    }

    public void setTabSelect(boolean tabSelect) {
        this.tabSelect = tabSelect;
    }

    /**
     * Returns 0 for every tab, so all instances report the same multi-type value.
     */
    @Override
    public int getMultType() {
        return 0;
    }
}
