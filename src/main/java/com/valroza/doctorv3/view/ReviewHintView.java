/*
 * Declares one callback that asks to confirm deleting a ReviewHintBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.utils.base.BaseView;

public interface ReviewHintView extends BaseView {
    void showDeleteDialog(ReviewHintBean bean);
}
