/*
 * Receives doctor data as a raw Gson JsonElement, and patient info as the db.table
 * PatientInfoBean.
 */
package com.valroza.doctorv3.view;

import com.google.gson.JsonElement;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PatientInfoBean;

public interface ChatSettingView extends BaseView {

    void refreshDoctorData(JsonElement jsonElement);

    void refreshPatientInfo(PatientInfoBean bean);
}
