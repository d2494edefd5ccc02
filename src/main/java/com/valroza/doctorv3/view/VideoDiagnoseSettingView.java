/*
 * Declares one callback that receives loaded video diagnosis settings as a
 * VideoDiagnoseSettingNetBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.VideoDiagnoseSettingNetBean;
import com.valroza.utils.base.BaseView;

public interface VideoDiagnoseSettingView extends BaseView {
    void showSettingData(VideoDiagnoseSettingNetBean bean);
}
