/*
 * Loads the signed-in doctor's patient list from the server and shows it in a RecyclerView, with a
 * local name search over the last result. `allBeans` holds the full server result and `beans`
 * holds the filtered subset that the adapter displays; `searchKeyPatient` rebuilds `beans` from
 * `allBeans`, and `refreshData2` replaces both. The three server actions (moving a patient to
 * diagnosis, stopping or resuming follow-ups, deleting a friend relation) all end by calling
 * `refreshData2` on success, so the list reloads after each change. Item taps open either a chat
 * or the patient detail screen through the view.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.PatientPend2Adapter;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ClickPatientItem2Listener;
import com.valroza.doctorv3.view.PatientPendView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.core.user.UserController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PatientPendPresenter extends BasePresenter<PatientPendView> {
    /**
     * Created in `initList`, so `initList` has to run before `searchKeyPatient` or any refresh
     * callback calls `notifyDataSetChanged` on it.
     */
    private PatientPend2Adapter adapter;
    /**
     * This exact list instance is handed to the adapter, so every update below clears and refills
     * it in place instead of assigning a new list.
     */
    private List<PatientInfoBean> beans = new ArrayList<>();
    /**
     * Unfiltered copy of the last server result; search filtering always starts from here, not
     * from `beans`.
     */
    private List<PatientInfoBean> allBeans = new ArrayList<>();

    /**
     * Action 2 opens a chat with the current user as sender and the patient as the conversation
     * target; every other action value opens the patient detail screen.
     */
    private ClickPatientItem2Listener itemListener = new ClickPatientItem2Listener() {
        @Override
        public void onItemClick(PatientInfoBean item, int action) {
            Intent intent;
            if (action == 2) {
                intent = new Intent(getView().getContext(), ChatActivity.class);
                intent.putExtra("MY_ID", DBManager.getInstance().getUserInfo().getUserId());
                intent.putExtra("MESSAGE_ID", item.getPatient_id());
                intent.putExtra("MESSAGE_NAME", item.getReal_name());
                intent.putExtra("intentType", "2");
            } else {
                intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                intent.putExtra("patient_id", item.getPatient_id());
                intent.putExtra("patient_name", item.getReal_name());
            }
            getView().goNext(intent);
        }

        @Override
        public void onItemLongClick(PatientInfoBean item) {
            getView().showPopWindow(item);
        }
    };

    public void initList(RecyclerView recyclerView) {
        adapter = new PatientPend2Adapter(beans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView as parent only for layout params (`attachToRoot` false);
        // the adapter owns it as its empty-list view.
        View emptyChart = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty_health, recyclerView, false);
        ImageView emptyIcon = emptyChart.findViewById(R.id.empty_icon);
        TextView emptyText = emptyChart.findViewById(R.id.empty_content);
        emptyIcon.setImageResource(R.mipmap.patient_avatar_circle);
        emptyText.setText("暂无患者");
        emptyChart.setBackgroundColor(Color.WHITE);
        adapter.setNullView(emptyChart);
        adapter.setItemListener(itemListener);
    }

    /**
     * 搜索过滤数据
     */
    public void searchKeyPatient(String key) {
        // Rebuilds the visible list from `allBeans` on every call. An empty or null key restores
        // everything; otherwise `String.contains` keeps case-sensitive substring matches on the
        // real name, e.g. key "张" keeps "张三" and drops "李四".
        beans.clear();
        for (PatientInfoBean item : allBeans) {
            if (TextUtils.isEmpty(key)) {
                beans.add(item);
            } else {
                if (item.getReal_name().contains(key)) {
                    beans.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将患者转入诊断
     */
    public void changePatientLocal(PatientInfoBean patient) {
        // Starts from the base request params and adds the patient's own `patient_id` and
        // `doctor_id`.
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patient.getPatient_id());
        params.put("doctor_id", patient.getDoctor_id());
        HttpModel.requestDataNew("https://api.example/user/setDiagnosed", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Any non-"0" code returns silently with no hint and no refresh; the loading
                // dialog is still cancelled in `onComplete`.
                if (!"0".equals(code)) return;
                getView().showTextHint("移入成功");
                getView().showSuccess();
                refreshData2();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 设置患者随访启用或停止状态
     */
    public void changeStopStatus(boolean isStop, List<FollowUpBean> items, String dateStr, String id) {
        // The passed follow-up beans are modified in place: each gets the stop date and status
        // "1", whichever way `isStop` points.
        for (FollowUpBean item : items) {
            item.setStop_date(dateStr);
            item.setStatus("1");
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userInfo.getUserId());
        params.put("patient_id", id);

        HashMap<String, String> datas = new HashMap<>();
        // The server distinguishes stop from resume only by this flag: "1" for stop, "0" for
        // resume.
        if (isStop) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        datas.put("relation_message", GsonConvertUtil.getInstance().beanConvertJson(items));
        // The list object itself is placed in the params under "datas", carrying the stop date and
        // status set above.
        params.put("datas", items);
        HttpModel.requestDataNew("https://api.example/patient/followstop", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if (!"0".equals(code)) return;
                getView().showHintView(5);
                getView().showSuccess();
                refreshData2();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 刷新患者列表
     */
    public void refreshData2() {
        // Builds the request from the base params plus the user id taken from `UserController`,
        // `userType` "2" and `type` "0".
        HashMap<String, Object> params = getRequestParams();
        params.put("myId", UserController.Companion.getInstance().user_id());
        params.put("userType", "2");
        params.put("type", "0");

        HttpModel.requestDataNew("https://api.example/newPatient/selectPatients", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    // A JSON null body prints as "null", so this check treats both a missing and a
                    // JSON-null result as an empty list and clears both lists.
                    if (data == null || data.toString().startsWith("null")) {
                        beans.clear();
                        allBeans.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    JsonArray results = data.getAsJsonArray();

                    if (results == null) {
                        beans.clear();
                        allBeans.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // Both lists are replaced with the full result, so any active search filter is
                    // dropped and `beans` shows every patient again.
                    List<PatientInfoBean> rsA = GsonConvertUtil.getInstance().jsonConvertArray(PatientInfoBean.class, results);
                    beans.clear();
                    allBeans.clear();
                    allBeans.addAll(rsA);
                    beans.addAll(allBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            // Failures are only logged; both lists keep their previous contents.
            @Override
            public void onError(Throwable e) {
                LogUtil.e("DEBUG_LOG", e.getMessage());
            }
        });
    }

    /**
     * 删除好友
     */
    public void deleteFriends(String friendId) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        // Uses a different request path from the methods above: a string map turned into a
        // `RequestBody` and sent through the service's `deleRelation` call. On success it shows
        // hint 33 and reloads the list.
        HashMap<String, String> params = new HashMap<>();
        params.put("friend_id", friendId);
        params.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        RequestBody requestDatas = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleRelation(requestDatas), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String data, String code) {
                getView().showHintView(33);
                getView().showSuccess();
                refreshData2();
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
