/*
 * Crop screen that shows a local image in a ClipImageView locked to an aspect ratio from the
 * intent. On save, the clipped bitmap goes to the presenter to be written as a timestamped PNG
 * under the "header" folder of external storage. When the presenter reports success through
 * fileCropSuccess, the saved path is returned to the caller with result code 1000.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.CropPicPresenter;
import com.valroza.doctorv3.view.CropPicView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.view.clipimage.ClipImageView;

import java.io.File;

public class CropPicActivity extends BaseUploadFileActivity implements CropPicView {
    private TextView cancelView;
    private TextView saveView;
    private ClipImageView clipImageView;
    private String picLocalPath, cropPath;
    private int rateWidth = 1;
    private int rateHeight = 1;
    private int fromType = 0;

    private CropPicPresenter presenter;

    /**
     * The presenter is created and handed to initPresenter before super.onCreate runs, so it is
     * already in place during the base class's creation steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new CropPicPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setFullScreenBlackText(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_crop_pic_acitivty;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        picLocalPath = getIntent().getStringExtra("PIC_LOCAL_PATH");
        // The aspect ratio defaults to 1:1 when the caller passes none.
        rateWidth = getIntent().getIntExtra("rateWidth", 1);
        rateHeight = getIntent().getIntExtra("rateHeight", 1);
        fromType = getIntent().getIntExtra("fromType", 0);
        clipImageView = findViewById(R.id.clip_image_view);
        cancelView = findViewById(R.id.cancel_crop);
        saveView = findViewById(R.id.finish_crop);
        clipImageView.setAspect(rateWidth, rateHeight);
        cancelView.setOnClickListener(new ClickProxy(v -> onBackPressed()));
        // ClickProxy wraps both buttons. The save action does nothing without a source path;
        // otherwise it shows a loading dialog and builds the target path.
        saveView.setOnClickListener(new ClickProxy(v -> {
            if (TextUtils.isEmpty(picLocalPath))
                return;
            LoadingManager.showAutoDismissDialog(getContext());
            String path = Environment.getExternalStorageDirectory() + "/header/";
            String temp = System.currentTimeMillis() + ".png";
            // The full path is kept in a field so fileCropSuccess can return it after the
            // asynchronous save.
            cropPath = path + temp;
            try {
                if (clipImageView != null && clipImageView.clip() != null) {
                    // Saving runs only when the view returns a clipped bitmap; any exception is
                    // printed and the screen stays open.
                    presenter.saveBitmapToLocal(clipImageView.clip(), path, temp, null, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        if (!TextUtils.isEmpty(picLocalPath)) {
            clipImageView.setImageURI(Uri.fromFile(new File(picLocalPath)));
        }
    }

    @Override
    public void fileCropSuccess() {
        Intent intent = new Intent();
        intent.putExtra("CROP_PIC_PATH", cropPath);
        setResult(1000, intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
