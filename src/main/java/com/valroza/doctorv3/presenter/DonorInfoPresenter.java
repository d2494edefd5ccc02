/*
 * Saves and loads one donor record for the donor info screen. saveCurrentData merges hospital and
 * HLA fields into the donor map and posts both maps. It uses the add endpoint when there is no
 * donor id and the update endpoint otherwise, and shows a loading dialog from start to completion.
 * requestDonorInfo fetches one donor's details and hands the parsed bean to the view. The
 * constructor registers loadListener with the base upload presenter, and only the first URL it
 * receives reaches the view.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DonorInfoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class DonorInfoPresenter extends BaseUploadFilePresenter<DonorInfoView> {

    private FileLoadListener loadListener = new FileLoadListener() {
        @Override
        public void onMoreFileLoadSuccess(List<String> urls, Object model) {
            // Guards against an empty URL list; any URLs after the first are ignored.
            if (urls.size() > 0) {
                getView().uploadFileSuccess(urls.get(0));
            }
        }
    };

    public DonorInfoPresenter() {
        setLoadListener(loadListener);
    }

    /**
     * Mutates the caller's ddInfo map and, on update, its userInfo map. Example: with an empty
     * dd_id the request carries both maps without ids and goes to adddd. With dd_id "12", userInfo
     * gets id "12" and ddInfo gets dd_id "12", and the request goes to postdd.
     */
    public void saveCurrentData(String dd_id, HashMap<String, Object> userInfo,
                                HashMap<String, Object> ddInfo,
                                HashMap<String, Object> HLAInfo) {
        String url;
        HashMap<String, Object> params = new HashMap<>();
        ddInfo.put("hospital_id", userInfo.get("hospital_id"));
        ddInfo.put("hospital_name", userInfo.get("hospital_name"));
        ddInfo.put("hla_mismatch", HLAInfo.get("hla_mismatch"));
        ddInfo.put("hla_match", HLAInfo.get("hla_match"));
        if (TextUtils.isEmpty(dd_id)) {
            params.put("user_info", userInfo);
            params.put("dd_info", ddInfo);
            url = "https://api.example:8800/user/dd-info/adddd";
        } else {
            userInfo.put("id", dd_id);
            params.put("user_info", userInfo);
            ddInfo.put("dd_id", dd_id);
            params.put("dd_info", ddInfo);
            url = "https://api.example:8800/user/dd-info/postdd";
        }
        // Always "1" here, while the organ assignment save in EditDonorAssignPresenter sends "2"
        // to the same postdd endpoint.
        params.put("edit_type", "1");
        HttpModel.requestData(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(32);
                    getView().saveSuccess();
                }
            }

            @Override
            public void onComplete() {
                // The dialog opened in onStart is closed only here.
                LoadingManager.calcelLoading();
            }
        });
    }

    public void requestDonorInfo(String ddId) {
        // An empty or null id skips the request, so the view gets no detail callback.
        if (TextUtils.isEmpty(ddId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dd_id", ddId);
        HttpModel.requestData("https://api.example/organ/getReceptor", params, (body, code) -> {
            // Non-zero codes are ignored; the view is only called after a successful parse.
            if ("0".equals(code)) {
                DDDetailBean bean = GsonConvertUtil.getInstance().jsonConvertObj(DDDetailBean.class, body);
                getView().showDonorDetail(bean);
            }
        });
    }
}
