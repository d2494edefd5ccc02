/*
 * Supplies the patient id and is told when the move succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface ChooseClassView extends BaseView {

    void moveSuccess();

    String getPatientId();
}
