/*
 * Shows an integer count on the patient list screen.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface DataPatientListView extends BaseView {

    void showcCount(int count);
}
