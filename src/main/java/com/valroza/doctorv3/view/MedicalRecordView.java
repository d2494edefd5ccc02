package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.utils.base.BaseView;

/**
 * description ：个人医学信息--我的病历
 */
public interface MedicalRecordView extends BaseView {

    /**
     *获得病例id
     */
    String getPatientId();

    /**
     * 获得开始日期
     */
    String getBeginDate();

    /**
     * 获得结束日期
     */
    String getEndDate();

    /**
     * 修改每个列表里面数据
     */
    void editRecord(MedicalRecordBean itemBean);

    /**
     * switch select  changeData
     */
    void changeSearchData(String type);
}
