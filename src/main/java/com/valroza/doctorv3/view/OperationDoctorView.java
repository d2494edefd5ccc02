/*
 * Screen contract that declares no methods beyond BaseView.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface OperationDoctorView extends BaseView{

}
