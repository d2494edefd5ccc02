/*
 * Upload-file view with one extra callback for when cropping the file succeeds.
 */
package com.valroza.doctorv3.view;

public interface CropPicView extends BaseUploadFileView {

    void fileCropSuccess();

}
