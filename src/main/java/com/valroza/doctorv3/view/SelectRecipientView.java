/*
 * Marker view type with no members beyond those of BaseView.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface SelectRecipientView extends BaseView {
}
