/*
 * Shows a patient's medical records filtered by time. MedicalRecordPresenter sets up the
 * filter-option and record lists and builds each request. It reads the begin date, end date and
 * patient id back through the MedicalRecordView getters here. The filter panel is toggled by the
 * search header and closed by the toolbar menu text or by back. Picking the custom option opens a
 * date-range dialog. Records are requested again when the screen is set up, on each resume and
 * after each filter change.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.doctorv3.presenter.MedicalRecordPresenter;
import com.valroza.doctorv3.view.MedicalRecordView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.SlectTimeDoubleDialog;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 病历记录
 */
public class MedicalRecordActivity extends BaseActivity implements MedicalRecordView {
    private TextToolBarLayout toolBarLayout;
    private TextView searchTitle;
    private LinearLayout searchContainer;
    private RecyclerView recordList;
    private RecyclerView searchList;
    private TextView tvReason;
    private LinearLayout searchListContainer;

    private MedicalRecordPresenter presenter;

    private String widgetStartTime;
    private String widgetEndTime;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter gets its view before super.onCreate, so the setup code below can use it.
        presenter = new MedicalRecordPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initView() {
        return R.layout.activity_medical_record;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        toolBarLayout = findViewById(R.id.toolbar);
        searchTitle = findViewById(R.id.search_title);
        searchContainer = findViewById(R.id.search_container);
        recordList = findViewById(R.id.medical_record_list);
        searchList = findViewById(R.id.search_list);
        searchListContainer = findViewById(R.id.search_list_container);
        tvReason = findViewById(R.id.tv_reason);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                MedicalRecordActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The menu text does two jobs: it closes the open filter panel, or otherwise opens
                // the editor for a new record for this patient.
                if (searchListContainer.getVisibility() == View.VISIBLE){
                    changeSearchStatus(false);
                } else {
                    //添加病历
                    Intent intent = new Intent(getContext(),EditMedicalActivity.class);
                    intent.putExtra("patient_id",patientId);
                    MedicalRecordActivity.this.goNext(intent);
                }

            }
        });

        searchContainer.setOnClickListener(new ClickProxy(v -> {
            if (searchListContainer.getVisibility() == View.VISIBLE){
                changeSearchStatus(false);
            }else {
                changeSearchStatus(true);
            }
        }));
        // The empty listener makes the panel clickable, so taps on its background are consumed
        // rather than reaching the views beneath.
        searchListContainer.setOnClickListener(v -> {
        });

        presenter.initSearchList(searchList);
        presenter.initRecordList(recordList);
        presenter.createRequestDataParams();
    }

    @Override
    public void changeSearchData(String text) {
        tvReason.setText(text);
        // The label is set before the switch. The custom option opens the date dialog and returns
        // without requesting; the request happens only when that dialog confirms. Any other option
        // closes the panel and requests at once.
        switch (text) {
            case "自定义":
                showSelectTimeDialog();
                return;
            default:
                changeSearchStatus(false);
                break;
        }
        presenter.createRequestDataParams();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on resume picks up records added or changed in the editor.
        presenter.createRequestDataParams();
    }

    public void showSelectTimeDialog() {
        SlectTimeDoubleDialog slectTimeDialog = new SlectTimeDoubleDialog(this);
        slectTimeDialog.show();
        if (!TextUtils.isEmpty(widgetStartTime)) {
            // Assumes widgetStartTime comes from this dialog in a fixed date layout: year at 0 to
            // 4, month at 5 to 7, day at 8 to 10. A shorter string throws.
            slectTimeDialog.setDefaultDate(widgetStartTime.substring(0, 4), widgetStartTime.substring(5, 7), widgetStartTime.substring(8, 10));
        }
        // The chosen range is stored for getBeginDate and getEndDate and shown as "start~end"
        // before the data is requested again.
        slectTimeDialog.setClickListener((s, s2) -> {
            widgetStartTime = s;
            widgetEndTime = s2;
            changeSearchStatus(false);
            tvReason.setText(s + "~" + s2);
            presenter.createRequestDataParams();
        });
    }

    private void changeSearchStatus(boolean isVisible) {
        if (isVisible){
            searchListContainer.setVisibility(View.VISIBLE);
            searchTitle.setSelected(true);
        } else {
            searchListContainer.setVisibility(View.GONE);
            searchTitle.setSelected(false);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first and leaves the activity only when the panel is
        // hidden.
        if (searchListContainer.getVisibility() == View.VISIBLE){
            changeSearchStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Null until a custom range has been confirmed in the date dialog.
     */
    @Override
    public String getBeginDate() {
        return widgetStartTime;
    }

    @Override
    public String getEndDate() {
        return widgetEndTime;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void editRecord(MedicalRecordBean bean) {
        Intent intent = new Intent(getContext(),EditMedicalActivity.class);
        intent.putExtra("patient_id",patientId);
        // The record goes to the editor as JSON under "DATA", along with the patient id.
        intent.putExtra("DATA",GsonConvertUtil.getInstance().beanConvertJson(bean));
        goNext(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
