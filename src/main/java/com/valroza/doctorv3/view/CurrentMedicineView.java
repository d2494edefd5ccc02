/*
 * Medicine list contract. The presenter reads the patient id, toggles whether the add button is
 * enabled, and routes edits through one of two goEditMedicine overloads.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.adapter.CurrentMedicineVerAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface CurrentMedicineView extends BaseView {

    /**
     * This overload carries the adapter and the item position; the one below carries the whole
     * CurrentMedicineBean list instead.
     */
    void goEditMedicine(CurrentMedicineVerAdapter horizontalAdapter, CurrentMedicineBean bean, int postion);
    void goEditMedicine(List<CurrentMedicineBean> doctorList, CurrentMedicineBean bean);

    void changeAddBtnStyle(boolean isEnableClick);

    String getPatientId();
}
