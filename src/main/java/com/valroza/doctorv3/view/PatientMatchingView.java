/*
 * Declares a single callback signalling that a patient matching edit finished.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface PatientMatchingView extends BaseView {
    void editSuccess();
}
