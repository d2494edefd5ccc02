/*
 * Callbacks for showing an update prompt from an UpdateVersionBean, opening a download progress
 * dialog, and reporting progress as a current size against a total size.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.utils.base.BaseView;

public interface AboutUsView extends BaseView {

    void showUpdateDialog(UpdateVersionBean listBean);

    void showDownloadProgressDialog();

    void refreshDownProgress(int curSize, int totalSize);

}
