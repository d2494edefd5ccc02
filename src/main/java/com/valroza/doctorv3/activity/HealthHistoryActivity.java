package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.HealthBean;
import com.valroza.doctorv3.presenter.HealthHistoryPresenter;
import com.valroza.doctorv3.view.HealthHistoryView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.OneMenuTitleDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.HashMap;

/**
 * @desc 健康史：按时间、按类型查询病人的手术、诊断、事件、健康信息和透析记录
 */
public class HealthHistoryActivity extends BaseActivity implements HealthHistoryView {

    private HealthHistoryPresenter presenter;
    private String patientId;
    /**
     * These stay empty until a custom range is picked; the presenter reads them through
     * getBeginDate and getEndDate.
     */
    private String beginDate = "", endDate = "";

    private TextView tvTimeTab, tvTypeTab;
    private RecyclerView rvTimePeriod, rvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new HealthHistoryPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_health_history;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setTitleContent("健康史");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        tvTimeTab = findViewById(R.id.tv_time_tab);
        tvTypeTab = findViewById(R.id.tv_type_tab);
        rvTimePeriod = findViewById(R.id.rv_time_period);
        rvType = findViewById(R.id.rv_type);
        // The time tab flips its panel and closes the type panel; the type tab does the reverse
        // through showEventTypeDialog.
        tvTimeTab.setOnClickListener(v -> togglePanel(rvTimePeriod, rvType));
        tvTypeTab.setOnClickListener(v -> showEventTypeDialog());

        presenter.initHealthList(findViewById(R.id.rv_health));
        presenter.initTabList(rvTimePeriod, rvType);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestHealthData();
    }

    /**
     * The other panel always closes, and the chosen one flips, so a second tap on the same tab
     * closes it.
     */
    private void togglePanel(View show, View hide) {
        hide.setVisibility(View.GONE);
        show.setVisibility(show.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showTabTitle(int whichItem, String data) {
        (whichItem == 0 ? tvTimeTab : tvTypeTab).setText(data);
    }

    @Override
    public String getBeginDate() {
        return beginDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    /**
     * Custom range: the begin date, then the end date; the list is asked for once both are set.
     */
    @Override
    public void showSelectTimeDialog() {
        // Both choice panels close before the date dialogs open.
        changeTabStatus(0);
        DateSelectDialog beginDialog = new DateSelectDialog(this);
        beginDialog.show();
        beginDialog.setDialogTitle("开始时间");
        // The end-date dialog opens only after a begin date is picked.
        beginDialog.setClickListener((year, month, day, date) -> {
            beginDialog.cancel();
            DateSelectDialog endDialog = new DateSelectDialog(this);
            endDialog.show();
            endDialog.setDialogTitle("结束时间");
            endDialog.setClickListener((year1, month1, day1, date1) -> {
                endDialog.cancel();
                // Both dates are stored only once the end date is picked, so leaving the second
                // dialog keeps the previous range and does not reload.
                beginDate = date;
                endDate = date1;
                showTabTitle(0, "按时间查询(" + beginDate + "至" + endDate + ")");
                presenter.requestHealthData();
            });
        });
    }

    @Override
    public void showEventTypeDialog() {
        togglePanel(rvType, rvTimePeriod);
    }

    /**
     * A tab was chosen: both choice lists close.
     */
    @Override
    public void changeTabStatus(int whichItem) {
        rvTimePeriod.setVisibility(View.GONE);
        rvType.setVisibility(View.GONE);
    }

    @Override
    public void healthDetail(HealthBean stringsBean) {
        OneMenuTitleDialog dialog = new OneMenuTitleDialog(this);
        dialog.show();
        dialog.setDialogTitle(stringsBean.getDate());
        dialog.setDialogContent(stringsBean.getTitle());
        dialog.setClickAgreeListener(v -> dialog.cancel());
    }

    @Override
    public void diagnoseDetail(HealthBean healthBean) {
        // This opens the patient's whole diagnosis history, not the entry that was tapped.
        Intent intent = new Intent(this, DiagnoseHistoryActivity.class);
        intent.putExtra("patient_id", patientId);
        goNext(intent);
    }

    @Override
    public void operationDetail(HealthBean healthBean) {
        Intent intent = new Intent(this, EditSurgicalActivity.class);
        intent.putExtra("patient_id", patientId);
        // The key string must be exactly the one EditSurgicalActivity reads.
        intent.putExtra("OPREATION_ADD", healthBean.getOtherInfo());
        goNext(intent);
    }

    @Override
    public void eventDetail(HealthBean healthBean) {
        // The tapped entry is kept because the presenter later calls toEventdetail with only the
        // loaded EventListNewBean, and selectPosition is worked out from this entry.
        lastEventBean = healthBean;
        presenter.getEventDetail(healthBean);
    }

    private HealthBean lastEventBean;

    @Override
    public void toEventdetail(EventListNewBean healthBean) {
        HashMap<String, Object> data = presenter.getIntentEventData(lastEventBean);
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", healthBean);
        // The cast unboxes an Integer, so the map must hold "selectPosition" or this throws a
        // NullPointerException.
        intent.putExtra("selectPosition", (int) data.get("selectPosition"));
        intent.putExtra("patient_id", patientId);
        intent.putExtra("INTENT_DATE", healthBean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        goNext(intent);
    }
}
