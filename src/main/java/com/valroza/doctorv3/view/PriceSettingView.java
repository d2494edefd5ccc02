/*
 * Declares callbacks that show a PriceBaseBean and report that an edit succeeded.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PriceBaseBean;
import com.valroza.utils.base.BaseView;

public interface PriceSettingView extends BaseView {

    void showSettingData(PriceBaseBean bean);

    void showEditSuccess();

}
