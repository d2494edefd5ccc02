/*
 * Outpatient list screen; both methods receive the StopVisitBean of the item acted on.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.base.BaseView;

public interface OutPatientListView extends BaseView{
    /**
     * 点击停止门诊跳到停止门诊界面
     * @param stopVisitBeans
     */
    void goEditStopVisit(StopVisitBean stopVisitBeans);

    /**
     * 点击取消加号，弹出确认框
     */
    void showDeleteDialog(StopVisitBean stopVisitBeans);
}
