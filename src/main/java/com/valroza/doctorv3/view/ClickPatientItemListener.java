/*
 * Row callbacks: a click gives the PatientInfoBean and its position, a long-click gives only the
 * item.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.db.table.PatientInfoBean;

public interface ClickPatientItemListener {

    void onItemClick(PatientInfoBean item, int postion);

    void onItemLongClick(PatientInfoBean item);

}
