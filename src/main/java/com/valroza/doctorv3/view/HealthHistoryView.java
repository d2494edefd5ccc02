package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.HealthBean;
import com.valroza.utils.base.BaseView;

/**
 * description ：主治的 医学信息
 */
public interface HealthHistoryView extends BaseView{

    /**
     * 病例id
     */
    String getPatientId();

    /**
     * 展示标题
     */
    void showTabTitle(int whichItem,String data);

    /**
     * 时间
     */
    String getBeginDate();

    /**
     * End of the range that starts at getBeginDate.
     */
    String getEndDate();

    /**
     * 弹窗选择时间
     */
    void showSelectTimeDialog();

    /**
     * 弹窗选择事件
     */
    void showEventTypeDialog();
    /**
     * whichItem is the same tab index used by showTabTitle.
     */
    void changeTabStatus(int whichItem);

    /***
     * 病历详情
     * @param stringsBean
     */
    void healthDetail(HealthBean stringsBean);

    /**
     * 诊断详情
     * @param healthBean
     */
    void diagnoseDetail(HealthBean healthBean);

    /**
     * 手术情况
     */
    void operationDetail(HealthBean healthBean);

    /**事件详情
     *
     * @param healthBean
     */
    void eventDetail(HealthBean healthBean);

    /**
     * 事件
     * @param healthBean
     */
    void toEventdetail(EventListNewBean healthBean);

}
