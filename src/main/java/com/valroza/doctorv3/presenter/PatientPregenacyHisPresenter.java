/*
 * Shows a patient's pregnancy history as a RecyclerView list and opens the edit screen for one
 * entry. `requestOperationData` replaces the list contents. `editOperations` builds the edit
 * screen's extras from the tapped entry, a title numbered from the end of the list, and a stage
 * list chosen by the patient's sex.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddPatientPregnancyActvity;
import com.valroza.doctorv3.adapter.PatientPregenacyHistoryAdapter;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientPregenacyHisPresenter extends BasePresenter<PatientPregenacyView> {

    private PatientPregenacyHistoryAdapter adapter;

    private List<PregnancyBaseBean> beans = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // The adapter reads the patient's sex once, at construction, so the view must be able to
        // supply it before `initList` is called.
        adapter = new PatientPregenacyHistoryAdapter(beans, getView().getPatientSex());
        View emptyChart = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_empty_chart, recyclerView, false);
        adapter.setNullView(emptyChart);
        adapter.setPresenter(this);
        View foot = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(foot);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 请求孕产史列表数据
     */
    public void requestOperationData(String patientId, boolean isShow) {
        // The same patient id is sent as both `patient_id` and `ask_user_id`.
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.example/pregnancy/getPregnancyList",
                params, (data, code) -> {
                    if ("0".equals(code)) {
                        // The whole list is replaced by the response; `notifyDataSetChanged` then
                        // redraws it together with the empty view and the footer.
                        List<PregnancyBaseBean> result = GsonConvertUtil.getInstance().jsonConvertArray(PregnancyBaseBean.class, data);
                        beans.clear();
                        beans.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public List<PregnancyBaseBean> getBeans() {
        return beans;
    }


    /**
     * 编辑某一项
     */
    public void editOperations(int position) {
        Intent intent = new Intent(getView().getContext(), AddPatientPregnancyActvity.class);
        String[] array = new String[getTypeList().size()];
        intent.putExtra("stage_list", getTypeList().toArray(array));
        // Numbering counts from the end of the list: with 3 entries, position 0 gets 3 and
        // position 2 gets 1, and that count is turned into a Chinese numeral inside the title.
        intent.putExtra("title", getTimeStr(adapter.getData().size() - position));
        intent.putExtra("patient_id", getView().getPatientId());
        intent.putExtra("patient_sex", getView().getPatientSex());
        intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(adapter.getData().get(position).getBabysList()));
        // The entry goes in as a `Serializable` extra, so `PregnancyBaseBean` must implement
        // `Serializable` or this cast fails at runtime.
        intent.putExtra("INTENT_DATA", (Serializable) adapter.getData().get(position));
        getView().goNext(intent);
    }

    /**
     * The title is 第 + numeral + 次, then 生育 when the sex is exactly "男" and 怀孕 for any other
     * value, null included, then 情况.
     */
    private String getTimeStr(int position) {
        return new StringBuilder("第")
                .append(PatternUtil.int2chineseNum(position))
                .append("次")
                .append("男".equals(getView().getPatientSex()) ? "生育" : "怀孕")
                .append("情况").toString();
    }

    private List<String> getTypeList() {
        List<String> typeList = new ArrayList<>();
        // Only the exact value "女" selects the two female stages; an empty, null, "男" or any other
        // value falls through to the other two options.
        if (!TextUtils.isEmpty(getView().getPatientSex()) && getView().getPatientSex().equals("女")) {
            //女
            typeList.add("已分娩");
            typeList.add("流产");
        } else {
            typeList.add("已生育");
            typeList.add("配偶流产");
        }
        return typeList;
    }

}
