/*
 * Upload-file view that adds pictures or videos by int type, shows a voice file's
 * BaseFileUploadBean, reports edit success, and returns its intent data id.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.cos.BaseFileUploadBean;

/** 添加 既往手术/子表单2
 * */
public interface EditOperatingView extends BaseUploadFileView {


    void showPicDetail(int type);
    void addPic(int typePic);
    void addVideo(int typePic);
    void showVoiceDetail(BaseFileUploadBean fileBean);
    void editSuccess();
    String getIntentDataId();
}
