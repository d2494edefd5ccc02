/*
 * Declares one callback that receives a Chat record together with a VideoDiagnoseBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.Chat;

public interface SingleTempVideoView extends BaseView {
    void receiveChatData(Chat data, VideoDiagnoseBean mVideoDiagnoseBean);
}
