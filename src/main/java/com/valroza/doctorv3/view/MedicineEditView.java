/*
 * Medicine edit form: each field is read back as a String, and the dose unit, a time dialog for
 * one use detail at a position and the save or edit result are pushed in. It also supplies the
 * medicine passed in, the full list, the case id, a prescription date and its scroll container.
 */
package com.valroza.doctorv3.view;

import android.widget.ScrollView;

import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MedicineEditView extends BaseView{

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

    String getPrescriptionDate();

    ScrollView getScrollContainer();
}
