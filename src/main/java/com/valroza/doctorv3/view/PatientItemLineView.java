/*
 * Declares a screen callback that receives a list of PatientBarBean values to draw.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.PatientBarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PatientItemLineView extends BaseView {
    void showLineData(List<PatientBarBean> barBeanList);
}
