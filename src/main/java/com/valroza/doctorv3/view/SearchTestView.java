/*
 * Declares one callback receiving loaded MedicineTestBean data.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.utils.base.BaseView;

public interface SearchTestView extends BaseView {
    void onLoadDataSuccess(MedicineTestBean data);
}
