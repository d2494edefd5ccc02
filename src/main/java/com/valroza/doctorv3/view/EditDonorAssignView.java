/*
 * Single callback invoked after saving succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface EditDonorAssignView extends BaseView {

    void saveSuccess();
}
