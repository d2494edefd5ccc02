package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.NetInspectionItemBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * description ：检验项目线形图展示
 */
public interface InspectionItemLineView extends BaseView {
    /**
     * 查询时间范围的开始时间
     */
    String startDate();

    /**
     *  查询时间范围的结束时间
     */
    String endDate();

    /**
     * 加载到的线形数据
     * @param beanList
     */

    void showLineData(List<NetInspectionItemBean.InspectionItemsBean> beanList);
}
