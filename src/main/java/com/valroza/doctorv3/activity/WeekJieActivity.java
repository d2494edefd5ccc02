/*
 * Shows a weekly summary passed in as JSON in the data extra, split into three lists that a radio
 * group switches between. Tapping an item toggles its select flag, and tapping the toolbar menu
 * text hands the whole bean to FMTXPresenter's save call. initDataLocal parses the bean, reads the
 * patient extras, wires the radio group and toolbar, builds the adapter and shows the first list.
 * The radio and item click listeners then work on the shared mFMTXBean and mContentAdapter.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.WeekListAdapter;
import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.bean.MatchBean;
import com.valroza.doctorv3.fragment.FMTXFragment;
import com.valroza.doctorv3.fragment.TreatmentPlanFragment;
import com.valroza.doctorv3.presenter.FMTXPresenter;
import com.valroza.doctorv3.view.FMTXView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class WeekJieActivity extends BaseActivity implements FMTXView {

    private TreatmentPlanFragment planFragment;
    private FMTXFragment fmtxFragment;
    private String patientId;
    private FMTXPresenter presenter;
    private RecyclerView recyclerView;
    private WeekListAdapter mContentAdapter;

    private RadioGroup radioGroup;
    /**
     * Records the shown tab: 1, 2 or 3 for rb1, rb2 or rb3. It starts at 1 to match rb1 being
     * checked first.
     */
    private int selectType = 1;
    private MatchBean intentMatchBean;
    private FMTXBean mFMTXBean;
    private String patientName;
    private String patientType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_week_end;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // The presenter is created and bound before the toolbar listener that calls it is
        // attached.
        presenter = new FMTXPresenter();
        presenter.setView(this);
        String json = getIntent().getStringExtra("data");
        // The patient_id extra is returned through getPatientId, and patient_type through
        // getPatientType.
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");

        // If the data extra is missing or empty, nothing is parsed and mFMTXBean stays null.
        if (!TextUtils.isEmpty(json)) {
            mFMTXBean = GsonConvertUtil.getInstance().strConvertObj(FMTXBean.class, json);
        }
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_list);
        radioGroup = findViewById(R.id.rg_type);
        // rb1 is checked before the change listener is attached, so this check does not run it.
        // The first list is instead loaded right after the adapter is built.
        radioGroup.check(R.id.rb1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each tab replaces the adapter's whole list from the week summary: rb1 uses
                // getDataOne, rb2 getDataTwo and rb3 getDataThe. Any other id leaves the list as
                // it is.
                if (checkedId == R.id.rb1) {
                    selectType = 1;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataOne());
                } else if (checkedId == R.id.rb2) {
                    selectType = 2;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataTwo());
                } else if (checkedId == R.id.rb3) {
                    selectType = 3;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataThe());
                }
            }
        });
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // Passes the whole parsed bean to the presenter's save call.
                presenter.savePeritonealDialysisWeek(mFMTXBean);
            }
        });

        // The adapter is built after recyclerView is found and before the first list is loaded
        // into it.
        initContentAdapter();
        mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataOne());


    }

    /**
     * Creates the list adapter, attaches it to recyclerView and sets the tap handler that toggles
     * item selection.
     */
    public void initContentAdapter() {
        mContentAdapter = new WeekListAdapter();
        recyclerView.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped item's select flag: "1" becomes "0" and any other value
                // becomes "1", so "0" turns into "1". The item object itself is changed and then
                // set back at the same position so that row is redrawn.
                FMTXBean.WeekSummaryBean.DataOneBean item = mContentAdapter.getItem(position);
                if (item.getSelect().equals("1")) {
                    item.setSelect("0");
                } else {
                    item.setSelect("1");
                }
                mContentAdapter.setData(position, item);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * This is not marked as an override, and it returns the patient_type extra as read.
     */
    public String getPatientType() {
        return patientType;
    }

    @Override
    public List<FMTXBean.ContentBean> getContentData() {
        return null;
    }

    @Override
    public String getWeekSign() {
        return null;
    }

    @Override
    public String getDateStr() {
        return null;
    }

    @Override
    public String getSystolic() {
        return null;
    }

    @Override
    public String getDiastole() {
        return null;
    }

    @Override
    public String getWeight() {
        return null;
    }

    @Override
    public void showSuccessData(FMTXBean data) {

    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> calendarBeans) {

    }
}
