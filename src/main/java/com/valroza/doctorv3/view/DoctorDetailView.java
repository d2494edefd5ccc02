/*
 * Fills the detail screen from a DoctorInfoBean, and opens an apply dialog or a cancel dialog
 * chosen by an int type.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.utils.base.BaseView;

public interface DoctorDetailView extends BaseView {

    void refreshDoctorView(DoctorInfoBean bean);

    void showApplyDialog(DoctorInfoBean bean);

    void showCancelDialog(int type);
}
