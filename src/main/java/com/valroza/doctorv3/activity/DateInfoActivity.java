/*
 * Shows a patient's dialysis adequacy results. initDataLocal reads the patient fields from the
 * launching Intent, binds the views and three list adapters, then asks a DialysisAdequacyPresenter
 * for dates. The presenter answers through the DialysisAdequacyView methods, filling the date
 * list, the getKt_v result list and the result text, or the record table. The view getters give
 * the presenter a fixed patient type and the stored patient id, and null for the item id and the
 * content rows. initContentAdapter must run before any presenter callback, since the callbacks
 * dereference the adapters.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.AdequacyListAdapter;
import com.valroza.doctorv3.adapter.DateListAdapter;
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

public class DateInfoActivity extends BaseActivity implements DialysisAdequacyView {

    /**
     * Created and bound to this activity as its view in initDataLocal; null before that runs.
     */
    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String patientName;
    private MatchBean intentMatchBean;
    private String item_id;
    private TextView tvResult;
    private NestedScrollView scrollView;
    private RecyclerView rvTable;
    private RecyclerView rvContent;
    private RecyclerView rvResult;
    private RoundTextView btnSave;
    private DateListAdapter mContentAdapter;
    private AdequacyListAdapter mResultAdapter;
    private TxcfxListAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_date_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);

        getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        item_id = getIntent().getStringExtra("id");

        //标题
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        tvResult = findViewById(R.id.tv_result);

        //保存
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.savePeritonealDialysis();
            }
        });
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

        // Adapters are created before the request below, so the callbacks it triggers find
        // non-null adapters.
        initContentAdapter();
        presenter.getPeritonealDate();

    }

    /**
     * Fixed to "2" here, while the adequacy and list screens take the type from the Intent.
     */
    public String getPatientType() {
        return "2";
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showSuccessData(AdequacyBean result) {
        // The getKt_v rows go to the result list; only the first entry of getResult is shown, and
        // a null or empty list leaves tvResult unchanged.
        mResultAdapter.setList(result.getKt_v());
        if (result.getResult() != null && result.getResult().size() > 0) {
            AdequacyBean.ResultBean resultBean = result.getResult().get(0);
            String value = resultBean.getValue();
            tvResult.setText(value);
        }
    }

    @Override
    public void showSuccessDateData(List<DateBean> result) {
            mContentAdapter.setList(result);
    }

    @Override
    public void showResultData(List<TxcfxBean> result) {
        mListAdapter.setList(result);
    }

    /**
     * There are no editable rows on this screen, so null is handed to the presenter.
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
        // Both adapters use mode 2, the same value the result list uses in
        // DialysisAdequacyActivity, where the editable content list uses 1.
        mContentAdapter = new DateListAdapter(2);
        rvContent.setAdapter(mContentAdapter);
        mResultAdapter = new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);
        mListAdapter = new TxcfxListAdapter();

        // rvTable gets an adapter but no click listener, so its rows open nothing.
        rvTable.setAdapter(mListAdapter);

    }


}
