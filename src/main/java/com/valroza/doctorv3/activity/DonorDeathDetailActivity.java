package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DDSuitabilityInfo;
import com.valroza.doctorv3.presenter.DonorDeathDetailPresenter;
import com.valroza.doctorv3.view.DonorDeathDetailView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * Donor detail: header (donor, organs and their recipients, remark), the entry grid and the donor
 * scores; the toolbar menu deletes the donor.
 */
public class DonorDeathDetailActivity extends BaseActivity implements DonorDeathDetailView {
    private DonorDeathDetailPresenter presenter;
    private String patientId;
    private String patientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and given its view before super.onCreate, so it already exists
        // if base-class setup reaches initDataLocal, which calls presenter.initList.
        presenter = new DonorDeathDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_donor_death_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Either extra may be null when the caller leaves it out; getPatientId and getPatientName
        // hand it on unchanged.
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("供者详情");
        toolbar.setMenuContent("删除");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                DoubleMenuDialog dialog = new DoubleMenuDialog(DonorDeathDetailActivity.this);
                dialog.show();
                dialog.setCancelText("取消");
                dialog.setSurelText("确定");
                dialog.setDialogContent("确定删除该供者吗?");
                // Confirming closes the dialog, then asks for the delete; the screen closes only
                // when the presenter calls deleteSuccess.
                dialog.setClickAgreeListener(v -> {
                    dialog.cancel();
                    presenter.deletePatient();
                });
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        presenter.initList(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so the screen shows current data when it comes
        // back from a screen opened from it.
        presenter.getDDInfo();
    }

    @Override
    public void showRemarkDialog(String title) {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setDialogTitle("备注");
        dialog.setDefaultInput(title);
        dialog.setClickListener(position -> {
            // Any button other than position 1 saves the typed remark; position 1 only closes the
            // dialog.
            if (position != 1) {
                presenter.saveChangeRemark(dialog.getInputContent());
            }
            // Both branches hide the keyboard before closing the dialog.
            dialog.closeKeyBord();
            dialog.cancel();
        });
    }

    @Override
    public void showSuitabilityInfo(DDSuitabilityInfo info) {
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientName() {
        return patientName;
    }

    @Override
    public void deleteSuccess() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
