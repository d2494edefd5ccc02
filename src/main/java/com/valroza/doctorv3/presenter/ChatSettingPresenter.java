/*
 * Drives a chat-settings screen by sending server requests and pushing results back either to the
 * attached ChatSettingView or straight to widgets and callbacks the caller passes in. Patient and
 * doctor lookups go through HttpModel.requestDataNew with the base request parameters: they show
 * an auto-dismiss loading dialog on start, cancel it on completion, and hand data onward only when
 * the response code is "0". The pin-to-top, clear-messages and remove-relation calls go through
 * the HTTP service with parameters built by HttpModel.createParams. They touch the SlideButton or
 * Consumer only in their success callback, and their failures are only logged. The presenter keeps
 * no state of its own beyond the view held by BasePresenter.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.StautsBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ChatSettingView;
import com.valroza.doctorv3.widget.SlideButton;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ChatSettingPresenter extends BasePresenter<ChatSettingView> {


    /**
     * 查询患者信息
     */
    public void requestPatientInfo(String patient_user_id) {
        // An empty or null id returns before any request, so no dialog is shown and the view is
        // not refreshed.
        if (TextUtils.isEmpty(patient_user_id)) {
            return;
        }
        HashMap<String, Object> map = getRequestParams();
        map.put("ask_user_id", patient_user_id);
        HttpModel.requestDataNew("https://app-server.example/patient/getLastOperation", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Any code other than "0" is dropped without notice to the view; the loading
                // dialog is still closed in onComplete.
                if ("0".equals(code)) {
                    PatientInfoBean patientInfo = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonElement);
                    getView().refreshPatientInfo(patientInfo);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * Sends the same kind of request as getDoctorDetail, with ask_user_type "1", but parses the
     * reply into a PatientInfoBean for refreshPatientInfo; an empty id skips the request.
     */
    public void requestkFInfo(String ask_user_id) {
        if (TextUtils.isEmpty(ask_user_id)) {
            return;
        }
        HashMap<String, Object> user_s = getRequestParams();
        user_s.put("ask_user", ask_user_id);
        user_s.put("ask_user_type", "1");
        HttpModel.requestDataNew("https://app-server.example/user/user", user_s, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    PatientInfoBean patientInfo = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonElement);
                    getView().refreshPatientInfo(patientInfo);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * 网络请求获取医生详情信息
     */
    public void getDoctorDetail(String user_id) {
        // There is no empty check here, so a null or empty user_id is still sent to the server.
        HashMap<String, Object> map = getRequestParams();
        map.put("ask_user", user_id);
        map.put("ask_user_type", "1");
        HttpModel.requestDataNew("https://app-server.example/user/user", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement element, String code) {
                // The raw element is logged before the code is checked, and on code "0" it is
                // passed on unparsed for the view to read.
                LogUtil.e("JsonElement", "getDoctorDetail-----" + element.toString());
                switch (code) {
                    case "0":
                        getView().refreshDoctorData(element);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 获取聊天是否在置顶中
     */
    public void getChatTopStatus(String send_to, SlideButton slideButton) {
        // The switch is hidden and disabled until the stored pin state arrives, so it cannot be
        // toggled from an unknown value; if the request fails it stays hidden, since modelFail
        // only logs.
        slideButton.setVisibility(View.INVISIBLE);
        slideButton.setEnabled(false);
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("send_to", send_to);
        HttpModel.request(HttpClient.getInstance().getHttpService().getTopStatus(HttpModel.createParams(hashMap)), new OnModelAcceptChangeListener<StautsBean>() {
            @Override
            public void modelSucc(StautsBean bean, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + bean);
                slideButton.setVisibility(View.VISIBLE);
                slideButton.setEnabled(true);
                // A null bean counts as not pinned; otherwise only a top_status of exactly "1"
                // checks the switch.
                if (bean == null) {
                    slideButton.setChecked(false);
                } else {
                    if (bean.getTop_status().equals("1")) {
                        slideButton.setChecked(true);
                    } else {
                        slideButton.setChecked(false);
                    }
                }
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * 更新聊天置顶状态
     */
    public void updateChatSort(String send_to, SlideButton slideButton, boolean isChecked) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("send_to", send_to);
        // The checked state maps to status "1" for pinned and "0" for unpinned, the same value
        // getChatTopStatus reads back as top_status.
        hashMap.put("status", isChecked ? "1" : "0");
        HttpModel.request(HttpClient.getInstance().getHttpService().updateSetTopList(HttpModel.createParams(hashMap)), new OnModelAcceptChangeListener<Object>() {
            @Override
            public void modelSucc(Object result, String code) {
                LogUtil.e("DEBUG_LOG", "updateSetTopListresult:" + result);
                // The switch is set to the requested state only after the server accepts it; on
                // failure it is left as it was.
                slideButton.setChecked(isChecked);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * 清空消息
     */
    public void deleteMessage(String send_to, Consumer<String> function) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("send_to", send_to);
        HttpModel.request(HttpClient.getInstance().getHttpService().clearMessage(HttpModel.createParams(hashMap)), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String bean, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + bean);
                // The consumer is called only on success, with the string the server returned; the
                // caller gets no signal on failure.
                function.accept(bean);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * 解除关系
     */
    public void deleteFriends(String send_to, Consumer<String> function) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("friend_id", send_to);
        // The current user's id is read from the local database, so a user must already be stored
        // there when this runs.
        hashMap.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(HttpModel.createParams(hashMap)), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String bean, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + bean);
                function.accept(bean);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

}
