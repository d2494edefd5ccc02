/*
 * Shows an avatar full screen and lets the user replace it by picking or capturing a photo,
 * cropping it and uploading it through UserHeaderPresenter. The fromType intent extra selects the
 * mode. With "0", the screen shows the image at intentUrl and hands the uploaded URL back to the
 * caller when leaving. With any other value, it shows the logged-in user's stored icon and submits
 * the uploaded URL through the presenter. headerUrl is the state shared between the upload
 * callback and the back handler.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.UserHeaderPresenter;
import com.valroza.doctorv3.view.UserHeaderView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 点我查看头像
 */
public class UserHeaderShowActivity extends BaseUploadFileActivity implements UserHeaderView {

    private TextToolBarLayout toolBarLayout;
    private PhotoView photoView;
    private UserHeaderPresenter presenter;
    /**
     * Image URL passed in by the caller; in mode "0" it is returned unchanged if no upload has
     * succeeded.
     */
    private String intentUrl = "";
    private String fromType = "";
    /**
     * Set only by fileLoadSuccess, so it stays empty until an upload completes.
     */
    private String headerUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created, bound to this view and registered with initPresenter before
        // super.onCreate runs, so it already exists during the base activity's setup.
        presenter = new UserHeaderPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setFullScreenBlackText(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_user_header_show;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        photoView = findViewById(R.id.pic_view);
        intentUrl = getIntent().getStringExtra("intentUrl");
        fromType = getIntent().getStringExtra("fromType");
        //初始化工具栏
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                showSelectPhotoDialog(UserHeaderShowActivity.this, 1);
            }
        });
        // In mode "0" an empty intentUrl falls back to the patient placeholder; otherwise the icon
        // stored in DBManager's user info is loaded, with the doctor placeholder when that icon is
        // empty.
        if ("0".equals(fromType)) {
            if (TextUtils.isEmpty(intentUrl)) {
                photoView.setImageResource(R.mipmap.patient_avatar);
            } else {
                Glide.with(getContext()).load(getImagePath(intentUrl)).into(photoView);
            }
        } else {
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (TextUtils.isEmpty(userInfo.getIcon())) {
                photoView.setImageResource(R.mipmap.doctor_public);
            } else {
                Glide.with(getContext()).load(getImagePath(userInfo.getIcon())).into(photoView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 carries the picked photos as a JSON array. Only the first entry's path is
        // used because the loop breaks after one pass, and an empty array leaves the path as an
        // empty string before the crop screen opens with request 1000.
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
            it.putExtra("PIC_LOCAL_PATH", photoPath);
            startActivityForResult(it, 1000);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Request 1002 builds the capture path by appending getFileTime() directly to the
            // external cache directory; no separator is added here.
            String picName = this.getExternalCacheDir() + BaseApplication.instance.getFileTime();
            Intent it = new Intent(this, CropPicActivity.class);
            it.putExtra("PIC_LOCAL_PATH", picName);
            startActivityForResult(it, 1000);
        } else if (requestCode == 1000 && resultCode == 1000) {
            String cropPath = data.getStringExtra("CROP_PIC_PATH");
            if (TextUtils.isEmpty(cropPath)) {
                return;
            }
            // The cropped image is shown at once from its local path, then sent as a one-element
            // upload list with file_type "1".
            Glide.with(getContext()).load(cropPath).into(photoView);
            List<BaseFileUploadBean> list = new ArrayList<>();
            BaseFileUploadBean fileUploadBean = new BaseFileUploadBean();
            fileUploadBean.localPath = cropPath;
            fileUploadBean.file_type = "1";
            list.add(fileUploadBean);
            presenter.uploadFiles(list);
        }
    }

    @Override
    public void fileLoadSuccess(String fileUrl) {
        headerUrl = fileUrl;
        // Mode "0" only confirms the upload, and the URL reaches the caller through onBackPressed;
        // every other mode submits it as the new header.
        if ("0".equals(fromType)) {
            showTextHint("上传成功");
        } else {
            presenter.submitHeaderData(fileUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Mode "0" always finishes with RESULT_OK and a fileUrl extra: the uploaded URL if one
        // exists, else the original intentUrl, so the extra always holds the current avatar URL.
        if ("0".equals(fromType)) {
            Intent intent = new Intent();
            if (TextUtils.isEmpty(headerUrl)) {
                intent.putExtra("fileUrl", intentUrl);
            } else {
                intent.putExtra("fileUrl", headerUrl);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
