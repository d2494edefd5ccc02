/*
 * Lists a patient's current medicines and opens the editor for a tapped one. initList creates the
 * backing list, an adapter over that same list and an empty-state view. requestMedicineList then
 * refills that list in place and notifies the adapter. Its request uses the view's patient id, the
 * date from CalendarUtil and the logged-in user's id. Tapping a row starts MedicineEditActivity
 * with the whole list and the tapped item as JSON, plus the patient id and prescription date from
 * the view.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.MedicineEditActivity;
import com.valroza.doctorv3.adapter.CurrentMedicineAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientMedicineView;
import com.valroza.utils.CalendarUtil;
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

public class PatientMedicinePresenter extends BasePresenter<PatientMedicineView> {

    private List<CurrentMedicineBean> beans;
    private CurrentMedicineAdapter medicineAdapter;

    /**
     * beans is serialized at tap time, so the editor receives the list as it stands after the
     * latest successful request.
     */
    private CurrentMedicineAdapter.ItemClickListener itemClickListener = (bean) -> {
        Intent intent1 = new Intent(getView().getContext(), MedicineEditActivity.class);
        intent1.putExtra("MEDICINE_LIST", GsonConvertUtil.getInstance().beanConvertJson(beans));
        intent1.putExtra("MEDICINE_DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        intent1.putExtra("patient_id", getView().getPatientId());
        intent1.putExtra("PRESCRIPTION_DATE", getView().getPrescriptionDate());
        getView().goNext(intent1);
    };

    public void initList(RecyclerView recyclerView) {
        beans = new ArrayList<>();
        // The adapter is given beans itself, so later clear and addAll calls on beans change what
        // it shows once it is notified.
        medicineAdapter = new CurrentMedicineAdapter(beans);

        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(medicineAdapter);

        medicineAdapter.setListener(itemClickListener);
        initNullView(recyclerView);
    }

    public List<CurrentMedicineBean> getMedLists(){
        return beans;
    }

    private void initNullView(RecyclerView recyclerView) {
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        // The view is inflated with the RecyclerView as parent but not attached (false), so its
        // layout params come from that parent while attaching is left to the adapter.
        View view = inflater.inflate(R.layout.layout_medicine_empty, recyclerView, false);
        medicineAdapter.setNullView(view);
    }

    public void requestMedicineList(){
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("prescription_date", CalendarUtil.getDate());
        map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.requestDataNew("https://api.clinic.example/prescription/get", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        beans.clear();
                        try {
                            List<CurrentMedicineBean> list = GsonConvertUtil.getInstance().jsonConvertArray(CurrentMedicineBean.class, jsonElement);
                            if (list != null) {
                                beans.addAll(list);
                            }

                            // Each response item wraps its prescription. The inner prescription
                            // object is taken and given the outer item's use_detail, so one row
                            // combines both. For example, an item whose prescription is drug A and
                            // whose use_detail is X becomes the row drug A with use_detail X.
                            List<CurrentMedicineBean> list_yy = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                CurrentMedicineBean bean = list.get(i).getPrescription();
                                bean.setUse_detail(list.get(i).getUse_detail());
                                list_yy.add(bean);
                            }
                            // beans briefly holds the outer items, then is replaced by the
                            // unwrapped ones before the adapter is notified, so the list never
                            // shows wrapper rows.
                            beans.clear();
                            beans.addAll(list_yy);
                        } catch (Exception e) {
                            // malformed data: drop the outer items so no wrapper rows are shown
                            beans.clear();
                        } finally {
                            // This runs in finally, so the adapter is refreshed both after success
                            // and after the catch.
                            medicineAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            // Request errors are swallowed here, leaving the list and adapter as they were.
            @Override
            public void onError(Throwable e) {
            }
        });
    }}
