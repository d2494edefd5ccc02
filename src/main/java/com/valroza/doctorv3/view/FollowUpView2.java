/*
 * Second follow-up form contract. It extends only BaseView, not the upload contract, and adds a
 * hospital field, extra text fields and separate list getters for auxiliary exams, dialysis
 * adequacy, lab tests, medication and physical exams. Loaded records, calendar entries, submit and
 * file results and the two doctor dialogs flow back through its void methods.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.bean.FollowBaseBean;
import com.valroza.doctorv3.bean.FollowCalendarBean;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.TxfaBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FollowUpView2 extends BaseView{
    /**
     * 代录填写病例id
     */
    String getPatientId();

    /**
     * 随访日期
     */
    String getDateStr();

    /**
     * 病例姓名
     */
    String getRealNameStr();

    /**
     * 随访编号
     */
    String getNumberStr();

    /**
     * 医院
     */
    String getHospitalStr();

    /**
     *透析补肥周
     */
    String getTxbfzStr();


    /**
     * 获取 透析基本信息
     * @return
     */
    TxfaBean getTxfaBean();

    /**
     * These three getters return raw field text under their own names; the signatures fix no
     * format.
     */
    String getJjfaStr();

    String getCzwnStr();

    String getJgStr();

    /**
     * 辅助检查
     */
    List<FollowListBean> getAuxiliaryExaminData();

    /**
     * 透析充分性
     */
    List<FollowListBean> getDfDialysesData();

    /**
     * 化验
     */
    List<FollowListBean>  getDfInspesData();

    /**
     * 用药
     */
    List<FollowListBean>  getDfPrecsData();

    /**
     * 体格检查
     */
    List<FollowListBean> getPhysicalExaminData(); //体格检查


    /**
     *透析单据保存
     */
    FollowBaseBean getFollowBaseBean();

    /**
     * 成功返回的数据展示
     * @param bean
     */
    void showFollowData(FollowBaseBean bean);

    /**
     * 展示返回的日历
     * @param list
     */
    void showCalendarData(List<FollowCalendarBean> list);

    /**
     * As in FollowUpView, the results arrive as a raw String.
     */
    void showSubmitSuccess(String data);

    void showFileSuccess(String data);

    /**
     * 非主治医生弹窗框
     */
    void showNotDoctorDialog();

    /**
     * 选择接手医生
     * @param doctor
     * @param canRecord
     */
    void showDoctorListDialog(List<DoctorInfoBean> doctor, boolean canRecord);


}
