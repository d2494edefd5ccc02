/*
 * Loads one patient's prescriptions for a given date into a vertical list, attaching each server
 * record's use detail to its prescription. The adapter receives this presenter, so item clicks
 * call clickMedicineItem or clickMedicineItemCheck, which forward to the view. When a follow-up
 * record is supplied, prescriptions whose id matches one of its entries are pre-checked.
 * initMedicineList must run before requestMedicineList, because the request fills the list and
 * adapter that it creates.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.CurrentMedicineVerAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.FollowMedBean;
import com.valroza.doctorv3.bean.MedicineBaseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.CurrentMedicineView;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentMedicinePresenter extends BasePresenter<CurrentMedicineView> {

    private UserInfo userInfo;
    private List<CurrentMedicineBean> medicineBans;
    private CurrentMedicineVerAdapter medicineVerAdapter;
    private RecyclerView recyclerView;
    private boolean isChoose;
    private FollowMedBean medicalRecordBean;

    public CurrentMedicinePresenter() {
        // Read from the local database once, when the presenter is constructed.
        userInfo = DBManager.getInstance().getUserInfo();
    }

    public void initMedicineList(RecyclerView recyclerView, boolean isChoose, FollowMedBean medicalRecordBean) {
        this.recyclerView = recyclerView;
        this.isChoose = isChoose;
        this.medicalRecordBean = medicalRecordBean;
        // A new list on each call, shared with the adapter and handed to the view by
        // getMedicineBans and clickMedicineItem.
        medicineBans = new ArrayList<CurrentMedicineBean>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        medicineVerAdapter = new CurrentMedicineVerAdapter(medicineBans);
        medicineVerAdapter.setPresenter(this);
        // The same bottom layout is inflated twice to make spacer views, a 20dp footer and a 15dp
        // header; the empty layout is given to the adapter as its null view.
        View foot = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        foot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(20)));
        medicineVerAdapter.addFoot(foot);
        View head = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(15)));
        medicineVerAdapter.addHead(head);
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_medicine_empty, null);
        medicineVerAdapter.setNullView(nullView);
        recyclerView.setAdapter(medicineVerAdapter);
    }

    public void clickMedicineItem(CurrentMedicineBean bean, int position) {
        getView().goEditMedicine(medicineBans, bean);
    }

    public void clickMedicineItemCheck(CurrentMedicineBean bean, int position) {
        getView().goEditMedicine(medicineVerAdapter, bean, position);
    }

    public List<CurrentMedicineBean> getMedicineBans() {
        return medicineBans;
    }

    public void requestMedicineList(boolean firestIn) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        // Only the first ten characters of getDate() are sent as the prescription date.
        params.put("prescription_date", getDate().substring(0, 10));
        HttpModel.requestDataNew("https://api.doctor.example/prescription/get", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement value, String code) {
                // Called with true on every response, before the code is checked.
                getView().changeAddBtnStyle(true);
                switch (code) {
                    case "0":
                        // The list is cleared only for code "0"; other codes leave the list and
                        // adapter as they were.
                        medicineBans.clear();
                        try {
                            List<MedicineBaseBean> baseBeans = GsonConvertUtil.getInstance().jsonConvertArray(MedicineBaseBean.class, value);
                            List<CurrentMedicineBean> currentMedicineBeans = new ArrayList<>();
                            for (int i = 0; i < baseBeans.size(); i++) {
                                // Each prescription takes the use detail from its wrapper record.
                                CurrentMedicineBean medBean = baseBeans.get(i).getPrescription();
                                medBean.setUse_detail(baseBeans.get(i).getUse_detail());
                                currentMedicineBeans.add(medBean);
                            }
                            medicineBans.clear();
                            medicineBans.addAll(currentMedicineBeans);

                            if (medicalRecordBean != null && medicalRecordBean.getMedicalBeans() != null) {
                                for (int i = 0; i < medicineBans.size(); i++) {
                                    CurrentMedicineBean medicine = medicineBans.get(i);
                                    for (int j = 0; j < medicalRecordBean.getMedicalBeans().size(); j++) {
                                        FollowListBean follow = medicalRecordBean.getMedicalBeans().get(j);
                                        // A prescription is checked when its non-empty id equals a
                                        // follow entry's non-empty prec id. Non-matches keep their
                                        // parsed check state and are never unchecked here.
                                        if (!TextUtils.isEmpty(medicine.getPrescription_id()) && !TextUtils.isEmpty(follow.getPrec_id())
                                                && medicine.getPrescription_id().equals(follow.getPrec_id())) {
                                            medicine.setCheck(true);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("s", e.getMessage());
                        } finally {

                            // Runs in finally so the adapter refreshes even when parsing fails. A
                            // failure before the copy leaves the list empty.
                            medicineVerAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Only a failure on the first load passes false to changeAddBtnStyle; later
                // failures leave the button as it was.
                if (firestIn) {
                    getView().changeAddBtnStyle(false);
                }
            }
        });
    }

    public boolean getIsChoose() {
        return this.isChoose;
    }
}
