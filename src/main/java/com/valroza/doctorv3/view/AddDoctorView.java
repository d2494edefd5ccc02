/*
 * Doctor search contract. The presenter reads the text through getSearchContent. The view opens a
 * DoctorInfoBean's detail, or an apply or cancel dialog that also gets the row position.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.utils.base.BaseView;

public interface AddDoctorView extends BaseView {


    void searchDoctor();
    String getSearchContent();
    void goDcotorDetail(DoctorInfoBean bean);

    void showApplyDialog(DoctorInfoBean bean, int position);

    void showCancelDialog(DoctorInfoBean bean,int position);
}
