/*
 * Medication history edit form: each field is read back as a String, while the dose unit, a
 * per-detail time dialog and the save or edit result are pushed in. Its methods match
 * MedicineEditView except that it has no prescription date getter.
 */
package com.valroza.doctorv3.view;

import android.widget.ScrollView;

import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface HistoryMedicineEditView extends BaseView{

    String getMedicineName();

    String getProductor();

    String getPackage();

    String getMedicineDose();

    String getMedicineUnit();

    String getMedicineFunction();

    String getGivePath();

    String getUseDay();

    String getStartTime();

    String getRemark();

    void showDoseUnit(String unit);

    void showChangeDetailTimeDialog(MedicineUseDetailBean bean, int position);

    void saveOrEditSuccess(int type);

    CurrentMedicineBean getIntentMedicine();

    List<CurrentMedicineBean> getIntentAllMedicine();

    String getPatientId();

    ScrollView getScrollContainer();
}
