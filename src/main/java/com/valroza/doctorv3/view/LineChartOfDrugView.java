/*
 * Drug use line chart screen that only receives data: drug use points, a LineBean and patient
 * chart info each arrive through their own success callback, and it declares no input getter.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.LineBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.bean.LineChartPatientBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface LineChartOfDrugView extends BaseView{
    /**
     * 加载成功显示数据
     * @param beanList
     */
    void loadSuccess(List<LineChartOfDrugUseBean.DatasBean> beanList);

    /**
     * 查询肌酐成功显示数据
     * @param creBean
     */
    void loadCreSuccess(LineBean creBean);

    /**
     * 查询所有病例成功
     * @param chartPatientBeans
     */
    void loadPaitentInfoSuccess(LineChartPatientBean chartPatientBeans);

}
