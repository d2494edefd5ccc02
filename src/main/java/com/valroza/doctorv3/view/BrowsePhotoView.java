/*
 * One callback that toggles the photo viewer's full-screen state.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface BrowsePhotoView extends BaseView {


    void clickChangeFullScreenStatus();
}
