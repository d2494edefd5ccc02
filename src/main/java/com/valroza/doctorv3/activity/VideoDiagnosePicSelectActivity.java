/*
 * Lets the user choose a cover picture for video diagnosis from a list managed by
 * VideoDiagnosePicSelectPresenter, and delete entries through a confirmation dialog. New photos
 * are picked or captured, then opened in CropPicActivity with rateWidth 150 and rateHeight 92. A
 * cropped path delivered through onNewIntent is handed to the presenter for upload. Confirming
 * from the toolbar returns the presenter's selected URL as the selectPic extra. defaultSelectUrl
 * from the launching intent is exposed to the presenter through getDefaultSelectPic.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.VideoDiagnosePicBean;
import com.valroza.doctorv3.presenter.VideoDiagnosePicSelectPresenter;
import com.valroza.doctorv3.view.VideoDiagnosePicSelectView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

/**
 * 视频诊断封面图
 */
public class VideoDiagnosePicSelectActivity extends BaseUploadFileActivity implements VideoDiagnosePicSelectView {

    private TextToolBarLayout toolBarLayout;
    private VideoDiagnosePicSelectPresenter presenter;
    private RecyclerView recyclerView;
    private String defaultSelectUrl;
    /**
     * True only for the first initDataNet call, so the presenter can tell the initial load from
     * later reloads.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new VideoDiagnosePicSelectPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        initPresenter(presenter);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        defaultSelectUrl = getIntent().getStringExtra("defaultSelectUrl");
        toolBarLayout = findViewById(R.id.ttb_title);
        recyclerView = findViewById(R.id.rv_pic);
        //初始化工具栏
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                String selectedUrl = presenter.getSelectPic();
                // Without a selection the screen stays open with a hint. Otherwise the URL is set
                // as a RESULT_OK result before onBackPressed closes the screen, so the result is
                // in place when the activity finishes.
                if (TextUtils.isEmpty(selectedUrl)) {
                    showTextHint("请选择封面");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectPic", selectedUrl);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        //初始化头部
        initHeader();
        //初始化图片列表
        presenter.initRecycler(recyclerView);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The flag is passed and then cleared, so every later call, such as a reload, requests
        // with false.
        presenter.getVideoPic(firstLoad);
        firstLoad = false;
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_diagnose_pic_select;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void goSelectPhoto() {
        goPhotoSelectActivity(this, 1);
    }

    @Override
    public void showDeleteDialog(VideoDiagnosePicBean bean) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("您确定删除此封面吗？");
        // Only button index 0 deletes the cover; any other index does nothing here.
        deleteDialog.setClickSureListener(which -> {
            if (which == 0) {
                presenter.deleteData(bean);
            }
        });
    }

    @Override
    public String getDefaultSelectPic() {
        return defaultSelectUrl;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cropped images arrive here as a new intent rather than as an activity result, and an
        // intent without CROP_PIC_PATH is ignored.
        String cropPath = intent.getStringExtra("CROP_PIC_PATH");
        if (TextUtils.isEmpty(cropPath)) {
            return;
        }
        presenter.uploadNewFile(cropPath);
    }

    /**
     * 初始化顶部提示
     */
    private void initHeader() {
        TextView tvHintTop = findViewById(R.id.tv_hint_top);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvHintTop.getLayoutParams();
        // The width is 630/750 of the screen width: on a 1080-pixel-wide screen, 1080 × 630 / 750
        // = 907.2, truncated to 907.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 630.0 / 750.0);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, 0, 0, DimenUtil.dip2px(12));
        tvHintTop.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the first picked photo, or an empty string if the array is empty. Cropping starts
        // with goNext rather than for a result, so no crop result is read in this method; crop
        // output is read in onNewIntent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String selectList = data.getStringExtra("SELECT_PHOTO_DATA");
            GsonConvertUtil convertUtil = GsonConvertUtil.getInstance();
            List<PhotoBean> list = convertUtil.strConvertArray(PhotoBean.class, selectList);
            String photoPath = "";
            for (PhotoBean bean : list) {
                photoPath = bean.getImgPath();
                break;
            }
            Intent it = new Intent(this, CropPicActivity.class);
            it.putExtra("rateWidth", 150);
            it.putExtra("rateHeight", 92);
            it.putExtra("fromType", 1);
            it.putExtra("PIC_LOCAL_PATH", photoPath);
            goNext(it);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Request 1002 reads the capture from a fixed img.png in the external cache directory,
            // so every capture reuses the same file name.
            String picName = this.getExternalCacheDir() + "/img.png";
            Intent it = new Intent(this, CropPicActivity.class);
            it.putExtra("rateWidth", 150);
            it.putExtra("rateHeight", 92);
            it.putExtra("fromType", 1);
            it.putExtra("PIC_LOCAL_PATH", picName);
            goNext(it);
        }
    }
}
