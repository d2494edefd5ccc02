/*
 * The presenter reads the patient id and every OperationBean from getAllIntentData. It then
 * reports the request result with an isDel flag, or asks for a refresh.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.HealthNetMapBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface EditSurgicalView extends BaseView {

    /** 刷新操作数据
     */
    void refreshOpeationDaya();

    List<HealthNetMapBean.OperationBean> getAllIntentData();

    String getPatientId();

    void requestSuccess(boolean isDel);
}
