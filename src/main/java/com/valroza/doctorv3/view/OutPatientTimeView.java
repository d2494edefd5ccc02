/*
 * Screen contract with no methods beyond BaseView.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface OutPatientTimeView extends BaseView {


}
