/*
 * Manages a patient's review reminders: it lists them, adds new ones and removes existing ones
 * through two requests. sendReviewHint creates or removes a reminder depending on whether a
 * reminder id is given, and on success reloads through requestReviewHis. requestReviewHis replaces
 * the contents of beans and refreshes the adapter. initList must therefore run before any request
 * returns, since the reload calls notifyDataSetChanged on adapter.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.VideoPDFAdapter;
import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ReviewHintView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadPDFPresenter extends BasePresenter<ReviewHintView> {

    /**
     * Holds the last fetched reminders; each successful history request empties it and refills it.
     */
    private List<ReviewHintBean> beans = new ArrayList<>();

    private VideoPDFAdapter adapter;

    public void initList(RecyclerView rvLv) {
        rvLv.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        adapter = new VideoPDFAdapter();
        rvLv.setAdapter(adapter);
        View v = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty, rvLv, false);
        adapter.setEmptyView(v);
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            ReviewHintBean bean = new ReviewHintBean();
            getView().showDeleteDialog(bean);
        }));
    }

    public void sendReviewHint(String date, String content, String patientId, String hintId) {
        // The base params from getRequestParams are extended with the patient id, and the reminder
        // fields go in a nested map under "datas".
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        HashMap<String, String> datas = new HashMap<>();
        // With no id, the map describes a new reminder (patient, date, content); with an id, it
        // carries only the id and status "0", the case whose success message reports a deletion.
        if (TextUtils.isEmpty(hintId)) {
            datas.put("patient_id", patientId);
            datas.put("remind_date", date);
            datas.put("remind_content", content);
        } else {
            datas.put("id", hintId);
            datas.put("status", "0");
        }
        params.put("datas", datas);
        HttpModel.requestDataNew("https://app.example/patient/postRemind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    // The message is chosen by the same hintId test as the request body, so it
                    // always matches the kind of request that was sent.
                    if (TextUtils.isEmpty(hintId)) {
                        getView().showTextHint("添加复查提醒成功");
                    } else {
                        getView().showTextHint("删除复查提醒成功");
                    }
                    // On success, the history is reloaded so the list shows the change; this
                    // second request shows and cancels its own loading dialog.
                    requestReviewHis(patientId);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 请求复查历史
     *
     * @param patientId
     */
    public void requestReviewHis(String patientId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        HttpModel.requestDataNew("https://app.example/patient/getRemind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    List<ReviewHintBean> allBeans = GsonConvertUtil.getInstance().jsonConvertArray(ReviewHintBean.class, result);
                    // Clearing before addAll replaces the list instead of appending, so repeated
                    // reloads do not duplicate entries.
                    beans.clear();
                    beans.addAll(allBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void deleteReviewHint(ReviewHintBean bean) {
        // Deletion reuses sendReviewHint; because the bean's id is non-empty, the date and content
        // passed here are not sent, only the id and status "0".
        sendReviewHint(bean.getRemind_date(),bean.getRemind_content(),bean.getPatient_id(),bean.getId());
    }
}
