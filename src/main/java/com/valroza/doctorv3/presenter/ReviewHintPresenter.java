/*
 * Manages a patient's follow-up reminders in a RecyclerView. initList binds an adapter to the
 * shared beans list. requestReviewHis fetches the records and refills that list, and
 * sendReviewHint posts either a new reminder or a status change for an existing one. A successful
 * post calls requestReviewHis again, so initList must have created the adapter first. Tapping a
 * row leads to the delete dialog only when the logged-in user's id matches the reminder's doctor
 * id. deleteReviewHint passes the chosen bean back into sendReviewHint with its id set.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.ReviewHintAdapter;
import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ReviewHintView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewHintPresenter extends BasePresenter<ReviewHintView> {
    private ReviewHintAdapter adapter;
    /**
     * The single list object shared with the adapter; it is cleared and refilled in place and
     * never reassigned, so the adapter keeps reading the same list.
     */
    private List<ReviewHintBean> beans;

    public ReviewHintPresenter(){
        beans = new ArrayList<>();
    }

    /**
     * 初始化数据
     */
    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        adapter = new ReviewHintAdapter(beans);
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_review_empty, recyclerView, false);
        // Registers the empty-state layout with the adapter; it is inflated against the
        // RecyclerView with attachToRoot false, so the adapter decides where it is placed.
        adapter.setNullView(view);

        adapter.setClickListener((bean, position, viewId) -> {
            ReviewHintBean item = (ReviewHintBean) bean;
            // Ownership check: only a reminder whose doctor id equals the current user's id can be
            // deleted; any other tap only shows a text hint.
            if (DBManager.getInstance().getUserInfo().getUserId().equals(item.getDoctor_id())){
                getView().showDeleteDialog(item);
            }else{
                getView().showTextHint("暂无权限删除此复查提醒");
            }

        });
    }

    /**
     * 发送复查提醒
     */
    public void sendReviewHint(String reviewTime, String inspect, String patientId,String hintId) {
        // The outer map holds the base request parameters plus patient_id, and the reminder fields
        // go in a nested map under "datas".
        Map<String,Object> params = getRequestParams();
        params.put("patient_id",patientId);
        Map<String, String> params2 = new HashMap<>();
        // A null or empty hintId means a new reminder with date and content. Otherwise only id and
        // status are sent and reviewTime and inspect are ignored; deleteReviewHint always takes
        // this second path because it passes the bean's id.
        if (TextUtils.isEmpty(hintId)){
            params2.put("patient_id", patientId);
            params2.put("remind_date", reviewTime);
            params2.put("remind_content", inspect);
        }else{
            params2.put("id", hintId);
            params2.put("status", "0");   //删除复查提醒
        }

        params.put("datas",params2);

        HttpModel.requestDataNew("https://api.clinic.example/patient/postRemind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                // Only errCode "0" counts as success; any other code shows no message and skips
                // the refresh, while onComplete still closes the loading dialog.
                if ("0".equals(errCode)){
                    if (TextUtils.isEmpty(hintId)){
                        getView().showTextHint("添加复查提醒成功");
                    }else{
                        getView().showTextHint("删除复查提醒成功");
                    }

                    // Reloads the records so the list reflects the added or changed reminder.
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
     * 获取复查提醒记录
     */
    public void requestReviewHis(String patientId) {
        Map<String,Object> params = getRequestParams();
        params.put("patient_id",patientId);
        HttpModel.requestDataNew("https://api.clinic.example/patient/getRemind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                // On success the parsed array replaces the whole list; on any other code the list
                // keeps its previous contents.
                if ("0".equals(errCode)){
                    List<ReviewHintBean> data = GsonConvertUtil.getInstance().jsonConvertArray(ReviewHintBean.class, jsonElement);
                    beans.clear();
                    beans.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 删除复查提醒
     */
    public void deleteReviewHint(ReviewHintBean de) {
        // The date and content are passed along, but with a non-empty id the send only uses the id
        // and patient id.
        sendReviewHint(de.getRemind_date(),de.getRemind_content(),de.getPatient_id(),de.getId());
    }
}
