/*
 * Marker interface that adds nothing beyond BaseView's contract.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface DataPatientSearchView extends BaseView {


}
