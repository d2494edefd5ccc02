/*
 * Lists a patient's dialysis adequacy records and routes to creating, editing or deleting them.
 * initDataLocal reads the patient fields and sets up the table adapter. onStart then asks
 * DialysisAdequacyPresenter for the records, and showResultData puts them in the table, so the
 * list reloads each time the screen becomes visible again, including after returning from the edit
 * screen. Tapping a row opens DialysisAdequacyActivity with that row's id, and the toolbar menu
 * opens it without an id. A long press asks for confirmation before the presenter deletes the
 * record.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.TxcfxListAdapter;
import com.valroza.doctorv3.bean.AdequacyBean;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.TxcfxBean;
import com.valroza.doctorv3.presenter.DialysisAdequacyPresenter;
import com.valroza.doctorv3.view.DialysisAdequacyView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class DialysisListActivity extends BaseActivity implements DialysisAdequacyView {

    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String patientName;
    private String patientType;
    private RecyclerView rvTable;
    private TxcfxListAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_dialysis_list;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);

        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        rvTable = findViewById(R.id.rv_table);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {
                // No id extra is added, so DialysisAdequacyActivity reads null and requests a new
                // record.
                Intent intent = new Intent(DialysisListActivity.this, DialysisAdequacyActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                goNext(intent);
            }
        });

        initContentAdapter();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than initDataLocal refreshes the list after a record was added
        // or edited on the screen opened from here.
        presenter.getPeritonealDialysisResult();
    }

    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * Records arrive only through showResultData; this screen has no form to fill.
     */
    @Override
    public void showSuccessData(AdequacyBean result) {
    }

    @Override
    public void showSuccessDateData(List<DateBean> dateList) {

    }

    @Override
    public void showResultData(List<TxcfxBean> result) {
        mListAdapter.setList(result);
    }

    /**
     * There are no editable rows here, so the view returns null for the content and, below, for
     * the item id.
     */
    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getItemId() {
        return null;
    }

    public void initContentAdapter() {
        mListAdapter = new TxcfxListAdapter();

        // The empty layout is inflated against rvTable without being attached, so the adapter can
        // show it when the list has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_health, rvTable, false);
        mListAdapter.setEmptyView(view);
        rvTable.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(this, DialysisAdequacyActivity.class);
            intent.putExtra("patient_id", patientId);
            intent.putExtra("patient_name", patientName);
            intent.putExtra("id", mListAdapter.getItem(position).getId());
            goNext(intent);
        });
        // The position is captured at the long press and read again on confirm, so the id deleted
        // is that of the row at that position when the user confirms.
        mListAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            DoubleMenuDialog dialog = new DoubleMenuDialog(BaseApplication.instance.getActivity());
            dialog.show();
            // The button texts and the message are set after show(), on the dialog that is already
            // visible.
            dialog.setCancelText("取消");
            dialog.setSurelText("确定");
            dialog.setClickAgreeListener(v -> {
                dialog.cancel();
                presenter.deleteBanlace(mListAdapter.getItem(position).getId());
            });
            dialog.setDialogContent("您确定要删除该透析充分性吗?");
            // Returning true means the long-press is reported as consumed.
            return true;
        });

    }


}
