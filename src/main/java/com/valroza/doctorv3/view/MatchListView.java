/*
 * Matching list screen: the caller reads the case id, date and file URL, sets the pager adapter,
 * and sends HLA results, an uploaded file URL, an empty state and the two Pra values back. Each
 * Pra value has both a show method and a matching getter.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.adapter.HLAFragmentAdapter;
import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.utils.base.BaseView;

public interface MatchListView extends BaseView {
    /**
     *  病例id
     */
    String getPatientId();

    /**
     * 配型的日期
     * @return
     */
    String getDateStr();

    /**
     * 获取编辑抗体的file_url
     * @return
     */
    String getfile_url();

    /**
     * 设置pager 的adapter
     * @param hlaFragmentAdapter
     */
    void setPagerAdapter(HLAFragmentAdapter hlaFragmentAdapter);
    /**
     * Receives one nested HlaBean.FirListDTO entry to edit.
     */
    void editMatchData(HlaBean.FirListDTO hlaBean);


    /**
     * 加载hla数据（查询返回）
     */
    void showHLAAntigenData(HLAAntigenBean mHLAAntigenBean);

    void showUploadFile(String fileUrl);

    /**
     *  点击查询的时候没有数据的情况
     */
    void showEmptyData();

    /**
     * 上一次交叉的值
     * @param result_pre
     */
    void showPra(String result_pre);

    /**
     * 上个月底的值
     * @param result_post
     */
    void showPra2(String result_post);

    /**
     * 上个月底的值
     * @return
     */
    String getPra2();

    /**
     * 上一次交叉的值
     * @return
     */
    String getPra();







}
