// Stand-in for the Baidu OCR UI module (com.baidu.ai.base, not served by the registry): the ID-card capture screen that subclasses customise. No camera is opened here (the screen says so); the loading and capture-dialog steps that subclasses drive work as they expect.
package com.baidu.ai.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.ai.base.listener.DialogDismissListener;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IDcardCardActivity extends Activity {
    /** Intent extra: 1 when captures are always processed. */
    public static final String EXTRA_TYPE = "type";

    /** Intent extra: 0 front and back, 1 front only, 2 back only. */
    public static final String EXTRA_MASK_TYPE = "maskType";

    protected Context mContext;

    /**
     * 0 front pending, 1 front captured, 2 back pending, 3 back captured.
     */
    protected final AtomicInteger mIDCardState = new AtomicInteger(0);

    protected Parameter parameter;

    protected DialogDismissListener dismissListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressBar loadingView;

    private AlertDialog resultDialog;

    /**
     * What the screen was started for, read from the intent.
     */
    public static class Parameter {
        private final int type;

        private final int maskType;

        Parameter(Intent intent) {
            type = intent.getIntExtra(EXTRA_TYPE, 0);
            maskType = intent.getIntExtra(EXTRA_MASK_TYPE, 0);
        }

        public int getType() {
            return type;
        }

        public int getMaskType() {
            return maskType;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        parameter = new Parameter(getIntent());
        // A back-only capture starts where the front is already done.
        mIDCardState.set(parameter.getMaskType() == 2 ? 2 : 0);
        onDispatchCreate(savedInstanceState);
    }

    protected void onDispatchCreate(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View topView = getCustomizedTopView();
        if (topView != null) {
            root.addView(topView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout previewArea = new FrameLayout(this);
        TextView noCamera = new TextView(this);
        noCamera.setText("相机不可用");
        previewArea.addView(noCamera, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        previewArea.addView(loadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(previewArea, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        initMode();
    }

    protected View getCustomizedTopView() {
        return null;
    }

    protected void initMode() {
    }

    public Parameter getParameter() {
        return parameter;
    }

    /**
     * Called with each captured picture and the uncropped original.
     */
    protected void onPictureProcess(Bitmap bitmap, Bitmap originBitmap, boolean needCropOrRotate) {
    }

    protected void startLoadingWithDelay(long delayMillis) {
        handler.postDelayed(() -> loadingView.setVisibility(View.VISIBLE), delayMillis);
    }

    /**
     * Hides the loading view and shows the capture dialog; closing it tells dismissListener
     * whether the front (state 1) or the back (state 3) was taken.
     */
    protected void finishLoadingWithDelay(long delayMillis) {
        handler.postDelayed(() -> {
            loadingView.setVisibility(View.GONE);
            final boolean back = mIDCardState.get() == 3;
            resultDialog = new AlertDialog.Builder(this)
                    .setMessage(back ? "反面采集完成" : "正面采集完成")
                    .setPositiveButton("确定", null)
                    .create();
            resultDialog.setOnDismissListener(dialog -> {
                if (dismissListener == null) {
                    return;
                }
                if (back) {
                    dismissListener.onBackDialogDismiss();
                } else {
                    dismissListener.onBeforeDialogDismiss();
                }
            });
            resultDialog.show();
        }, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.setOnDismissListener(null);
            resultDialog.dismiss();
        }
        super.onDestroy();
    }
}
