/*
 * Manages the organ assignment list of one donor record. getDDInfo loads the record, and
 * refreshPatientData parses its organs JSON, shows only the organs that already have a recipient,
 * and tells the view whether unassigned organs remain. deleteData clears the kin fields of an
 * organ's operation, blanks the recipient fields of every organ with the same name, and saves the
 * whole organ list back. netBeans holds every organ from the last parse, and beans holds only the
 * assigned organs shown by the adapter. initList must run before any load, because it creates the
 * adapter and both lists.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DonorAssignAdapter;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DonorAssignView;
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

public class DonorAssignPresenter extends BasePresenter<DonorAssignView> {
    private DonorAssignAdapter adapter;
    /**
     * beans is the adapter's list and is refilled in place. netBeans is replaced by each parse,
     * and it is the list that deleteData edits and saves.
     */
    private List<OrganTempBean> beans,netBeans;
    private DDDetailBean detailBean;

    public void initList(RecyclerView view) {
        view.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        netBeans = new ArrayList<>();
        beans = new ArrayList<>();
        view.setAdapter(adapter = new DonorAssignAdapter(beans));
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_donor_assign_empty, view, false);
        adapter.setNullView(emptyView);
        // A long press hands the row to the view's delete dialog, and a tap hands it to
        // editOrange.
        adapter.setLongClickListener((data, position) -> getView().showDeleteDialog(data));
        adapter.setListener((data, position, params) -> getView().editOrange(data));
    }

    /**
     * When the tag is "0", the response is parsed into detailBean and the list is rebuilt. On any
     * other tag the list keeps its old contents.
     */
    public void getDDInfo(String patientId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dd_id", patientId);
        HttpModel.requestData("https://api.example/organ/getReceptor", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement t, String tag) {
                if ("0".equals(tag)){
                    detailBean = GsonConvertUtil.getInstance().jsonConvertObj(DDDetailBean.class,t);
                    refreshPatientData();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Does nothing when there is no detail or the organs string is empty, so both lists stay as
     * they were. An organ counts as assigned only when its organ name, recipient name and
     * recipient id are all non-empty. Example: three organs of which two are fully filled give
     * addCount 2, so refreshAddBtnStyle receives true because 2 < 3.
     */
    private void refreshPatientData() {
        if (detailBean == null) {
            return;
        }
        DDDetailBean.DdInfoBean infoBean = detailBean.getDd_info();
        if (infoBean != null) {
            if (TextUtils.isEmpty(infoBean.getOrgans())) {
                return;
            }
            netBeans = GsonConvertUtil.getInstance().strConvertArray(OrganTempBean.class, infoBean.getOrgans());
            beans.clear();
            int addCount = 0;
            for (OrganTempBean bean : netBeans) {
                if (!TextUtils.isEmpty(bean.getOrgan_name()) && !TextUtils.isEmpty(bean.getReceptor_name()) && !TextUtils.isEmpty(bean.getReceptor_id())) {
                    addCount++;
                    beans.add(bean);
                }
            }

            adapter.notifyDataSetChanged();
            //给出新增器官按钮状态
            getView().refreshAddBtnStyle(addCount < netBeans.size(), netBeans);
        }

    }

    /**
     * data must be an OrganTempBean. The operation update and the organ save go out as two
     * separate requests, and the save does not wait for the first one. The organ's recipient id is
     * passed to saveOperationInfo as its patient id.
     */
    public void deleteData(String patientId, Object data) {
        OrganTempBean bean = (OrganTempBean) data;
        //先更新手术信息
        PatientOperationBean operationBean = new PatientOperationBean();
        operationBean.setId(bean.getOperation_id());
        operationBean.setKinship_name("");
        operationBean.setKinship_id("");
        List<PatientOperationBean> list = new ArrayList<>();
        list.add(operationBean);
        saveOperationInfo(bean.getReceptor_id(), list);

        //清除本地数据
        for (OrganTempBean data1 : netBeans) {
            // data1.getOrgan_name() may be null here; such an organ never matches.
            if (TextUtils.equals(data1.getOrgan_name(), bean.getOrgan_name())) {
                data1.setReceptor_name("");
                data1.setReceptor_id("");
                data1.setHospital_name("");
                data1.setHospital_id("");
                data1.setOperation_id("");
                data1.setOperation_doctor_name("");
                data1.setOperation_doctor_id("");
                data1.setOperation_date("");
            }
        }
        //更新数据
        saveData(patientId, netBeans);
    }

    /**
     * dd_info carries doctor_id from the stored user, the full organ list, status, dd_id and
     * organs_sign. user_info carries the record id, and edit_type is fixed. When the tag is "0",
     * the view shows a hint and the record is reloaded, which rebuilds the list from the server
     * copy.
     */
    public void saveData(String patientId, List<OrganTempBean> beans) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("organs", beans);
        params.put("status", 1);
        Map<String, Object> userParams = new HashMap<>();
        userParams.put("id", patientId);
        Map<String, Object> rootParams = new HashMap<>();
        rootParams.put("user_info", userParams);
        params.put("dd_id", patientId);
        // 存在未分配受体的器官时标记为0
        boolean hasUnassigned = false;
        // An organ counts as unassigned only when its recipient id and name are both empty. One
        // such organ is enough for organs_sign 0, and an organ with only a name still counts as
        // assigned.
        for (OrganTempBean bean : beans) {
            if (TextUtils.isEmpty(bean.getReceptor_id()) && TextUtils.isEmpty(bean.getReceptor_name())) {
                hasUnassigned = true;
                break;
            }
        }
        params.put("organs_sign", hasUnassigned ? 0 : 1);
        rootParams.put("dd_info", params);
        rootParams.put("edit_type", "2");
        HttpModel.requestData("https://api.example:8800/user/dd-info/postdd", rootParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement t, String tag) {
                if ("0".equals(tag)) {
                    getView().showHintView(33);
                    getDDInfo(patientId);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Posts the operation list for the patient. The response is ignored, and no loading dialog is
     * shown.
     */
    public void saveOperationInfo(String patientId, List<PatientOperationBean> params) {
        Map<String, Object> rootParams = new HashMap<>();
        rootParams.put("patient_id", patientId);
        rootParams.put("patient_operation_info", params);
        HttpModel.requestData("https://api.example/user/upDoctorInfo", rootParams, (t, tag) -> {
        });
    }

    /**
     * Returns the organs from the last parse. Before any parse this is the empty list created by
     * initList, and it is null before initList runs.
     */
    public List<OrganTempBean> getNetBeans() {
        return netBeans;
    }
}
