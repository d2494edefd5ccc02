/*
 * Saves a captured frame of a recorded video as a JPEG and hands the updated RecordVideoBean back
 * to the view. The constructor registers fileLoadListener with the base upload presenter. When the
 * base class reports a local save, onSaveLocalSuccess passes that same bean to saveSuccess.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Bitmap;
import android.os.Environment;

import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.view.VideoRecordView;

import java.io.File;

public class VideoRecordPresenter extends BaseUploadFilePresenter<VideoRecordView> {


    private FileLoadListener fileLoadListener = new FileLoadListener() {
        @Override
        public void onSaveLocalSuccess(Object object) {
            RecordVideoBean recordVideoBean = (RecordVideoBean) object;
            getView().saveSuccess(recordVideoBean);
        }

    };

    public VideoRecordPresenter(){
        setLoadListener(fileLoadListener);
    }

    /**
     * Writes the file into the app's own external movies directory, named by the current time in
     * milliseconds plus ".jpg". picPath is set before saving, so the bean already carries the path
     * when the callback returns it.
     */
    public void saveBitmapPath(Bitmap bitmap, RecordVideoBean recordVideoBean){
        //应用专属外部存储中的视频目录
        String mSavePath = getView().getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator;

        String fileName = System.currentTimeMillis() + ".jpg";
        recordVideoBean.picPath = mSavePath + fileName;
        saveBitmapToLocal(bitmap,mSavePath,fileName,recordVideoBean,true);
    }

}
