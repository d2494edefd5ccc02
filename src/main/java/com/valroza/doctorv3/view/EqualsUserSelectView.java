/*
 * Only supplies the current patient id as a String.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface EqualsUserSelectView extends BaseView {

    String getPatientId();

}
