/*
 * Lets the user pick a doctor, filtered by hospital and office, and returns the choice to the
 * caller. The two-sided picker is filled from hospital and office JSON cached in DBManager. Every
 * picker selection re-queries the presenter's list, and the toolbar's menu text confirms the
 * choice. The confirmed DoctorBean goes back as JSON with RESULT_OK, while back closes without a
 * result. The SELCT_DOCTOR_TYPE extra only decides the toolbar title.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.presenter.OperationDoctorPresenter;
import com.valroza.doctorv3.view.OperationDoctorView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.TopDoublePicker;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.wheelpicker.bean.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationDoctorActivity extends BaseActivity implements OperationDoctorView {
    private final String TAG = "OperationTAG";
    private TopDoublePicker topDoublePicker;
    private Map<String, Data> dataMap;
    private RecyclerView recyclerView;
    private OperationDoctorPresenter presenter;
    private TextToolBarLayout barLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new OperationDoctorPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_operation_doctor;
    }

    @Override
    protected void initDataLocal() {
        topDoublePicker = findViewById(R.id.top_double_picker);
        barLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.operation_doctor_recycler);
        // The previously selected doctor id from the launching intent is handed to the presenter
        // together with the list view.
        String doctorId = getIntent().getStringExtra("SELCT_DOCTOR_ID");
        presenter.initDoctorList(recyclerView, doctorId);
        topDoublePicker.setDataList_left(getHospitalData());
        topDoublePicker.setDataList_right(getOfficeData());
        barLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Back finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }

            @Override
            public void onMenuTextClick() {
                sureSelectDoctor();
            }
        });
        // Each picker selection rebuilds the doctor query from the second-level picks of both
        // sides.
        topDoublePicker.setPickerItemClickListener(map -> {
            dataMap = map;
            for (String key : dataMap.keySet()) {
                Log.d(TAG, key + "setPickerItemClickListener map ==> " + dataMap.get(key).toString());
            }
            Data hPData = dataMap.get("LEFT_SELECTED_CONTENT_TWO");
            Data rPData = dataMap.get("RIGHT_SELECTED_CONTENT_TWO");
            // A side with no selection filters by an empty id, so with only an office picked the
            // call becomes getDoctorList(view, "", officeId).
            if (hPData == null) {
                if (rPData == null) {
                    presenter.getDoctorList(recyclerView, "", "");
                } else {
                    presenter.getDoctorList(recyclerView, "", rPData.id + "");
                }
            } else {
                if (rPData == null) {
                    presenter.getDoctorList(recyclerView, hPData.id + "", "");
                } else {
                    presenter.getDoctorList(recyclerView, hPData.id + "", rPData.id + "");
                }
            }
            // A title goes back to the default hospital or office label when its side has no
            // selection.
            topDoublePicker.setLeftTitleContent(hPData == null ? "医院" : hPData.data);
            topDoublePicker.setRightTitleContent(rPData == null ? "科室" : rPData.data);
        });
        String type = getIntent().getStringExtra("SELCT_DOCTOR_TYPE");
        // Only the operation and supervising types set a title; any other type keeps the layout's
        // default.
        switch (type) {
            case "SELCT_DOCTOR_OPERATION_TYPE":
                barLayout.setTitleContent(getResources().getString(R.string.peration_doctor));
                break;

            case "SELCT_DOCTOR_SUPREVISOR_TYPE":
                barLayout.setTitleContent(getResources().getString(R.string.supervising_physician));
                break;
        }
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The first load is unfiltered, which matches the picker's empty state.
        presenter.getDoctorList(recyclerView, "", "");
    }

    /**
     * Office entries are parsed from the JSON string cached in DBManager, and an entry labelled 全部
     * with a single 全部 child is put at index 0 so the picker lists it first.
     */
    private List<Data> getOfficeData() {
        String officeStr = DBManager.getInstance().getOfficeStr();
        List<Data> officeList = GsonConvertUtil.getInstance().strConvertArray(Data.class, officeStr);
        Data allOffice = new Data();
        allOffice.data="全部";
        List<Data> dataList = new ArrayList<>();
        Data data = new Data();
        data.data = "全部";
        dataList.add(data);
        allOffice.items = new ArrayList<>();
        allOffice.items.addAll(dataList);
        officeList.add(0,allOffice);
        return officeList;
    }

    /**
     * Built the same way as getOfficeData, but from the cached hospital JSON.
     */
    private List<Data> getHospitalData() {
        String hospitalStr = DBManager.getInstance().getHospitalStr();
        List<Data> hospitalList = GsonConvertUtil.getInstance().strConvertArray(Data.class, hospitalStr);
        Data all = new Data();
        all.data = "全部";
        List<Data> dataList = new ArrayList<>();
        Data data = new Data();
        data.data = "全部";
        dataList.add(data);
        all.items = new ArrayList<>();
        all.items.addAll(dataList);
        hospitalList.add(0,all);
        return hospitalList;
    }

    /**
     * With no doctor selected, a hint is shown and the screen stays open.
     */
    private void sureSelectDoctor() {
        DoctorBean doctorBean = presenter.getSelectDoctor();
        if (doctorBean == null) {
            showTextHint("请选择医生");
            return;
        }
        // The launch intent is reused as the result, so the caller also gets back its own extras,
        // such as the doctor type, beside SELECT_DOCTOR_DATA.
        Intent intent = getIntent();
        intent.putExtra("SELECT_DOCTOR_DATA", GsonConvertUtil.getInstance().beanConvertJson(doctorBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
