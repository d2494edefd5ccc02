// Stand-in for CameraView by cjt2325 (not served by the registry): a taken photo or recorded video.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(long duration, String url, Bitmap firstFrame);
}
