/*
 * Receives the list of DataPatientBean entries for the screen to show.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DataMapView extends BaseView {

    void showPatientData(List<DataPatientBean> patienList);
}
