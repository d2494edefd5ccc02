/*
 * Runs a pager that lets a user browse inspection photos, re-upload an edited image, delete a
 * photo or save one to local storage. uploadPic records the page index in uploadIndex and turns
 * the current page's bitmap into a file for upload. The shared fileLoadListener receives the
 * upload result, and loadFileSuccess writes the new url and file id onto the bean at that index.
 * It then calls saveCurrentImg to persist the change on the server. saveCurrentImg also handles
 * deletion by sending the bean marked with status "0", and removes the page once the server
 * accepts.
 */
package com.valroza.doctorv3.presenter;

import android.os.Environment;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.adapter.BrowseInspectionPicAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.InspectionBrowserView;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionPicBrowserPresenter extends BaseUploadFilePresenter<InspectionBrowserView> {
    private BrowseInspectionPicAdapter inspectionPicAdapter;
    /**
     * The index is kept between uploadPic and the asynchronous upload result, so a second upload
     * started before the first finishes would overwrite it.
     */
    private int uploadIndex;
    /**
     * Both uploadPic and savePicToLocal use this listener. An upload ends in fileLoadFinish and a
     * local save ends in saveLocalFinish.
     */
    private CosFileLoadListener fileLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> files) {
            LoadingManager.calcelLoading();
            loadFileSuccess(files);
        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean listFileBean) {
            getView().showHintView(32);
            // This undoes the drawing cache that savePicToLocal switched on to capture the bitmap.
            inspectionPicAdapter.getCurrentImageView().setDrawingCacheEnabled(false);
        }
    };

    public void intiViewPager(ViewPager viewPager, List<InspectionFileUploadBean> datas, int index) {
        // A null list is replaced with an empty one so the adapter and the size check below can
        // use it.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        inspectionPicAdapter = new BrowseInspectionPicAdapter(getView().getContext(), datas);
        viewPager.setAdapter(inspectionPicAdapter);
        inspectionPicAdapter.setPresenter(this);
        // An index at or past the end is not applied, and the pager stays on its default page.
        if (index < datas.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    public BrowseInspectionPicAdapter getInspectionPicAdapter() {
        return inspectionPicAdapter;
    }

    /**
     * 弹出图片菜单
     */
    public void showPicMenuDialog(int position) {
        getView().showMenuDialog(position);
    }

    /**
     * 确认删除的弹框提示
     */
    public void deletePic(int position) {
        getView().showDeleteDialog(position);
    }

    /**
     * 上传图片到云端
     */
    public void uploadPic(int index) {
        // The bitmap from the page currently shown is uploaded, but the result is stored on the
        // bean at index. The caller must therefore pass the current page's position.
        RoutePhotoView currentImg = getInspectionPicAdapter().getCurrentImageView();
        uploadIndex = index;
        CosFileManager.getInstance(BaseApplication.instance)
                .createFileFromBitmap(currentImg.getBitmap(),
                        Environment.getExternalStorageDirectory() + "/ark/compress/",
                        System.currentTimeMillis() + ".png",
                        getInspectionPicAdapter().getImgDatas().get(index),
                        fileLoadListener);
    }

    /**
     * Sends a single bean for the given position to the server. When isDelete is true it is sent
     * with status "0". Otherwise it is sent as an edit with a normalized module and a fixed
     * 130x170 size. On success the view is told, and a delete also removes the page from the list.
     */
    public void saveCurrentImg(boolean isDelete, int position) {
        InspectionFileUploadBean inspectionFileUploadBean = getInspectionPicAdapter().getImgDatas().get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        if (TextUtils.isEmpty(getView().getCurrentInspectionDate())) {
            getDate();
        }
        List<InspectionFileUploadBean> savePicBeans = new ArrayList<>();
        // Deletion changes the shared bean's status only for the request payload, and onComplete
        // puts this saved value back.
        final String previousStatus = inspectionFileUploadBean.status;
        if (isDelete) {
            for (int i = 0; i < getInspectionPicAdapter().getImgDatas().size(); i++) {
                if (i == position) {
                    InspectionFileUploadBean currentUploadBean = getInspectionPicAdapter().getImgDatas().get(i);
                    currentUploadBean.status = "0";
                    savePicBeans.add(currentUploadBean);
                    break;
                }
            }
        } else {
            if (!TextUtils.isEmpty(inspectionFileUploadBean.belongto_module)) {
                // A numeric module string such as "3.0" is reduced to its integer form "3". A
                // value that is not numeric would throw NumberFormatException here.
                inspectionFileUploadBean.belongto_module = String.valueOf((int) Double.parseDouble(inspectionFileUploadBean.belongto_module));
            }
            inspectionFileUploadBean.width = "130";
            inspectionFileUploadBean.height = "170";
            savePicBeans.add(inspectionFileUploadBean);
        }
        params.put("inspection_date", inspectionFileUploadBean.inspection_date);
        params.put("patient_id", getView().getPatientId());
        params.put("json_pic", savePicBeans);
        HttpModel.requestDataNew("https://api.example/files/modifyPic", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String result) {
                if ("0".equals(result)) {
                    if (!isDelete) {
                        getView().showHintView(32);
                    } else {
                        getView().showHintView(33);
                        getInspectionPicAdapter().getImgDatas().remove(position);
                        // When the last photo is removed, the view shows its empty state and the
                        // adapter is not refreshed.
                        if (getInspectionPicAdapter().getImgDatas().size() == 0) {
                            getView().picNoData();
                            return;
                        }
                        getInspectionPicAdapter().notifyDataSetChanged();
                        getView().deletePicResult();
                    }
                }
            }

            @Override
            public void onComplete() {
                // This restores the status whether or not the delete succeeded, because onComplete
                // runs after either outcome.
                if (isDelete) {
                    inspectionFileUploadBean.status = previousStatus;
                }
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Only the first returned file is used. An empty list changes nothing and does not trigger a
     * save.
     */
    private <T extends BaseFileUploadBean> void loadFileSuccess(List<T> files) {
        if (files.size() <= 0) {
            return;
        }
        // The uploaded file is assigned to the page that started the upload.
        int index = uploadIndex;
        InspectionFileUploadBean inspectionFileUploadBean = getInspectionPicAdapter().getImgDatas().get(index);
        inspectionFileUploadBean.url = files.get(0).url;
        inspectionFileUploadBean.file_id = files.get(0).file_id;
        inspectionFileUploadBean.editStatus = false;
        getView().hideSaveBtn();
        saveCurrentImg(false, index);
        // The compressed copy written for upload is deleted once its url has been recorded.
        String filePath = files.get(0).localPath;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 保存当前图片到本地
     */
    public void savePicToLocal() {
        PhotoView photoView = getInspectionPicAdapter().getCurrentImageView();
        // The drawing cache has to be on before getDrawingCache can return the bitmap that is
        // saved. saveLocalFinish switches it off again.
        photoView.setDrawingCacheEnabled(true);
        CosFileManager.getInstance(BaseApplication.instance)
                .saveBitmapToLocal(photoView.getDrawingCache(),
                        Environment.getExternalStorageDirectory() + "/ark/inspection/",
                        System.currentTimeMillis() + ".png",
                        null, true, fileLoadListener);
    }

    public void clickImgs() {
        getView().clickImgs();
    }


}
