/*
 * Shows a list of reasons for refusing a video consultation and returns the chosen text to the
 * caller as the "reason" result extra. The presenter fills the list, keeps the selection and shows
 * or hides the free-text field through changeOtherReasonStatus. The toolbar's menu text reads that
 * selection to build the result.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RefuseVideoBean;
import com.valroza.doctorv3.presenter.RefuseVideoDiagnoseReasonPresenter;
import com.valroza.doctorv3.view.RefuseVideoDiagnoseReasonView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 描述：拒绝视频问诊原因Activity
 */
public class RefuseVideoDiagnoseReasonActivity extends BaseActivity implements RefuseVideoDiagnoseReasonView {

    private RefuseVideoDiagnoseReasonPresenter presenter;

    private EditText etOtherReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists when the
        // base class's setup runs.
        presenter = new RefuseVideoDiagnoseReasonPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_refuse_video_diagnose_reason;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = (TextToolBarLayout) findViewById(R.id.toolbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);

        etOtherReason = findViewById(R.id.et_other_reason);
        // The free-text reason is capped at 30 characters by InputUtil.
        InputUtil.editNoSpaceAndEnterMaxLength(etOtherReason, 30);

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent();
                RefuseVideoBean selectData = presenter.getSelectData();
                // No selection gives "". A selected reason whose content contains "其他" gives the
                // typed text. Any other selection returns its own content. The result is always
                // RESULT_OK, even for "".
                String content = selectData == null ? "" : selectData.getContent().contains("其他") ? etOtherReason.getText().toString() : selectData.getContent();
                intent.putExtra("reason", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        presenter.initList(recyclerView);
    }

    @Override
    public void changeOtherReasonStatus(boolean isOtherReason) {
        // Called by the presenter; the text field is shown only while the "other" style reason is
        // selected, and removed from the layout otherwise.
        if (isOtherReason) {
            etOtherReason.setVisibility(View.VISIBLE);
        } else {
            etOtherReason.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
