/*
 * Declares the contract for a patient inspection screen that both supplies state and takes
 * callbacks. Callers read the patient id, the current date and a PatientDetailBean through
 * getters. They push a new date and edit or calendar modes back through setters. They hand the
 * screen InspectionDataBean items, ids or positions whenever a dialog, chart or picture browser is
 * to be opened.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.InspectionAllInfoNetBean;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PatientInspectionView extends BaseView {

    String getPatientId();

    String getCurrentDate();

    void setCurrentDate(String currentDate, boolean isChange);

    void changePatentEditStatus(boolean isEdit);

    void changeParentCalendarStatus(boolean isCalendar);

    void showInfoData(PatientDetailBean bean);

    PatientDetailBean getPatientInfo();

    void refreshDiagnoseData(InspectionAllInfoNetBean.InspectionNetBean resultData);

    void showAddInspectionDialog(String orderId);

    void goLineActivity(InspectionDataBean bean);

    /**
     * Several dialog methods take an InspectionDataBean plus an int type, and the meaning of that
     * type code is left to the implementation.
     */
    void showTranDialog(InspectionDataBean item, int type);

    void showDeleteView(InspectionDataBean bean);

    void showInputDiagnoseDialog(int position, Object mItem);

    void showDiagnoseNoDataDialog(int position);

    /**
     * Takes the whole file list together with a start index, not a single file.
     */
    void lookPicBrowser(List<InspectionFileUploadBean>  data, int position);

    void showSelectPicDialog();

    void showColorDialog(InspectionDataBean item, int type);

    void showSuggestDialog();

    void showCrisisDialog(String id);

    void showReviewHintTypeDialog();

    void showStandDialog(InspectionDataBean bean);

    void showQualtiveDialog(InspectionDataBean item, int type);

    void showXGColorDialog(InspectionDataBean item, int type);


}
