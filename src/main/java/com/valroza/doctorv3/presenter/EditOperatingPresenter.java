/*
 * Runs the intra-operative record edit screen, with separate four-column grids for pictures and
 * videos and the request that saves or deletes the record. Each grid's list keeps an empty-url
 * bean as its add tile, and taps either ask the view to add items, open one, or remove it. Uploads
 * go to the COS manager; the shared newLoadListener sends each result batch to the picture or
 * video list by the file_type of its first item. initPicList and initVideoList must run before the
 * other methods, since they create the adapters and add the initial tiles.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.OperatingDataAdapter;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditOperatingView;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditOperatingPresenter extends BaseUploadFilePresenter<EditOperatingView> {
    /**
     * Limit used for both grids: the picture trim, and the remaining count for pictures and
     * videos.
     */
    private final int MOST_PIC_COUNT = 50;

    private OperatingDataAdapter picAdapter, videoAdapter;
    /**
     * Both lists follow one rule: an empty url marks the add tile and every other bean is an
     * uploaded file; saveData's "nothing uploaded" check relies on each holding just that tile.
     */
    private List<BaseFileUploadBean> picFileBeans = new ArrayList<>();
    private List<BaseFileUploadBean> videoFileBeans = new ArrayList<>();

    public void initPicList(RecyclerView rv_pic_list) {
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
        picFileBeans.add(new BaseFileUploadBean());
        picAdapter = new OperatingDataAdapter(picFileBeans);
        rv_pic_list.setAdapter(picAdapter);
        picAdapter.setItemListener((itemData, position) -> {
            // Value 1 adds or opens; any other value removes the tapped picture.
            if (position == 1) {
                //如果该条目是拍照或者相册选择
                if (TextUtils.isEmpty(itemData.url)) {
                    // With 5 pictures plus the tile, 5 count and editSize is 45; unlike the picker
                    // limit elsewhere, no cap of 9 is applied here.
                    int size = picFileBeans.size() - 1;
                    int editSize = MOST_PIC_COUNT - size;
                    getView().addPic(editSize);
                } else {
                    //放大图片
                    int indexOf = picFileBeans.indexOf(itemData);
                    getView().showPicDetail(indexOf);
                }
            } else {
                // Removal may leave no add tile when the list was trimmed full; the loop below
                // restores one at the end.
                picFileBeans.remove(itemData);
                boolean needAdd = true;
                //判定当前数据中是否存在添加按钮，如果没有需要添加进去
                for (BaseFileUploadBean fileUploadBean : picFileBeans) {
                    if (TextUtils.isEmpty(fileUploadBean.url)) {
                        needAdd = false;
                        break;
                    }
                }
                if (needAdd) picFileBeans.add(new BaseFileUploadBean());
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    public void initVideoList(RecyclerView rv_video_list) {
        CrashGridLayoutManager manager = new CrashGridLayoutManager(rv_video_list.getContext(), 4);
        rv_video_list.setLayoutManager(manager);
        GridItemDecoration spacesItemDecoration = new GridItemDecoration.Builder(rv_video_list.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d11)
                .setVerticalSpan(R.dimen.d11)
                .build();
        rv_video_list.addItemDecoration(spacesItemDecoration);
        videoFileBeans.add(new BaseFileUploadBean());
        videoAdapter = new OperatingDataAdapter(videoFileBeans);
        rv_video_list.setAdapter(videoAdapter);
        videoAdapter.setItemListener((itemData, position) -> {
            if (position == 1) {
                //如果该条目是添加视频
                if (TextUtils.isEmpty(itemData.url)) {
                    // Uses the picture limit for videos too: 2 videos plus the tile leave 48.
                    int size = videoFileBeans.size() - 1;
                    int editSize = MOST_PIC_COUNT - size;
                    getView().addVideo(editSize);
                } else {
                    //查看视频
                    getView().showVoiceDetail(itemData);
                }
            } else {
                // Same restore-the-tile rule as the picture grid.
                videoFileBeans.remove(itemData);
                boolean needAdd = true;
                //判定当前数据中是否存在添加按钮，如果没有需要添加进去
                for (BaseFileUploadBean fileUploadBean : videoFileBeans) {
                    if (TextUtils.isEmpty(fileUploadBean.url)) {
                        needAdd = false;
                        break;
                    }
                }
                if (needAdd) videoFileBeans.add(new BaseFileUploadBean());
                videoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks run only when saving, in order date, organ, position, both vessel fields, then
     * surgeon, stopping at the first failure; assistant doctors, special circumstances and remark
     * may be empty.
     */
    public void saveData(boolean isDelete, String operatTime, String surgeon, String doctor1st, String doctor2nd, String doctor3rd, String specialCirs,
                         String id, String organsName, String operatePos, String arterialVessel, String venousVessel, String remark) {
        if (!isDelete) {
            if (TextUtils.isEmpty(operatTime)) {
                getView().showTextHint("请选择手术日期");
                return;
            } else if (TextUtils.isEmpty(organsName)) {
                getView().showTextHint("请选择器官");
                return;
            } else if (TextUtils.isEmpty(operatePos)) {
                getView().showTextHint("请选择手术位置");
                return;
            } else if (TextUtils.isEmpty(arterialVessel) || TextUtils.isEmpty(venousVessel)) {
                getView().showTextHint("请选择血管类型");
                return;
            } else if (TextUtils.isEmpty(surgeon)) {
                getView().showTextHint("请填写主刀医生");
                return;
            } else if (videoFileBeans.size() == 1 && picFileBeans.size() == 1) {
                getView().showTextHint("请上传图片或者视频");
                return;
            }
        }
        HashMap<String, Object> requestParams = getRequestParams();
        // The patient id is sent under both patient_id and patientId.
        requestParams.put("patient_id", id);
        String dataId = getView().getIntentDataId();
        if (!TextUtils.isEmpty(dataId))
            requestParams.put("id", dataId);
        requestParams.put("patientId", id);
        requestParams.put("operateDate", operatTime);
        requestParams.put("mainKnifeDoctor", surgeon);
        requestParams.put("firHelpDoctor", doctor1st);
        requestParams.put("secHelpDoctor", doctor2nd);
        requestParams.put("thiHelpDoctor", doctor3rd);
        requestParams.put("exceptionalCase", specialCirs);
        requestParams.put("organName", organsName);
        requestParams.put("location", operatePos);
        requestParams.put("arterialVessel", arterialVessel);
        requestParams.put("venousVessel", venousVessel);
        requestParams.put("remarks", remark);

        List<BaseFileUploadBean> pic = new ArrayList<>();
        // Whole beans are sent, not URL strings, after their belongto fields on the shared objects
        // are set to "2"; add tiles are skipped because their url is empty.
        for (BaseFileUploadBean fileBean : picFileBeans) {
            if (!TextUtils.isEmpty(fileBean.url)) {
                fileBean.belongto_model = "2";
                fileBean.belongto_module = "2";
                pic.add(fileBean);
            }
        }
        requestParams.put("picUrl", pic);

        List<BaseFileUploadBean> fileVideoBeans = new ArrayList<>();
        for (BaseFileUploadBean fileBean : videoFileBeans) {
            if (!TextUtils.isEmpty(fileBean.url)) {
                fileBean.belongto_model = "2";
                fileBean.belongto_module = "2";
                fileVideoBeans.add(fileBean);
            }
        }
        requestParams.put("videoUrl", fileVideoBeans);
        // Delete posts the same body with status "0"; save uses "1".
        if (isDelete)
            requestParams.put("status", "0");
        else
            requestParams.put("status", "1");

        // The dialog shows on start and closes on completion; code "0" shows hint 33 after a
        // delete or 32 after a save, then reports success.
        HttpModel.requestDataNew("https://api.example/newPatient/editIntraOperative", requestParams, new OnHttpChangeListener<JsonElement>() {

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

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> upLoadResultList) {
            LoadingManager.calcelLoading();
            // An empty result list is ignored; otherwise the first item's file_type decides for
            // the whole batch, where "1" means pictures and "2" means a video.
            if (upLoadResultList.size() == 0) return;
            BaseFileUploadBean baseFileUploadBean = upLoadResultList.get(0);
            String fileType = baseFileUploadBean.file_type;
            switch (fileType) {
                case "1":
                    for (int i = 0; i < upLoadResultList.size(); i++) {
                        BaseFileUploadBean uploadBean = upLoadResultList.get(i);
                        // Each picture goes before the last entry, the add tile; past 50 entries
                        // the list keeps its first 50, so the tile is dropped when full.
                        picFileBeans.add(picFileBeans.size() - 1, uploadBean);
                    }
                    List<BaseFileUploadBean> picPathList = new ArrayList<>();
                    if (picFileBeans.size() > MOST_PIC_COUNT) {
                        picPathList.addAll(picFileBeans);
                        picFileBeans.clear();
                        picFileBeans.addAll(picPathList.subList(0, MOST_PIC_COUNT));
                    }
                    picAdapter.notifyDataSetChanged();
                    break;
                case "2":
                    // video upload results: the video itself followed by its cover image
                    if (upLoadResultList.size() == 2) {
                        BaseFileUploadBean data = upLoadResultList.get(0);
                        BaseFileUploadBean cover = upLoadResultList.get(1);
                        data.video_pic = cover.url;
                        videoFileBeans.add(videoFileBeans.size() - 1, data);
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * The tile is added only when fewer than 50 pictures came in; picAdapter must exist, so
     * initPicList runs first.
     */
    public void initIntentPicData(List<BaseFileUploadBean> picPathList) {
        picFileBeans.clear();
        picFileBeans.addAll(picPathList);
        if (picPathList.size() < MOST_PIC_COUNT)
            picFileBeans.add(new BaseFileUploadBean());
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike pictures, the video list always gets an add tile, whatever its count.
     */
    public void initIntentVideoData(List<BaseFileUploadBean> videoPathList) {
        videoFileBeans.clear();
        videoFileBeans.addAll(videoPathList);
        videoFileBeans.add(new BaseFileUploadBean());
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, add tile included.
     */
    public List<BaseFileUploadBean> getPicFileBeans() {
        return picFileBeans;
    }

    /**
     * Each video is uploaded on its own as a two-file list, video then cover, matching the order
     * the listener reads back; the metadata map takes its size from File.length(), which is 0 if
     * the file is missing.
     */
    public void uploadVideoFiles(List<RecordVideoBean> recordBean) {
        for (RecordVideoBean bean : recordBean) {
            File file = new File(bean.videoPath);
            List<File> paths = new ArrayList<>();
            paths.add(file);
            paths.add(new File(bean.picPath));
            HashMap<String, String> map = new HashMap<>();
            map.put("fileType", "video");
            map.put("fileLength", bean.videoLength + "");
            map.put("fileSize", file.length() + "");
            map.put("fileWidth", bean.videoWidth + "");
            map.put("fileHeight", bean.videoHeight + "");
            LoadingManager.showAutoDismissDialog(getView().getContext());
            // This two-argument overload is inherited from BaseUploadFilePresenter, and one
            // loading dialog opens per video.
            uploadFiles(paths, map);
        }
    }

    /**
     * Hands already-built beans to the application-wide COS manager; results come back through
     * newLoadListener.
     */
    public void uploadFiles(List<BaseFileUploadBean> videoPaths) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(videoPaths, newLoadListener);
    }
}
