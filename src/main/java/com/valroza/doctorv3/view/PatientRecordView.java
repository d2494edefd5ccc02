/*
 * Extends BaseUploadFileView instead of BaseView directly, adding callbacks for an
 * EventListNewBean, a PatientDetailBean and a generic list of upload-file beans.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;

import java.util.List;

public interface PatientRecordView extends BaseUploadFileView{

    void refreshEventData(EventListNewBean bean);

    void refreshPatientInfo(PatientDetailBean bean);

    <T extends BaseFileUploadBean> void showSelectFile(List<T> object);
}
