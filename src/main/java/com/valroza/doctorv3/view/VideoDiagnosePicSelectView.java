/*
 * Extends BaseUploadFileView with a default-picture getter, a photo-picker trigger and a delete
 * dialog for one VideoDiagnosePicBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.VideoDiagnosePicBean;

public interface VideoDiagnosePicSelectView extends BaseUploadFileView {
    String getDefaultSelectPic();

    void goSelectPhoto();

    void showDeleteDialog(VideoDiagnosePicBean mFilePath);
}
