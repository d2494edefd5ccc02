/*
 * Declares two load callbacks, one for the commonly used medicine data and one for a list of
 * AddMediniceBean results.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.CommonlyUsedMedicineBeanData;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface SearchMedicineView extends BaseView {
    void onLoadDataSuccess(CommonlyUsedMedicineBeanData data);

    void onLoadAddDataSuccess(List<AddMediniceBean> data);
}
