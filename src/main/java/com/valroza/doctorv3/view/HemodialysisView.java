package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.bean.HemodialysisBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * description ：患者日志的血透
 */
public interface HemodialysisView extends BaseView{
    /**
     * //病例id
     */
    String getPatientId();

    /**
     * 时间
     */
    String getDateStr();

    /**
     * id作为基础标识
     * @return
     */

    String getItemId();
    /**
     * 加载成功的数据
     * @param bean
     */
    void showSuccessData(HemodialysisBean bean);

    /**
     * 加载透析方案数据
     * @param bean
     */
    void showSuccessPlanData(HemodialysisBean bean);

    /**
     * 加载展示日历
     * @param list
     */
    void showCalendarData(List<FMTXCalendarBean> list);

    /**
     * 拉取水平衡基础数据
     * @param bean
     */
    void showSuccessBanlanceData(BanlanceBean bean);

}
