package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.adapter.SelectDoctorListAdapter;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.OperationDoctorView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationDoctorPresenter extends BasePresenter<OperationDoctorView> {
    private SelectDoctorListAdapter adapter;
    /**
     * The same map is reused for every request. Each call overwrites all three keys, so no value
     * carries over from an earlier call.
     */
    private final Map<String,Object> hashMap = new HashMap<>();
    private List<DoctorBean> doctorBeans = new ArrayList<>();
    private String intentDoctorId;
    public void getDoctorList(RecyclerView list,String hospitalId,String officedId){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // A null list returns before any request is sent. The user record has already been read
        // from the database by this point.
        if(list == null){
            return;
        }
        hashMap.put("userToken",userInfo.getUserId());
        // An id of "0" is sent as an empty string. For example, hospitalId "0" is sent as "" and
        // "12" is sent as "12". The office id is handled the same way.
        hashMap.put("hospital_id","0".equals(hospitalId) ? "" : hospitalId);
        hashMap.put("officed_id","0".equals(officedId) ? "" : officedId);
        HttpModel.requestDataNew("https://api.clinic.example/user/doctorList", hashMap, (jsonElement, s) -> {
            if("0".equals(s)){
                // A null body or a missing "list" array empties the picker instead of keeping the
                // old doctors.
                if(jsonElement == null){
                    doctorBeans.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                JsonObject object = jsonElement.getAsJsonObject();
                JsonArray doctor_info = object.getAsJsonArray("list");
                if(doctor_info == null){
                    doctorBeans.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                List<DoctorBean> jsonToArray = GsonConvertUtil.getInstance().jsonConvertArray(DoctorBean.class, doctor_info);
                doctorBeans.clear();
                for (DoctorBean doctorBean : jsonToArray) {
                    // With no preselected id, nothing is marked. Otherwise only the first doctor
                    // whose id equals intentDoctorId is selected.
                    if(TextUtils.isEmpty(intentDoctorId)){
                        break;
                    }
                    if(intentDoctorId.equals(doctorBean.getDoctor_id())){
                        doctorBean.setSelect(true);
                        break;
                    }
                }
                // Selection marks are set on the converted beans before they are added, so the
                // adapter never shows an unmarked intermediate state.
                doctorBeans.addAll(jsonToArray);
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void initDoctorList(RecyclerView list,String doctorId) {
        this.intentDoctorId = doctorId;
        adapter = new SelectDoctorListAdapter(doctorBeans);
        list.setLayoutManager(new CrashLinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setPresenter(this);
    }

    /**
     * Choosing the row that is already selected returns without any work. Otherwise only the
     * chosen index is marked and every other row is unmarked. For example, with three rows, row 0
     * selected and position 2 chosen, row 2 becomes true, rows 0 and 1 become false, and
     * intentDoctorId takes row 2's id. A position outside the list throws from get.
     */
    public void changeSelectStatus(int position) {
        DoctorBean doctorBean = doctorBeans.get(position);
        if(doctorBean.isSelect()){
            return;
        }
        for(int i = 0; i < doctorBeans.size(); i ++){
            if (i == position){
                doctorBeans.get(i).setSelect(true);
                intentDoctorId = doctorBeans.get(i).getDoctor_id();
                continue;
            }
            doctorBeans.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected doctor, or null when none is selected or the list is empty.
     */
    public DoctorBean getSelectDoctor() {
        DoctorBean doctorBean = null;
        for (int i = 0; i < doctorBeans.size(); i ++){
            if (doctorBeans.get(i).isSelect()){
                doctorBean = doctorBeans.get(i);
                break;
            }
        }
        return doctorBean;
    }
}
