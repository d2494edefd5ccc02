/*
 * Declares a stop-visit editor that reads its StopVisitBean list and position from getters and
 * opens a time dialog for each item. It passes a String-to-Object map to a confirm dialog.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SendStopVisitView extends BaseView {
    List<StopVisitBean> getIntentStopVisit();
    int getIntentPosition();

    void showSelectTimeDialog(StopVisitBean bean, int position);

    String getSelectLable();

    void editSuccess();

    void showSureSaveDialog(Map<String, Object> map);
}
