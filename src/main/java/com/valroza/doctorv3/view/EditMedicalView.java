/*
 * Upload-file view: adds a picture or shows picture detail by int type, reports edit success, and
 * supplies the intent data id.
 */
package com.valroza.doctorv3.view;

/** 添加既往病史
 * */
public interface EditMedicalView extends BaseUploadFileView {


    void showPicDetail(int type);

    void addPic(int typePic);


    void editSuccess();

    String getIntentDataId();
}
