/*
 * Supplies a patient name and takes one OperatingBean item for editing.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.OperatingBean;
import com.valroza.utils.base.BaseView;

public interface OperatingView extends BaseView{

    /**
     * 病例姓名
     */
    String getPatientName();

    /*界面值获取
     */
    void editItemData(OperatingBean itemBean);
}
