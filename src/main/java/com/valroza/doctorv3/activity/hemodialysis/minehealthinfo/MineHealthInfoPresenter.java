/*
 * Issues the history requests for MineHealthInfoView: one loads all of a patient's past-history
 * lists, the other marks a single record as deleted at a type-specific endpoint. Both read the
 * patient id from the view, so a view must be bound before either is called, and both report back
 * only through view callbacks. initRecycler stands apart from both and builds a fixed four-section
 * list for a RecyclerView.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineHealthInfoPresenter extends BasePresenter<MineHealthInfoView> {
    private List<MineHealthItemBean> healthItemBeanList;


    /**
     * Sets a LinearLayoutManager, which is vertical by default, and rebuilds the section list;
     * each entry carries an icon, title, hint, placeholder HealthBean entries and a type from 0 to
     * 3.
     */
    public void initRecycler(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        healthItemBeanList = new ArrayList<>();
        // The Arrays.asList entries are fixed-size, while the surgery section's empty ArrayList
        // can grow.
        healthItemBeanList.add(new MineHealthItemBean(R.mipmap.pt_personal_healte_icon_irritability, "过敏史", "添加/选择过敏史", Arrays.asList(new HealthBean(), new HealthBean()), 0));
        healthItemBeanList.add(new MineHealthItemBean(R.mipmap.pt_personal_healte_icon_inheritance, "遗传史", "添加/选择遗传史", Arrays.asList(new HealthBean()), 1));
        healthItemBeanList.add(new MineHealthItemBean(R.mipmap.pt_personal_healte_icon_disease, "慢性病史", "添加/选择慢性病史", Arrays.asList(new HealthBean(), new HealthBean()), 2));
        healthItemBeanList.add(new MineHealthItemBean(R.mipmap.pt_personal_healte_icon_surgery, "手术外伤史", "添加/选择手术外伤史", new ArrayList<>(), 3));


    }


    public void getUserHealthInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://service.example/patient/getPastHistory", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                // Only code "0" counts as success; any other code is dropped without a callback,
                // so the view keeps its old lists.
                if (code.equals("0")) {
                    // The JSON result is converted into MineHealthItemBean, whose list fields
                    // carry the histories.
                    MineHealthItemBean bean = GsonConvertUtil.getInstance().jsonConvertObj(MineHealthItemBean.class, result);
                    getView().showHealthDataSucsess(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError checks for a detached view before reporting the message.
                if (getView() != null) {
                    getView().showHealthDataError(e.getMessage());
                }
            }
        });
    }

    public void deletePatientHistory(String id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("id", id);
        // Deletion is sent as a status 0 update of the record, not as a separate delete call.
        params.put("status", 0);

        String url = "";
        // The type codes match the activity's long-press handlers: 1 allergy, 2 genetic, 3
        // surgery.
        switch (type) {
            case 1:
                url = "patient/postSensitive";
                break;
            case 2:
                url = "patient/postGenetic";
                break;
            case 3:
                url = "patient/postHistoryOperation";
                break;
            default:
                break;
        }
        HttpModel.requestDataNew(url, params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if (code.equals("0")) {
                    // On success the view reloads its data rather than editing its lists.
                    getView().showDeleteDataSucsess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showHealthDataError(e.getMessage());
                }
            }
        });
    }
}
