/*
 * Shows a peritoneal dialysis adequacy form for the patient passed in the intent, using three
 * lists that DialysisAdequacyPresenter fills through the DialysisAdequacyView callbacks. Content
 * rows and Kt/V result rows each use an AdequacyListAdapter built with 2, and a table uses a
 * TxcfxListAdapter. The save button hands the work to the presenter. This activity answers
 * getPatientId, getPatientType and getContentData, the last returning whatever the content adapter
 * currently holds.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.AdequacyListAdapter;
import com.valroza.doctorv3.adapter.TxcfxListAdapter;
import com.valroza.doctorv3.bean.AdequacyBean;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.MatchBean;
import com.valroza.doctorv3.bean.TxcfxBean;
import com.valroza.doctorv3.presenter.DialysisAdequacyPresenter;
import com.valroza.doctorv3.view.DialysisAdequacyView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

/**
 * 新增腹透充分性登记
 */
public class AdequacyInfoActivity extends BaseActivity implements DialysisAdequacyView {
    private TxcfxListAdapter mListAdapter;
    private MatchBean intentMatchBean;
    private AdequacyListAdapter mContentAdapter;
    private AdequacyListAdapter mResultAdapter;
    private NestedScrollView scrollView;
    private RoundTextView btnSave;
    private RecyclerView rvContent , rvResult , rvTable;
    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String item_id;
    private String patientName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_dialysis_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The presenter is created here, so it exists before the save button can be tapped.
        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);
        getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        item_id = getIntent().getStringExtra("id");
        TextToolBarLayout textToolBarLayout = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        // Saving is left entirely to the presenter, with no check done here.
        btnSave.setOnClickListener(v -> {
            presenter.savePeritonealDialysis();
        });
        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {

            }
        });
        // showSuccessData and showResultData rely on these adapters, so this must run before the
        // presenter delivers data.
        initContentAdapter();
    }

    public void initContentAdapter() {
        mContentAdapter =new AdequacyListAdapter(2);
        rvContent.setAdapter(mContentAdapter);

        mResultAdapter =new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);

        mListAdapter = new TxcfxListAdapter();
        rvTable.setAdapter(mListAdapter);
    }

    @Override
    public String getItemId() {
        // Always null, so no item id is supplied from this screen.
        return null;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // Fixed patient type "2" for this screen.
        return "2";
    }

    @Override
    public void showSuccessData(AdequacyBean adequacyBean) {
        // The content and Kt/V lists each replace their adapter's data.
        mContentAdapter.setList(adequacyBean.getData());
        mResultAdapter.setList(adequacyBean.getKt_v());
    }

    /**
     * Date data is ignored on this screen.
     */
    @Override
    public void showSuccessDateData(List<DateBean> list) {
    }

    @Override
    public void showResultData(List<TxcfxBean> list) {
        mListAdapter.setList(list);
    }

    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        // Returns the content adapter's current data, so edits made in the list are what a save
        // sees.
        return mContentAdapter.getData();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
