/*
 * Draws its line view from a list of DataAddressBean entries.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DataAddressBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DataAddressSelectView extends BaseView {

    void refreshLineView(List<DataAddressBean> list);
}
