/*
 * Collects the filter choices entered in the view and hands them back to the calling activity as
 * its result. Separately, it wires a patient list whose item clicks open a detail screen.
 * getTransplantList reads the operation date, sex, current age, operation age and name keywords
 * from the view, packs them as intent extras and closes the activity with RESULT_OK. initList
 * builds a new list and adapter on every call.
 */
package com.valroza.doctorv3.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.TransplantAdapter;
import com.valroza.doctorv3.bean.TransplantPatientBean;
import com.valroza.doctorv3.view.TransplantView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TransplantPresenter extends BasePresenter<TransplantView> {

    /**
     * Both stay null until initList runs with a non-null RecyclerView; mDatas is the list passed
     * to the adapter's constructor.
     */
    private TransplantAdapter adapter;
    private List<TransplantPatientBean> mDatas;

    public void getTransplantList() {
        String []operataionData = getView().getTimeData();
        String []sex;
        // An empty or null sex choice becomes a zero-length array, so the extra holds no element
        // instead of one empty string.
        if (TextUtils.isEmpty(getView().getSexData())) {
            sex = new String[]{};
        } else {
            sex = new String[]{getView().getSexData()};
        }
        String []age = getView().getAgeDataData();
        String []operationAge = getView().getOptionAgeData();
        getView().getNameData();
        Intent intent = new Intent();
        intent.putExtra("operation_date", operataionData);
        intent.putExtra("operation_age",operationAge);
        intent.putExtra("now_age",age);
        intent.putExtra("sex", sex);
        intent.putExtra("keywords", getView().getNameData());
        // The result must be set before finish(), because Android delivers to the caller only the
        // result set before the activity finishes.
        getView().getActivity().setResult(Activity.RESULT_OK, intent);
        getView().getActivity().finish();
    }

    public void initList(RecyclerView recyclerView) {
        // With a null view, adapter and mDatas keep their earlier values, which are null on first
        // use.
        if (recyclerView == null) {
            return;
        }
        mDatas = new ArrayList<>();
        adapter = new TransplantAdapter(mDatas);
        adapter.setListener((bean -> {
            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
            // String.valueOf makes the detail screen always receive the id as a string, whatever
            // type the bean stores.
            intent.putExtra("patient_id", String.valueOf(bean.getPatient_id()));
            intent.putExtra("patient_name", bean.getPatient_name());
            getView().goNext(intent);
        }));
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The empty view is inflated against the RecyclerView for layout params but not attached,
        // so the adapter controls where it appears.
        View v = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_trant_empty, recyclerView, false);
        adapter.setNullView(v);
    }

    public boolean checkParams(){
        return true;
    }

}
