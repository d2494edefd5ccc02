/*
 * Supplies a patient id and name, shows a titled remark dialog and DDSuitabilityInfo, and is told
 * when deletion succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DDSuitabilityInfo;
import com.valroza.utils.base.BaseView;

public interface DonorDeathDetailView extends BaseView {

    void showRemarkDialog(String title);

    void showSuitabilityInfo(DDSuitabilityInfo info);

    String getPatientId();

    String getPatientName();

    void deleteSuccess();

}
