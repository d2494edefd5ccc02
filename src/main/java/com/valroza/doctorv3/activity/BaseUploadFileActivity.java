/*
 * Turns results from a photo picker or the camera into lists of FileUploadBean and hands them to a
 * presenter for compression. After a permission request returns, it opens either the camera or the
 * photo picker, as the presenter chooses. Subclasses register their presenter through
 * initPresenter; until then onActivityResult ignores every result. The presenter supplies the
 * camera-or-picker choice, the activity to launch from and a count, and its clearObject is called
 * once the launch has happened.
 */
package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import com.valroza.doctorv3.bean.FileUploadBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.presenter.BaseUploadFilePresenter;
import com.valroza.doctorv3.view.BaseUploadFileView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUploadFileActivity extends BaseActivity implements BaseUploadFileView {

    /**
     * Null until a subclass calls initPresenter; every result handler reads it.
     */
    private BaseUploadFilePresenter presenter;

    public void initPresenter(BaseUploadFilePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(presenter == null){
            return;
        }
        // Request code 1001 is the picker. Its "SELECT_PHOTO_DATA" extra is a JSON array of
        // PhotoBean, and each photo becomes one FileUploadBean with width, height and size stored
        // as strings. For example, three picked photos give a three-element list passed to
        // compressFiles in a single call.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String resultData = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> resultPhotos = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, resultData);
            List<FileUploadBean> uploadBean = new ArrayList<>();
            //图片可能是多张
            for(PhotoBean photo : resultPhotos){
                FileUploadBean base = new FileUploadBean();
                base.setFileHeight(String.valueOf(photo.getImgHeight()));
                base.setFileSize(String.valueOf(photo.getImgSize()));
                base.setLocalPath(photo.getImgPath());
                base.setFileWidth(String.valueOf(photo.getImgWidth()));
                uploadBean.add(base);
            }
            presenter.compressFiles(uploadBean);

        } else if (requestCode == 1002 && resultCode == RESULT_OK) {

            // Request code 1002 is the camera. The image is read from a path built by
            // concatenating the external cache directory with BaseApplication's file-time value,
            // with no separator inserted between them.
            String pathLocal = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and does
            // not build a bitmap, so the dimensions are read cheaply.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathLocal, options);

            File file = new File(pathLocal);
            List<FileUploadBean> uploadBean = new ArrayList<>();

            FileUploadBean base = new FileUploadBean();

            base.setFileWidth(String.valueOf(options.outWidth));
            base.setFileHeight(String.valueOf(options.outHeight));
            base.setFileSize(String.valueOf(file.length()));
            base.setLocalPath(pathLocal);

            uploadBean.add(base);

            presenter.compressFiles(uploadBean);
        }
    }

    public BaseUploadFilePresenter getPresenter(){
        return presenter;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        //权限检测，没开启提示开启
        boolean flag = false;
        // Only request code 100 is checked. The first denied grant shows the hint and sets the
        // flag, so nothing is launched. For any other request code the flag stays false and the
        // launch below still runs.
        if (100 == requestCode) {
            for (int x = 0; x < grantResults.length; x++) {
                if (grantResults[x] == PackageManager.PERMISSION_DENIED) {
                    if (x == 0) {
                        showTextHint("请手动打开相应权限");
                    } else if (x == 1) {
                        showTextHint("请手动打开相应权限");
                    }
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            return;
        }
        // The presenter's isHavCamera picks the camera. Otherwise the photo picker is opened with
        // the presenter's getNumber value.
        if(presenter.isHavCamera()){
            goCameraActivity(presenter.getActivity());
        }else{
            goPhotoSelectActivity(presenter.getActivity(),presenter.getNumber());
        }

        //需要置空值
        presenter.clearObject();
    }

    private void showPerssionDialog() {
    }
}
