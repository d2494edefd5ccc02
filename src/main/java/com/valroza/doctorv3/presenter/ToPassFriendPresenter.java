/*
 * Shows the pending friend requests and lets the user view, accept or reject each one.
 * requestDatas fetches the requests, keeps only user_type "1" (wrapped as type 1) and "2" (wrapped
 * as type 0), sorts them newest first and refills the list that initList gave the adapter.
 * initList must therefore run before the first reply arrives, because onNext notifies that
 * adapter. Item clicks branch on the wrapper's type and the button code: accepting calls
 * changeRelationType at once, while rejecting first goes through one or two dialogs. Each relation
 * change posts to the relation endpoint and then reloads the list without the first-load spinner.
 */
package com.valroza.doctorv3.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.ToPassFriendAdapter;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ToPassFriendView;
import com.valroza.doctorv3.widget.InputMsgDialog;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToPassFriendPresenter extends BasePresenter<ToPassFriendView> {


    private ToPassFriendAdapter friendAdapter;
    /**
     * The same list object lives for the presenter's lifetime, because requestDatas clears and
     * refills it instead of replacing it.
     */
    private List<ToPassFriendBean> friendBeans = new ArrayList<>();
    /**
     * Dispatches on clickItem[0], the button code, and on the wrapper's type. Type 0 entries are
     * acted on by patient_id and type 1 entries by friend_id. Codes other than "0", "1" and "2",
     * and types other than 0 and 1, do nothing.
     */
    private ListItemClickListener itemClickListener = (item, position, clickItem) -> {
        String button = clickItem[0];
        ToPassFriendBean friendBean = (ToPassFriendBean) item;
        if (0 == friendBean.getType()) {
            PatientInfoBean patientDetailBean = (PatientInfoBean) friendBean.getOtherData();
            switch (button) {
                case "0"://查看
                    Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                    intent.putExtra("patient_id", patientDetailBean.getPatient_id());
                    intent.putExtra("patient_name", patientDetailBean.getPatient_name());
                    getView().goNext(intent);
                    break;
                case "1"://拒绝
                    // Passing null content means the final request falls back to the default
                    // refusal text.
                    showCancelDialog(patientDetailBean, null);
                    break;
                case "2"://同意
                    // Type 0 acceptance uses the overload that sends the current user's id
                    // together with the patient_id.
                    changeRelationType("1", patientDetailBean.getPatient_id());
                    break;
            }
        } else if (1 == friendBean.getType()) {
            PatientInfoBean patientDetailBean = (PatientInfoBean) friendBean.getOtherData();
            switch (button) {
                case "0"://查看
                    Intent intent = new Intent();
                    Activity activity = BaseApplication.instance.getActivity();
                    // Opens a screen by class name within the current activity's package, passing
                    // friend_id and user type 1.
                    intent.setClassName(activity.getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                    intent.putExtra("ext_user_id", patientDetailBean.getFriend_id());
                    intent.putExtra("ext_user_type", 1);
                    getView().goNext(intent);
                    break;
                case "1"://拒绝
                    // Type 1 rejections first ask for a message, then show the confirmation.
                    showApplyDialog(patientDetailBean);
                    break;
                case "2"://同意
                    // The null content here also gets the default refusal text, even though the
                    // status is "1".
                    changeRelationType("1", patientDetailBean, null);
                    break;
            }
        }
    };

    //拒绝好友
    public void showApplyDialog(PatientInfoBean patientDetailBean) {
        // Pre-fills the input with refuse_msg formatted with the current user's real name.
        // Agreeing closes this dialog and opens the confirmation with whatever text is left in the
        // box.
        InputMsgDialog inputMsgDialog = new InputMsgDialog(BaseApplication.instance.getActivity());
        inputMsgDialog.show();
        inputMsgDialog.initInputData(getView().getContext().getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()));
        inputMsgDialog.setCancelText(getView().getContext().getString(R.string.cancel));
        inputMsgDialog.setClickAgreeListener(v -> {
            inputMsgDialog.cancel();
            showCancelDialog(patientDetailBean, inputMsgDialog.getInputContent());
        });
    }


    /**
     * Button 0 sends status "2" with the given content; any other button, or cancelling, only
     * dismisses. content may be null, in which case changeRelationType substitutes the default
     * text.
     */
    public void showCancelDialog(PatientInfoBean patientDetailBean, String content) {
        DeleteDialog deleteDialog = new DeleteDialog(BaseApplication.instance.getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("您确定要拒绝好友申请吗?");
        deleteDialog.setDeleteBtnText("确定");
        deleteDialog.setClickSureListener(button -> {
            if (button == 0) {
                changeRelationType("2", patientDetailBean, content);
            } else {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setOnCancelListener(dialog -> deleteDialog.dismiss());
    }


    /**
     * Must run before requestDatas delivers data, because onNext calls notifyDataSetChanged on
     * friendAdapter. The empty layout is inflated without attaching it, so the adapter decides
     * when to show it.
     */
    public void initList(RecyclerView lvFriendList) {
        lvFriendList.setLayoutManager(new CrashLinearLayoutManager(lvFriendList.getContext()));
        friendAdapter = new ToPassFriendAdapter(friendBeans);
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_doctor_friends_empty, lvFriendList, false);
        friendAdapter.setNullView(emptyView);
        lvFriendList.setAdapter(friendAdapter);
        friendAdapter.setItemListener(itemClickListener);
    }

    /**
     * isFirst only controls whether the loading dialog is shown, and onComplete cancels loading
     * either way. A reply other than "0" leaves the list unchanged.
     */
    public void requestDatas(boolean isFirst) {
        HashMap<String, Object> body = new HashMap<>();
        String url = "https://im.example/user/getNewFriends";
        HttpModel.requestDataNew(url, body, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                if (isFirst)
                    LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                if ("0".equals(msg)) {
                    // This local list shadows the field, which is why the field is reached through
                    // ToPassFriendPresenter.this below.
                    List<ToPassFriendBean> friendBeans = new ArrayList<>();
                    List<PatientInfoBean> patientBeanList = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, data);
                    for (PatientInfoBean patientBean : patientBeanList) {
                        // Entries with any other user_type are dropped.
                        if (patientBean.getUser_type().equals("1")) {//同事
                            ToPassFriendBean friendBean = new ToPassFriendBean();
                            friendBean.setOtherData(patientBean);
                            friendBean.setUpdate_datetime(patientBean.getUpdate_datetime());
                            friendBean.setType(1);
                            friendBeans.add(friendBean);
                        } else if (patientBean.getUser_type().equals("2")) {//患者
                            ToPassFriendBean friendBean = new ToPassFriendBean();
                            friendBean.setOtherData(patientBean);
                            friendBean.setUpdate_datetime(patientBean.getUpdate_datetime());
                            friendBean.setType(0);
                            friendBeans.add(friendBean);
                        }
                    }
                    // Sorts newest first. For 10:00 and 11:00 on the same day, date1 < date2
                    // returns 1, so the 11:00 entry comes first. Collections.sort is stable, so
                    // entries with equal times keep the server's order.
                    Collections.sort(friendBeans, (o1, o2) -> {
                        String time1 = o1.getUpdate_datetime();
                        long date1 = DateUtil.str2TimeStemp(time1, "yyyy-MM-dd HH:mm:ss");
                        String time2 = o2.getUpdate_datetime();
                        long date2 = DateUtil.str2TimeStemp(time2, "yyyy-MM-dd HH:mm:ss");
                        if (date1 == date2) {
                            return 0;
                        } else if (date1 < date2) {
                            return 1;
                        } else if (date1 > date2) {
                            return -1;
                        }
                        return 0;
                    });
                    // Refilled in place rather than reassigned, so the field stays the same object
                    // that initList handed to the adapter.
                    ToPassFriendPresenter.this.friendBeans.clear();
                    ToPassFriendPresenter.this.friendBeans.addAll(friendBeans);
                    friendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Sends user_id, friend_id and status. onNext reloads the list and shows the hint for any
     * reply code, not only "0".
     */
    public void changeRelationType(String type, String id) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", userInfo.getUserId());
        body.put("friend_id", id);
        body.put("status", type);
        HttpModel.requestDataNew("https://im.example/user/relation", body, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                requestDatas(false);
                // Only statuses "2" and "1" have hints; any other status reloads the list without
                // one.
                if ("2".equals(type)) {
                    getView().showTextHint("已拒绝");
                } else if ("1".equals(type)) {
                    getView().showTextHint("已通过");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Sends friend_id, status and content, but no user_id. Empty or null content becomes
     * refuse_msg with the user's real name. The list is reloaded and the hint shown only when the
     * reply is "0".
     */
    public void changeRelationType(String type, PatientInfoBean patientBean, String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("friend_id", patientBean.getFriend_id());
        body.put("status", type);
        body.put("content", TextUtils.isEmpty(content) ? BaseApplication.instance.getString(R.string.refuse_msg, DBManager.getInstance().getUserInfo().getReal_name()) : content);
        HttpModel.requestDataNew("https://im.example/user/relation", body, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                if ("0".equals(msg)) {
                    requestDatas(false);
                    if ("2".equals(type)) {
                        getView().showTextHint("已拒绝");
                    } else if ("1".equals(type)) {
                        getView().showTextHint("已通过");
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }
}
