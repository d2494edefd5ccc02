/*
 * Shows a patient's event list without search and reloads it each time the activity resumes, so
 * changes made in the editor appear on return. The presenter is bound before the base onCreate
 * runs and calls back through showDeleteDialog, editEventDetail, getPageDate and getPatientId. The
 * page date comes from the intent or from the current date and is shifted forward in
 * initDataLocal.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.presenter.EventListPresenter;
import com.valroza.doctorv3.view.EventListView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;

public class EventListActivity extends BaseActivity implements EventListView {

    private EventListPresenter presenter;
    private String patientId;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView eventList;
    private String selectDate = "";
    private String nearDate;
    /**
     * Set to false after the load in each onResume.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bound before super.onCreate so the presenter exists when the base class's onCreate runs.
        presenter = new EventListPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        nearDate = getIntent().getStringExtra("NEAR_DATE");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        eventList = (RecyclerView) findViewById(R.id.event_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(EventListActivity.this, SearchEventActivity.class);
                intent.putExtra("patient_id", patientId);
                goNext(intent);
            }
        });
        findViewById(R.id.add_event).setOnClickListener(new ClickProxy(view -> {
            showEventTypeDialog();
        }));
        // With no INTENT_DATE, the date becomes DateUtil.getNextDate(); otherwise it becomes
        // DateUtil.getNextDate of the given date.
        selectDate = getIntent().getStringExtra("INTENT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtil.getNextDate();
        } else {
            selectDate = DateUtil.getNextDate(selectDate);
        }
        presenter.initEveltList(eventList);
    }

    /**
     * Opens the editor directly for a new event dated DateUtil.getAfterDate(selectDate), using
     * goNext rather than startActivity.
     */
    private void showEventTypeDialog() {
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("INTENT_DATE", DateUtil.getAfterDate(selectDate));
        intent.putExtra("patient_id", patientId);
        intent.putExtra("INTENT_EVENT_TYPE", true);
        goNext(intent);
    }


    @Override
    protected int initView() {
        return R.layout.activity_event_list;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return from another screen, so the list always
        // reflects edits or deletions made elsewhere.
        presenter.getEventList(selectDate, false);
        firstLoad = false;
    }

    @Override
    public void showDeleteDialog(EventListNewBean itemInfo, int position) {
        // Deletion runs only when the agree button is pressed, and the dialog is cancelled first.
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(EventListActivity.this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getString(R.string.sure));
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.cancel();
            presenter.deleteEvent(itemInfo, position);
        });
        doubleMenuDialog.setDialogContent("您确定删除本条事件吗?");
    }

    @Override
    public void editEventDetail(EventListNewBean eventListNewBean, int selectPosition) {
        // Sends the event's own date as INTENT_DATE, not the page date, along with the bean and
        // its list position.
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", eventListNewBean);
        intent.putExtra("selectPosition", selectPosition);
        intent.putExtra("INTENT_DATE", eventListNewBean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        intent.putExtra("patient_id", patientId);
        startActivity(intent);
    }

    @Override
    public String getPageDate() {
        return selectDate;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

}
