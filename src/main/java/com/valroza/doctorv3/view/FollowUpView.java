/*
 * Follow-up form screen built on the upload contract: the caller collects the record's inputs as
 * Strings, beans and lists, and sends loaded records, calendar entries and submit and file results
 * back through the void methods. The screen also shows a dialog for a non-primary doctor and a
 * doctor picker, whose canRecord flag comes with the doctor list.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.bean.FZJCBean;
import com.valroza.doctorv3.bean.FollowBaseBean;
import com.valroza.doctorv3.bean.FollowCalendarBean;
import com.valroza.doctorv3.bean.FollowFoodBean;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.TxfaBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;

import java.util.List;

/**
 * description ：随访
 */
public interface FollowUpView extends BaseUploadFileView{

    /**
     *病例id
     */
    String getPatientId();

    /**
     * 病例姓名
     */
    String getRealNameStr();

    /**
     * 随访日期
     */
    String getDateStr();

    /**
     *随访编号
     */
    String getNumberStr();

    /**
     *透析补肥周
     */
    String getTxbfzStr();

// 质控检查
    FZJCBean getFzjcData();


    /**
     * 透析方案
     */
    TxfaBean getTxfaData();


    String getCzqtwt();

    String getQtfa();

    /**
     * 其他饮食   bean
     */
    FollowFoodBean getFollowFoodBean();


    /**
     * 基本信息   bean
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
     * Submit and file upload results both arrive as a raw String, so parsing them is up to the
     * implementer.
     */
    void showSubmitSuccess(String data);

    void showFileSuccess(String data);

    <T extends BaseFileUploadBean> void showSelectFile(List<T> list);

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

    /**
     *获取列表   list
     */
    List<FollowListBean> getPrecData();
    /**
     * The list getters share the FollowListBean item type, so the sections differ only by which
     * getter the caller reads.
     */
    List<FollowListBean> getListData(); //生化
    List<FollowListBean> getInspData();  //辅助检查
    List<FollowListBean> getPhysicalExaminData(); //体格检查


}
