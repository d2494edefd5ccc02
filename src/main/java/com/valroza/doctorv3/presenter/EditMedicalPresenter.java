/*
 * Runs the medical-record edit screen: a four-column picture grid and the request that saves or
 * deletes the record. picBeans backs the grid adapter, and an entry with an empty url acts as the
 * add tile, normally kept last. Tapping a tile asks the view to pick pictures, opens the tapped
 * picture, or removes it. Picked files go through uploadFiles to the COS manager, whose listener
 * inserts the results before the add tile, and saveData later sends their URLs with the form
 * fields. initPicList must run first because it creates picBeans and picAdapter, which every other
 * method uses.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicalRecordPicAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditMedicalView;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditMedicalPresenter extends BaseUploadFilePresenter<EditMedicalView> {
    /**
     * Cap on picture entries; both the remaining-count sent to the picker and the trim after an
     * upload are measured against it.
     */
    private final int MOST_PIC_COUNT = 50;

    private MedicalRecordPicAdapter picAdapter;
    /**
     * Shared by the adapter, the upload listener and saveData; a bean with an empty url is the add
     * tile, and every other bean is an uploaded picture.
     */
    private List<BaseFileUploadBean> picBeans;

    public void initPicList(RecyclerView rv_pic_list) {
        picBeans = new ArrayList<>();
        // Starts with only the add tile, so an empty record still shows a tile to tap.
        picBeans.add(new BaseFileUploadBean());
        picAdapter = new MedicalRecordPicAdapter(picBeans);
        CrashGridLayoutManager manager = new CrashGridLayoutManager(rv_pic_list.getContext(), 4);
        manager.setScrollEnabled(false);
        rv_pic_list.setLayoutManager(manager);
        GridItemDecoration spacesItemDecoration = new GridItemDecoration.Builder(rv_pic_list.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d11)
                .setVerticalSpan(R.dimen.d11)
                .build();
        rv_pic_list.addItemDecoration(spacesItemDecoration);
        rv_pic_list.setAdapter(picAdapter);
        picAdapter.setItemListener((itemData, position) -> {
            // Value 1 leads to adding or viewing; any other value removes the tapped item.
            if (position == 1) {
                //如果该条目是拍照或者相册选择
                if (TextUtils.isEmpty(itemData.url)) {
                    // Minus one leaves out the add tile: 3 pictures plus the tile gives size 4, so
                    // 3 count, editSize is 47, and the view is asked for at most 9.
                    int size = picBeans.size() - 1;
                    int editSize = MOST_PIC_COUNT - size;
                    getView().addPic(editSize > 9 ? 9 : editSize);
                } else {
                    //放大图片
                    int indexOf = picBeans.indexOf(itemData);
                    getView().showPicDetail(indexOf);
                }
            } else {
                // After a removal the list may have no add tile, for example once a trim left 50
                // pictures; the loop appends one again so the user can add more.
                picBeans.remove(itemData);
                boolean needAdd = true;
                //判定当前数据中是否存在添加按钮，如果没有需要添加进去
                for (BaseFileUploadBean fileUploadBean : picBeans) {
                    if (TextUtils.isEmpty(fileUploadBean.url)) {
                        needAdd = false;
                        break;
                    }
                }
                if (needAdd) picBeans.add(new BaseFileUploadBean());
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Validation runs only on save and stops at the first empty field with its hint; a delete
     * skips it and posts the same fields with status "0" instead of "1".
     */
    public void saveData(boolean isDelete, String medicalRecordType, String hospital, String dataTime, String description, String id) {
        if (!isDelete) {
            if (TextUtils.isEmpty(medicalRecordType)) {
                getView().showTextHint("请输入病历类型");
                return;
            } else if (TextUtils.isEmpty(hospital)) {
                getView().showTextHint("请选择医院名称");
                return;
            } else if (TextUtils.isEmpty(dataTime)) {
                getView().showTextHint("请选择病历时间");
                return;
            } else if (TextUtils.isEmpty(description)) {
                getView().showTextHint("请描述病历详情");
                return;
            }
        }
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id", id);
        // An id from the view's intent marks an existing record to update; with none, no id key is
        // sent.
        String dataId = getView().getIntentDataId();
        if (!TextUtils.isEmpty(dataId))
            requestParams.put("id", dataId);
        requestParams.put("patient_id", id);
        requestParams.put("editor_type", "1");
        requestParams.put("medical_title", medicalRecordType);
        requestParams.put("medical_history_date", dataTime);
        requestParams.put("hospital_name", hospital);
        requestParams.put("content", description);
        List<String> pic = new ArrayList<>();

        // Beans without a URL, such as the add tile, are skipped; belongto fields are set on the
        // shared beans themselves, while the request carries only URL strings.
        for (BaseFileUploadBean fileBean : picBeans) {
            if (!TextUtils.isEmpty(fileBean.url)) {
                fileBean.belongto_model = "1";
                fileBean.belongto_module = "1";
                pic.add(fileBean.getUrl());
            }
        }
        requestParams.put("json_pic", pic);
        if (isDelete)
            requestParams.put("status", "0");
        else
            requestParams.put("status", "1");

        // The loading dialog opens on start and closes on completion; on code "0" hint 33 follows
        // a delete and 32 a save, then the view is told the edit succeeded, and other codes
        // trigger no view call here.
        HttpModel.requestDataNew("https://api.example/patient/postMedical", requestParams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement json, String code) {
                if ("0".equals(code)) {
                    if (isDelete)
                        getView().showHintView(33);
                    else
                        getView().showHintView(32);
                    getView().editSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Each result goes in at size() - 1, just before the last entry, which is the add tile, so
     * upload order is kept.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> upLoadResultList) {
            LoadingManager.calcelLoading();
            for (int i = 0; i < upLoadResultList.size(); i++) {
                BaseFileUploadBean baseFileUploadBean = upLoadResultList.get(i);
                picBeans.add(picBeans.size() - 1, baseFileUploadBean);
            }
            List<BaseFileUploadBean> picPathList = new ArrayList<>();
            // Trim example: 48 pictures plus the tile make 49, two uploads make 51, and keeping
            // the first 50 drops the trailing tile, so a full grid shows no add tile until a
            // picture is removed.
            if (picBeans.size() > MOST_PIC_COUNT) {
                picPathList.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(picPathList.subList(0, MOST_PIC_COUNT));
            }
            picAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Replaces the list with the intent's pictures and adds the tile only below 50; needs
     * initPicList first because picAdapter is notified.
     */
    public void initIntentPicData(List<BaseFileUploadBean> picPathList) {
        picBeans.clear();
        for (BaseFileUploadBean pic : picPathList) {
            picBeans.add(pic);
        }
        if (picBeans.size() < MOST_PIC_COUNT)
            picBeans.add(new BaseFileUploadBean());
        picAdapter.notifyDataSetChanged();
    }

    public void uploadFiles(List<BaseFileUploadBean> paths) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(paths, newLoadListener);
    }

    /**
     * Returns the live list, add tile included.
     */
    public List<BaseFileUploadBean> getPicBeans() {
        return picBeans;
    }
}
