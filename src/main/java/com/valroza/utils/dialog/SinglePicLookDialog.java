/*
 * Shows one image full-screen in a zoomable PhotoView; a tap on the image closes the dialog, while
 * touches outside do not. An image is loaded by calling a setImgData overload after the dialog is
 * shown, since the view is bound in onCreate.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;

/**
 * 查看单个图片时使用
 */
public class SinglePicLookDialog extends Dialog {

    private Activity activity;
    private PhotoView photoView;

    public SinglePicLookDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_pic_look);
        photoView = findViewById(R.id.photo_view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        photoView.setOnClickListener(v -> {
            cancel();
        });
    }

    /**
     * Loads the URL with Glide bound to the hosting activity, with no error image given.
     */
    public void setImgData(String imgUrl) {
        Glide.with(activity).load(imgUrl).into(photoView);
    }

    /**
     * Loads through GlideUtil instead, which also receives the resErr resource id.
     */
    public void setImgData(String imgUrl, int resErr) {
        GlideUtil.loadPic(photoView, imgUrl, resErr);
    }
}
