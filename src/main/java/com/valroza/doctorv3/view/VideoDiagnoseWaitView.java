/*
 * Declares one callback that takes a raw, untyped HashMap of data.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

import java.util.HashMap;

public interface VideoDiagnoseWaitView extends BaseView {
    void refreshData(HashMap data);
}
