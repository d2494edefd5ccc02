/*
 * Medication record screen that only receives the loaded list of records.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.MedicationRecordBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MedicationRecordView extends BaseView{
    void loadSuccess(List<MedicationRecordBean> beanList);
}
