/*
 * Declares one callback fired when sending a video diagnosis succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface SendVideoDiagnoseView extends BaseView {
    void sendSuccess();
}
