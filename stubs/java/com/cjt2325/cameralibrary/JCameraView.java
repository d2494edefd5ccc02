// Stand-in for CameraView by cjt2325 (not served by the registry): the camera is a device not available here, so on resume the view reports it through ErrorListener.onError on the main thread; settings are held as set.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String saveVideoPath;

    private int features;

    private int mediaQuality;

    private ErrorListener errorListener;

    private JCameraListener jCameraListener;

    private ClickListener leftClickListener;

    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * Unlike the library, which opens the camera and its preview on resume, this stub opens
     * nothing and only posts ErrorListener.onError to the main thread; onPause merely drops that
     * pending post.
     */
    public void onResume() {
        mainHandler.post(() -> {
            if (errorListener != null) {
                errorListener.onError();
            }
        });
    }

    public void onPause() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
