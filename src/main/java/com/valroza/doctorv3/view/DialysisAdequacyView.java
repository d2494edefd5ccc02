/*
 * The presenter reads the patient id, item id and AdequacyBean.ResultBean rows through
 * getContentData. It pushes back TxcfxBean results, a whole AdequacyBean and a DateBean list.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.AdequacyBean;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.TxcfxBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DialysisAdequacyView extends BaseView {

    void showResultData(List<TxcfxBean> list);
    List<AdequacyBean.ResultBean> getContentData();
    String getPatientId();
    String getItemId();

    void showSuccessData(AdequacyBean bean);

    void showSuccessDateData(List<DateBean> list);
}
