/*
 * Runs a full-screen camera screen that can take either a photo or a video through JCameraView. A
 * finished capture is turned into a RecordVideoBean that holds its dimensions and sizes, and for a
 * video also its path and duration. That bean and a bitmap go to the presenter's saveBitmapPath.
 * The view callback saveSuccess then returns the bean to the caller with RESULT_OK and closes the
 * screen. A camera error closes it with result code 103 instead, and onResume/onPause are
 * forwarded so the camera follows the activity lifecycle.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Toast;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.presenter.VideoRecordPresenter;
import com.valroza.doctorv3.view.VideoRecordView;
import com.valroza.utils.base.BaseActivity;

import java.io.File;


public class VideoRecordActivity extends BaseActivity implements VideoRecordView {
    private JCameraView cameraView;

    private VideoRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new VideoRecordPresenter();
        presenter.setView(this);
        // The full-screen window flag is set before the base onCreate runs.
        getWindow().setFlags(
                WindowManager
                        .LayoutParams.FLAG_FULLSCREEN,
                WindowManager
                        .LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        cameraView = findViewById(R.id.camera_view);
        //设置视频保存路径
        cameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        cameraView.setFeatures(259);
        cameraView.setMediaQuality(2000000);
        // A general camera error ends the screen with result code 103 and an empty intent; a
        // missing audio permission only shows a toast and keeps the screen open.
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Intent intent = new Intent();
                VideoRecordActivity.this.setResult(103, intent);
                VideoRecordActivity.this.finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(VideoRecordActivity.this, "请打开录音权限", Toast.LENGTH_SHORT).show();
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                RecordVideoBean imageBean = new RecordVideoBean();
                imageBean.isVideo = false;
                imageBean.picHeight = bitmap.getHeight();
                // getByteCount is the bitmap's pixel memory, not a file size: a 1080x1920
                // ARGB_8888 bitmap gives 1080*1920*4 = 8294400 bytes.
                imageBean.picSize = bitmap.getByteCount();
                imageBean.picWidth = bitmap.getWidth();
                //保存图片bitmap
                presenter.saveBitmapPath(bitmap, imageBean);
            }

            @Override
            public void recordSuccess(long duration, String url, Bitmap firstFrame) {
                File videoFile = new File(url);
                // If the recorded file is not on disk, nothing is saved and no result is set, so
                // the screen stays open.
                if (!videoFile.exists()) {
                    return;
                }
                RecordVideoBean imageBean = new RecordVideoBean();
                imageBean.isVideo = true;
                // The first frame supplies the video's dimensions and is also the bitmap handed to
                // the presenter to save.
                imageBean.videoHeight = firstFrame.getHeight();
                imageBean.videoWidth = firstFrame.getWidth();
                // File.length gives the size in bytes, and the duration is stored exactly as the
                // camera reports it.
                imageBean.videoSize = videoFile.length();
                imageBean.videoPath = url;
                imageBean.videoLength = duration;
                presenter.saveBitmapPath(firstFrame, imageBean);
            }
        });
        // The left button leaves without setting a result, and the right button does nothing.
        cameraView.setLeftClickListener(() -> {
            onBackPressed();
        });
        cameraView.setRightClickListener(() -> {

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets the activity's resume and pause so that it only runs while the
        // screen is in front.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void saveSuccess(RecordVideoBean videoBean) {
        Intent data = new Intent();
        data.putExtra("recordData", videoBean);
        // The bean travels under the key "recordData".
        setResult(RESULT_OK, data);
        // The result is set before leaving so that the caller receives it when this screen closes.
        onBackPressed();
    }
}
