/*
 * Default helpers that open a photo/video source picker and launch the record, camera,
 * photo-select and video-select screens for a result. The picker passes control to the hosting
 * activity's presenter for a camera permission check, sending whether option 0 was chosen plus the
 * select count. Each launch carries its own request code, from 1000 to 1003, so results can be
 * told apart. The camera launch also stores the output file name on the shared application
 * instance.
 */
package com.valroza.doctorv3.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valroza.doctorv3.activity.BaseUploadFileActivity;
import com.valroza.doctorv3.activity.PhotoSelectActivity;
import com.valroza.doctorv3.activity.VideoRecordActivity;
import com.valroza.doctorv3.activity.VideoSelectActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;

public interface BaseUploadFileView extends BaseView {

    /** 打开文件选择对话框
     * @param selectCount 选择类型
     */
    default void showSelectPhotoDialog(Activity activity, int selectCount) {
        // The activity must be a BaseUploadFileActivity, because the click handler casts it to
        // reach its presenter; any other Activity makes that cast throw ClassCastException.
        SelectPhotoDialog dialog = new SelectPhotoDialog(activity);
        dialog.show();
        dialog.setClickSureListener((type) -> {
            // Type 0 passes true to checkCameraPermission and every other type passes false;
            // selectCount reaches the presenter either way.
            if (type==0){
                ((BaseUploadFileActivity)activity).getPresenter().checkCameraPermission(true,activity,selectCount);

            }else {
                ((BaseUploadFileActivity)activity).getPresenter().checkCameraPermission(false,activity,selectCount);
            }
            dialog.dismiss();
        });
    }

    /** 启动录像界面 */
    default void goVideoRecordActivity(Activity activity) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        // Request code 1000 identifies a video recording result.
        goNextResult(intent, 1000);
    }

    /** 启动照相界面 */
    default void goCameraActivity(Activity activity) {
        // The name is stored on the shared application instance first, and the File below reads it
        // back through getFileTime, so both refer to the same stored value.
        BaseApplication.instance.setFileTime("/img.png");
        File output = new File(activity.getExternalCacheDir(), BaseApplication.instance.getFileTime());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.allaria.transplant_dr", output));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        }
        goNextResult(cameraIntent, 1002);
    }

    /** 启动照片选择界面
     * @param selectCount 选择类型
     */
    default void goPhotoSelectActivity(Activity activity, int selectCount) {
        // With a null activity the method returns silently and nothing is launched.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCount);
        // Launched directly on the activity with request code 1001, not through goNextResult as
        // the record and camera launches are.
        activity.startActivityForResult(intent, 1001);
    }

    /** 启动视频选择界面
     * @param selectCount 选择类型
     */
    default void goVideoSelectActivity(Activity activity, int selectCount) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCount);
        activity.startActivityForResult(intent, 1003);
    }

}
