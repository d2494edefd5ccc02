/*
 * Single callback telling the screen that saving its entry succeeded.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface AddFastReplayView extends BaseView {


    void saveSuccess();
}
