/*
 * Declares one callback that shows or hides the other-reason input.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface RefuseVideoDiagnoseReasonView extends BaseView {

    void changeOtherReasonStatus(boolean isShow);

}
