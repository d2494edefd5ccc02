/*
 * Shows a patient's prescription records in a list with a fixed footer and an empty-state view,
 * refreshing it from the server on request. initRecordsList must run first: it creates recordDatas
 * and the adapter that requestRecordList fills in place. A successful response clears the list
 * before parsing, so a failed parse leaves it empty, and the adapter is notified either way.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicineRecordsAdapter;
import com.valroza.doctorv3.bean.MedicineRecordsBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineRecordsPresenter extends BasePresenter {

    private MedicineRecordsAdapter adapter;
    private List<MedicineRecordsBean> recordDatas;

    public void initRecordsList(RecyclerView recyclerView) {

        recordDatas = new ArrayList<>();
        adapter = new MedicineRecordsAdapter(recordDatas);
        // The layout manager is built from the application context, while the footer and empty
        // views below use the view's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.instance
                .getApplicationContext()));
        recyclerView.setAdapter(adapter);

        // Inflated with no parent, so its layout params are set by hand to full width and 20 dp
        // high.
        View bottom = LayoutInflater.from(getView().getContext())
                .inflate(R.layout.layout_list_bottom_view, null);
        bottom.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DimenUtil.dp2px(20)));
        adapter.addFoot(bottom);

        // Also inflated with no parent, then handed to the adapter through setNullView.
        View empty = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_medicine_record_empty, null);
        adapter.setNullView(empty);
    }

    public void requestRecordList(String patient_id, String str) {

        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", patient_id);
        map.put("str", str);
        HttpModel.requestDataNew("https://api.medclinic.example/prescription/getrecord", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement data, String code) {
                // Only code "0" is handled; other codes leave the current list as it is.
                switch (code) {
                    case "0":
                        // Clearing comes first, so a null result or a conversion exception ends
                        // with an empty list, and the finally block still refreshes the adapter.
                        recordDatas.clear();
                        try {
                            List<MedicineRecordsBean> medicineRecordsBeans =
                                    GsonConvertUtil.getInstance().jsonConvertArray(MedicineRecordsBean.class,
                                            data);
                            if (medicineRecordsBeans != null) {
                                recordDatas.addAll(medicineRecordsBeans);
                            }
                        } catch (Exception e) {

                        } finally {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
