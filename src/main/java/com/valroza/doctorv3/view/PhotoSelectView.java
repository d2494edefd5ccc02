/*
 * Declares a photo picker contract: it toggles the folder list, opens a browser given the full
 * list, the selected list and a start index, and updates the selected count.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.LocalPhotoBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PhotoSelectView extends BaseView {

    void changeFolderStatus(boolean isOpen);

    void lookAllBrowserPhoto(List<LocalPhotoBean> list, List<LocalPhotoBean> selectList, int position);

    void changeBottomCountStatus(int count);
}
