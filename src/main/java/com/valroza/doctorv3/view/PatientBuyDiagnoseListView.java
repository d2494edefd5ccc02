/*
 * Its only method passes a count and a type to refresh the diagnose loading state.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface PatientBuyDiagnoseListView  extends BaseView {
    void refreshLoadingDiagnose(int num, int type);
}
