/*
 * Declares a video picker contract that toggles folders, views one RecordVideoBean at a position,
 * and refreshes the selection count.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.utils.base.BaseView;

public interface VideoSelectView extends BaseView {
    void changeFolderStatus(boolean isOpen);
    void lookVideo(RecordVideoBean item, int position);
    void changeSelectCount();
}
