/*
 * Creates or edits one dialysis adequacy record. initDataLocal reads the record id and patient
 * fields from the Intent, binds the views and creates the adapters. It then asks
 * DialysisAdequacyPresenter for the record by id, or with null when there is no id. The presenter
 * answers through showSuccessData, which fills the editable content list, the getKt_v result list
 * and the result radio button. Saving goes back through the presenter, which can read the id,
 * patient and rows through the view methods. The record table is hidden, so the scroll view
 * holding the form is what the screen shows.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.AdequacyListAdapter;
import com.valroza.doctorv3.adapter.TxcfxListAdapter;
import com.valroza.doctorv3.bean.AdequacyBean;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.TxcfxBean;
import com.valroza.doctorv3.presenter.DialysisAdequacyPresenter;
import com.valroza.doctorv3.view.DialysisAdequacyView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class DialysisAdequacyActivity extends BaseActivity implements DialysisAdequacyView {

    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String patientName;
    private String patientType;
    private String item_id;
    private RadioGroup rgResult;
    private RadioButton radioButton;
    private NestedScrollView scrollView;
    private RecyclerView rvTable;
    private RecyclerView rvContent;
    private RecyclerView rvResult;
    private RoundTextView btnSave;
    private RadioGroup rgTab;
    private AdequacyListAdapter mContentAdapter;
    private AdequacyListAdapter mResultAdapter;
    private TxcfxListAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_dialysis_adequacy;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);

        getIntent().getStringExtra("matchData");
        item_id = getIntent().getStringExtra("id");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");

        //标题
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setMenuContent("");
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        rgResult = findViewById(R.id.radioGroup);
        radioButton = findViewById(R.id.rb1);
        rgTab = findViewById(R.id.rg_type);
        // The first tab is preselected; nothing in this class reacts to tab changes.
        rgTab.check(R.id.rb_tab1);
        //保存
        btnSave.setOnClickListener(view -> presenter.savePeritonealDialysis()
        );
        //监听器
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {

            }
        });

        // The form is shown and the record table hidden; nothing in this class toggles them back.
        scrollView.setVisibility(View.VISIBLE);
        rvTable.setVisibility(View.GONE);

        initContentAdapter();

        // TextUtils.isEmpty covers both a missing extra and an empty string, so either reaches the
        // presenter as null, the new-record path; e.g. id "" is sent as null, id "42" as "42".
        if (TextUtils.isEmpty(item_id)) {
            //新建
            presenter.getPeritonealDialysisById(null);
        } else {
            //编辑
            presenter.getPeritonealDialysisById(item_id);
        }

    }

    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showSuccessData(AdequacyBean result) {
        // Content rows, result rows and the radio text are all replaced from one response; a null
        // or empty getResult leaves the radio button's text as it was.
        mContentAdapter.setList(result.getData());
        mResultAdapter.setList(result.getKt_v());
        if (result.getResult() != null && result.getResult().size() > 0) {
            AdequacyBean.ResultBean resultBean = result.getResult().get(0);
            String value = resultBean.getValue();
            radioButton.setText(value);
        }
    }

    @Override
    public void showSuccessDateData(List<DateBean> dateList) {

    }

    @Override
    public void showResultData(List<TxcfxBean> result) {
        mListAdapter.setList(result);
    }

    /**
     * Exposes the rows held by the content adapter, the mode-1 list the form displays, so the
     * presenter can read them through the view interface.
     */
    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        return mContentAdapter.getData();
    }

    /**
     * Null or empty for a new record, exactly as read from the Intent.
     */
    @Override
    public String getItemId() {
        return item_id;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initContentAdapter() {
        mContentAdapter = new AdequacyListAdapter(1);
        rvContent.setAdapter(mContentAdapter);
        mResultAdapter = new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);
        mListAdapter = new TxcfxListAdapter();

        rvTable.setAdapter(mListAdapter);
        // A tapped table row opens AdequacyInfoActivity for that row's id, passing the patient id
        // and name along.
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AdequacyInfoActivity.class);
            intent.putExtra("patient_id", patientId);
            intent.putExtra("patient_name", patientName);
            intent.putExtra("id", mListAdapter.getItem(position).getId());
            goNext(intent);
        });

    }
}
