/*
 * Callbacks the presenter uses to report saves and read the patient id.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergy;

import com.valroza.utils.base.BaseView;

public interface AllergyInfoView extends BaseView {

  void showAddSuccess();
  void showAddError(String msg);
  String getPatientId();
}
