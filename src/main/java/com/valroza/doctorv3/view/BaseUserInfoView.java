/*
 * Adds a user-info refresh callback on top of the upload-file helpers.
 */
package com.valroza.doctorv3.view;

public interface BaseUserInfoView extends BaseUploadFileView {

    void refreshUserInfo();

}
