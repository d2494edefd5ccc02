/*
 * Row callbacks for a PatientInfoBean, with the same methods as ClickPatientItemListener.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.db.table.PatientInfoBean;

public interface ClickPatientItem2Listener {

    void onItemClick(PatientInfoBean item, int postion);

    void onItemLongClick(PatientInfoBean item);

}
