/*
 * Marker view type that adds no members to BaseView.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface ProfileView extends BaseView {
}
