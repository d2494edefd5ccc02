/*
 * Declares one callback that reports a saved RecordVideoBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.utils.base.BaseView;

public interface VideoRecordView extends BaseView {
    void saveSuccess(RecordVideoBean mItem);
}
