package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.utils.base.BaseView;

/**
 * description :事件管理列表
 */
public interface EventListView1 extends BaseView {

    /**
     * 返回时间需要使用
     */
    String getPageDate();

    /**
     * 展示删除框
     * @param bean 事件信息
     * @param whichItem 条目
     */
    void showDeleteDialog(EventListNewBean bean, int whichItem);

    /**
     * 编辑事件详情
     * @param listBean 事件信息
     * @param type 0编辑状态 1名称状态
     */
    void editEventDetail(EventListNewBean listBean, int type);

    /**
     * 获取病例id
     */
    String getPatientId();
}
