/*
 * Single callback a presenter calls on the screen once an edit succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface AddOperationSmallView extends BaseView {

    void editSuccess();

}
