/*
 * Has the same two callbacks as ProfileClassDetailView but is a separate type, so the two cannot
 * be used in place of each other.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.base.BaseView;

public interface ProfileFileView extends BaseView {

    void showBrowserPicData(InspectionFileUploadBean item);

    void refreshSelectStatus();

}
