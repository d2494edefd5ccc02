/*
 * Patient detail screen: the caller reads the case id and values such as sex, name and stage, and
 * pushes header data, phone data and a deletion result back. The optimized header takes
 * doctorv3.bean.PatientInfoBean, not the table class of the same name.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.PhoneBean;

public interface PatientDetailView extends BaseView {

    /**
     * 获取病例id
     * @return
     */
    String getPatientId();


    /**
     * 展示头部信息
     * @param bean
     */
    void refreshPatientInfo(PatientDetailBean bean);
    /**
     * 优化瀑布流展示
     */
    void refreshNewPatientInfo(PatientInfoBean bean);

    /**
     * 上一个界面传来的性别
     * @return
     */
    String getIntentSex();

    /**
     * 上一个界面传来的姓名
     * @return
     */
    String getIntentName();

    /**
     *  患者阶段
     * @return
     */
    String getPatientStage();


    String getPatientType();

    String getPatientWillTran();


    void deletePatientSuccess();

    /**
     * 展示用户的手机号
     * @param bean
     */
    void showPhoneData(PhoneBean bean);

    /**
     * Pregnancy has two getters, a String status and a boolean flag, and the signatures do not tie
     * them together.
     */
    String getPregnancyStatus();

    boolean getIsPregnancy();
}
