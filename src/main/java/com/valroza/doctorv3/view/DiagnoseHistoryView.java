/*
 * Only supplies a patient id as a String to its presenter.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface DiagnoseHistoryView extends BaseView {

    String getPatientId();
}
