/*
 * Declares one getter for the other party's id.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface VideoCallView extends BaseView {
    String getOtherId();
}
