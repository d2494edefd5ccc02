package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.utils.base.BaseView;

/**
 * describtion:输入抗体水平点此上传
 */
public interface MatchAntibodyView extends BaseView {
    /**
     *  病例id
     */
    String getPatientId();

    /**
     *  click Date
     */
    String getDateStr();


    /**
     *  点击查询的时候没有数据的情况
     */
    void showEmptyData();

    /**
     * 加载hla数据（查询返回）
     * isEditable true标识可编辑
     */
    void showHLAAntigenData(HLAAntigenBean bean, boolean isEditable);

    /**
     * fileUrl points to the uploaded antibody file.
     */
    void showUploadFile(String fileUrl);

    /**
     * 获取编辑的a1_str
     * @return
     */
    String getA1_str();


    /**
     * 获取编辑的a2_str
     * @return
     */
    String getA2_str();
    /**
     * 获取编辑的b1_str
     * @return
     */
    String getB1_str();

    /**
     * 获取编辑的b2_str
     * @return
     */
    String getB2_str();

    /**
     * 获取编辑的C1_str
     * @return
     */
    String getC1_str();

    /**
     * 获取编辑的C2_str
     * @return
     */
    String getC2_str();

    /**
     * 获取编辑的DR1_str
     * @return
     */
    String getDR1_str();


    /**
     * 获取编辑的DR2_str
     * @return
     */
    String getDR2_str();

    /**
     * 获取编辑的DQ1_str
     * @return
     */
    String getDQ1_str();

    /**
     * 获取编辑的DQ2_str
     * @return
     */
    String getDQ2_str();


    /**
     * 获取编辑的DP1_str
     * @return
     */
    String getDP1_str();
    /**
     * 获取编辑的DP2_str
     * @return
     */
    String getDP2_str();


    /**
     * 获取编辑抗体的file_url
     * @return
     */
    String getfile_url();




    /**
     *  获取编辑的recordId
     */
    String getRecordId();





}
