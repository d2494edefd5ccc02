/*
 * The delete and edit callbacks take plain Object items. The add-button state arrives together
 * with the current OrganTempBean list.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DonorAssignView extends BaseView {

    void refreshAddBtnStyle(boolean isEnableClick, List<OrganTempBean> list);

    void showDeleteDialog(Object item);

    void editOrange(Object item);

}
