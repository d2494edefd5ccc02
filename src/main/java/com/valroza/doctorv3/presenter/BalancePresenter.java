/*
 * Lists a patient's balance records in a RecyclerView and lets the user open or delete them.
 * initDoctorData must run first. It binds the list, the adapter and the patient id that
 * searchDoctor and deleteBanlace both send to the server. searchDoctor fills the adapter from the
 * server's list, or shows the empty view when there is nothing to list. A tap opens
 * PeritonealHomeostasisActivity with the item id. A long press asks for confirmation and then
 * calls deleteBanlace, which removes the row and fetches the list again. Each request shows a
 * loading dialog from its start until it completes.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PeritonealHomeostasisActivity;
import com.valroza.doctorv3.adapter.BalanceListAdapter;
import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AddDoctorView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalancePresenter extends BasePresenter<AddDoctorView> {

    private UserInfo userInfo;
    private List<DoctorInfoBean> doctorInfoBeans;
    private BalanceListAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyHolder;
    private String patient_id;

    /**
     * The stored user is read once, when the presenter is built, and getUserInfo returns this
     * snapshot rather than reading the database again.
     */
    public BalancePresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }


    public void initDoctorData(RecyclerView recyclerView,String id) {
        this.recyclerView = recyclerView;
        doctorInfoBeans = new ArrayList<>();
        adapter = new BalanceListAdapter();
        patient_id = id;
        // The empty view is inflated once here and reused by every empty result of searchDoctor.
        // The view must already be attached, since its context is used.
        emptyHolder = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_empty, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent goIntent = new Intent(BaseApplication.instance.getActivity(), PeritonealHomeostasisActivity.class);
                goIntent.putExtra("patient_id", getView().getSearchContent());
                // The typed adapter field is used because the parameter of the same name is a
                // wildcard BaseQuickAdapter, whose items have no getId.
                goIntent.putExtra("item_id", BalancePresenter.this.adapter.getItem(position).getId());
                getView().goNext(goIntent);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DoubleMenuDialog dialog = new DoubleMenuDialog(BaseApplication.instance.getActivity());
                dialog.show();
                dialog.setCancelText("\u53d6\u6d88");
                dialog.setSurelText("\u786e\u5b9a");
                // The position is captured when the long press happens, but the deletion runs only
                // after the confirm button. The dialog is dismissed before the request starts.
                dialog.setClickAgreeListener(clickView -> {
                    dialog.cancel();
                    deleteBanlace(BalancePresenter.this.adapter.getItem(position).getId(),position);
                });
                dialog.setDialogContent("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8be5\u5b9e\u9a8c\u8bb0\u5f55\u5417?");
                // Returning true consumes the long press, so the click does not also fire on
                // release.
                return true;
            }
        });
    }

    /**
     * Deletes one record by id for the current patient. The row is removed by index, so position
     * must still point at that row when the response arrives.
     */
    public void deleteBanlace(String id ,int position) {
        Map<String, Object> params = getRequestParams();
        params.put("id",id);
        params.put("patient_id",patient_id);
        HttpModel.requestDataNew("https://api.service.example/dialysis/delBalance", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" counts as success. Any other code leaves the list untouched.
                if ("0".equals(code)) {
                    adapter.removeAt(position);
                    // After the local removal the whole list is fetched again, so the rows match
                    // the server. If that fetch returns an empty list, the empty view appears.
                    searchDoctor();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Must run after initDoctorData, which sets the patient id it sends and the adapter it fills.
     */
    public void searchDoctor() {
        Map<String, Object> params = getRequestParams();
        params.put("patient_id", patient_id);
        HttpModel.requestDataNew("https://api.service.example/dialysis/getBalances", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    List<BanlanceBean> doctor = GsonConvertUtil.getInstance().jsonConvertArray(BanlanceBean.class, jsonElement);
                    // A null result from the conversion and an empty array are handled alike. For
                    // example, [] clears the rows and shows the empty view.
                    if (doctor != null && doctor.size() > 0) {
                        adapter.setList(doctor);
                    }else {
                        adapter.setList(null);
                        adapter.setEmptyView(emptyHolder);
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }
}
