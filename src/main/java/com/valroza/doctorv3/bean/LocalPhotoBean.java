/*
 * Adds an integer selection index to PhotoBean; it defaults to 0 and has no range checks.
 */
package com.valroza.doctorv3.bean;

public class LocalPhotoBean extends PhotoBean {
    private int selectIndex;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
