package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.doctorv3.bean.HLABaseBean;
import com.valroza.doctorv3.bean.HlaAddBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MatchAntibodyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingDialog;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MatchAntigenPresenter extends BasePresenter<MatchAntibodyView> {

    public void initList(RecyclerView recyclerView) {
        String content = "";
        String textInfo = content.replaceAll("(\r\n|\n)", "<br/>");
    }

    public void saveNewPatient() {
        if (TextUtils.isEmpty(getView().getPatientId())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, String> thiObj = new HashMap<>();

        thiObj.put("reportDate", getView().getDateStr());
        thiObj.put("patientId", getView().getPatientId());

        thiObj.put("A1", getView().getA1_str());
        thiObj.put("B1", getView().getB1_str());
        thiObj.put("C1", getView().getC1_str());
        thiObj.put("DRB11", getView().getDR1_str());
        thiObj.put("DQB11", getView().getDQ1_str());
        thiObj.put("DPB11", getView().getDP1_str());

        thiObj.put("A2", getView().getA2_str());
        thiObj.put("B2", getView().getB2_str());
        thiObj.put("C2", getView().getC2_str());
        thiObj.put("DRB12", getView().getDR2_str());
        thiObj.put("DQB12", getView().getDQ2_str());
        thiObj.put("DPB12", getView().getDP2_str());

        thiObj.put("resource", "2");
        thiObj.put("url", getView().getfile_url());
        thiObj.put("recordId", getView().getRecordId());
        params.put("thiObj", thiObj);

        HttpModel.requestDataNew("https://api.example/organ/editPatient", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(32);

                    EventBus.getDefault().post(new HlaAddBean(response.getAsString()));

                    getPatientHLA();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showTextToast(getView().getContext(), e.getMessage());
            }
        });
    }

    public void getPatientHLA() {
        Map<String, Object> map = getRequestParams();
        map.put("dateStr", getView().getDateStr());
        map.put("id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/organ/getPatient", map, (response, code) -> {
            if ("0".equals(code)) {
                HLABaseBean baseBean = GsonConvertUtil.getInstance().jsonConvertObj(HLABaseBean.class, response);
                if (baseBean != null && baseBean.getThiObj() != null) {
                    getView().showHLAAntigenData(baseBean.getThiObj(), true);
                    getView().showUploadFile(baseBean.getThiObj().getUrl());
                } else {
                    getView().showEmptyData();
                }
            }
        });
    }

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {

        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> uploadFiles) {
            if (uploadFiles.size() <= 0) {
                return;
            }
            BaseFileUploadBean baseBean = uploadFiles.get(0);
            getView().showUploadFile(baseBean.url);
        }
    };

    public void uploadHlAntigen(String filePath, String date) {
        final File file = new File(filePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RequestBody theDate = RequestBody.create(MediaType.parse("multipart/form-data"), date);

        LoadingDialog loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setHintMsg("正在上传");

        HttpModel.request(HttpClient.getInstance().getHttpService().uploadAntibodyFile(body, theDate), new OnModelAcceptChangeListener<HLAAntigenBean>() {
            @Override
            public void modelSucc(HLAAntigenBean obj, String code) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (obj != null) {
                    getView().showHLAAntigenData(obj, false);
                }

                List<EventDataBean> uploadFiles = new ArrayList<>();
                EventDataBean eventData = new EventDataBean();
                eventData.localPath = filePath;
                uploadFiles.add(eventData);

                CosFileManager.getInstance(BaseApplication.instance).uploadFile(uploadFiles, newLoadListener);
            }

            @Override
            public void modelStart() {
                super.modelStart();
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void modelFail() {
                super.modelFail();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
