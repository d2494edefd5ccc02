/*
 * Shows a patient's event list with a search box and reloads it whenever an EventListEvent is
 * posted on EventBus. The presenter is created and bound before the base onCreate runs, then
 * drives the RecyclerView and calls back into this view through showDeleteDialog, editEventDetail,
 * getPageDate and getPatientId. Text typed into the search field flows through afterTextChanged
 * into searchKey and on to presenter.getEventList. The initial load in initDataNet and EventBus
 * reloads both pass an empty key. The EventBus registration made in initDataLocal is undone in
 * onDestroy.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListEvent;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.presenter.EventListPresenter1;
import com.valroza.doctorv3.view.EventListView1;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventList1Activity extends BaseActivity implements EventListView1 {

    private EventListPresenter1 presenter;
    private String patientId;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView eventList;
    /**
     * Replaced in initDataLocal by the day after the intent's date, or by DateUtil.getNextDate()
     * when there is none; the add button reads it at click time.
     */
    private String selectDate = "";
    private String nearDate;
    /**
     * Set to 200 when no date arrives in the intent, and to 1 when one does.
     */
    private int requestNum = 200;
    private boolean firstLoad = true;
    private String searchKey = "";
    /**
     * One-shot flag: when true, the next change that leaves the field empty hides the overlay
     * instead of showing it, and the flag is then reset to false.
     */
    private boolean pageChangeClear = false;
    private EditText searchInput;
    /**
     * Overlay that is shown while the search field is active and empty; tapping it leaves search
     * mode.
     */
    private View searchBlackTranView;
    private RelativeLayout searchTopText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate so the presenter already exists when the base
        // class's onCreate runs.
        presenter = new EventListPresenter1();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        patientId = getIntent().getStringExtra("patient_id");
        nearDate = getIntent().getStringExtra("NEAR_DATE");
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        eventList = (RecyclerView) findViewById(R.id.event_list);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchTopText = (RelativeLayout) findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(EventList1Activity.this, SearchEventActivity.class);
                intent.putExtra("patient_id", patientId);
                startActivity(intent);
            }
        });
        // Opens the editor for a new event dated DateUtil.getAfterDate(selectDate), with
        // INTENT_EVENT_TYPE set to true.
        findViewById(R.id.add_event).setOnClickListener(new ClickProxy(view -> {
            Intent intent = new Intent(this, EventEditActivity1.class);
            intent.putExtra("INTENT_DATE", DateUtil.getAfterDate(selectDate));
            intent.putExtra("patient_id", patientId);
            intent.putExtra("INTENT_EVENT_TYPE", true);
            startActivity(intent);
        }));
        // Assigned after the add listener is installed; that is fine because the listener reads
        // selectDate only when clicked, so it sees the adjusted value.
        selectDate = getIntent().getStringExtra("INTENT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtil.getNextDate();
            requestNum = 200;
        } else {
            selectDate = DateUtil.getNextDate(selectDate);
            requestNum = 1;
        }
        presenter.initEveltList(eventList);
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text hides the overlay so the filtered list is visible. Empty text
                // shows it again unless pageChangeClear is set.
                if (editable.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }
                // Runs on every edit, including clearing the field, so clearing sends an empty key
                // and brings back the unfiltered list.
                searchKey(editable.toString());
            }
        });
        // Tapping the field re-applies the same overlay rule as afterTextChanged, based on the
        // current text.
        searchInput.setOnClickListener(view -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });

        searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Consumes only the release of Enter, so that event goes no further. Enter's key-down
            // and every other key return false and are handled normally.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_UP))
                return true;
            return false;
        });
    }

    /**
     * Stores the key and asks the presenter for matching events; the null check covers calls made
     * before onCreate has created the presenter.
     */
    public void searchKey(String key) {
        searchKey = key;
        if (presenter != null) {
            presenter.getEventList(key);
        }
    }

    @Override
    protected void initDataNet() {
        // The first network load uses an empty key, which requests the unfiltered list.
        presenter.getEventList("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initView() {
        return R.layout.activity_event_list1;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void showDeleteDialog(EventListNewBean itemInfo, int position) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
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
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", eventListNewBean);
        intent.putExtra("selectPosition", selectPosition);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("INTENT_DATE", eventListNewBean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any EventListEvent reloads the list on the main thread with an empty key. The searchKey
     * field is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyHealthSucces(EventListEvent bangdingEvent) {
        presenter.getEventList("");
    }

    /**
     * Shared handler for the search header and the overlay. Tapping the header enters search mode
     * and tapping the overlay leaves it.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        switch (view.getId()) {
            case R.id.search_top:
                // Focus is enabled here because leaving search mode turns it off; the keyboard is
                // then opened on the field.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchBlackTranView.setVisibility(View.VISIBLE);
                searchTopText.setVisibility(View.GONE);
                //设置搜索图片
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // Bounds must be set because setCompoundDrawables draws using the drawable's
                // existing bounds; without them the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索");
                break;
            case R.id.search_black_tran:
                // Removes focus and the keyboard and restores the header. The typed text is not
                // cleared, so the last filter stays applied.
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
                break;
        }
    });
}
