/*
 * Edits one stop-visit notice: its time range, an optional reason label and, when editing an
 * existing one, its deletion. The caller may pass the whole notice list as JSON in VISIT_STR and
 * an index in SELECT_POSITION. A valid index pre-fills the presenter and the reason, and any index
 * other than -1 shows delete. The presenter drives saving and calls back here for the time dialog,
 * the chosen label, the confirm dialog, and the passed list and index. Saving uses mode 0 when no
 * list was passed and 1 when one was, while delete uses mode 2.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.presenter.SendStopVisitPresenter;
import com.valroza.doctorv3.view.SendStopVisitView;
import com.valroza.doctorv3.widget.SendVisitSureDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.SelectDateAfterDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendStopVisitActivity extends BaseActivity implements SendStopVisitView {



    private TextToolBarLayout toolbar;
    private TextView timeTitle;
    private RecyclerView recyclerView;

    private TextView reason1;
    private TextView reason2;
    private TextView reason3;
    private TextView reason4;

    private TextView deleteBtn;

    private RelativeLayout addCountBtn;

    private SendStopVisitPresenter presenter;

    /**
     * Starts as an empty list, so the size checks never see null when VISIT_STR is missing or
     * empty.
     */
    private List<StopVisitBean> intentVisitBeans = new ArrayList<>();
    /**
     * -1, the default, marks a new notice and hides the delete button.
     */
    private int intentEditPosition;

    /**
     * The four reason chips in layout order. Through changeReasonSelect they act as one
     * single-choice group.
     */
    private List<TextView> reasonViews;

    private ClickProxy clickProxy = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.add_count_btn) {
            presenter.addStopVisitCount();
        } else if (id == R.id.delete_btn) {
            showDeleteDialog();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that initDataLocal, which calls the presenter, finds it
        // bound to this view.
        presenter = new SendStopVisitPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_send_stop_visit;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        String visitStr = getIntent().getStringExtra("VISIT_STR");
        intentEditPosition = getIntent().getIntExtra("SELECT_POSITION", -1);
        if (!TextUtils.isEmpty(visitStr)) {
            intentVisitBeans = GsonConvertUtil.getInstance().strConvertArray(StopVisitBean.class, visitStr);
        }

        toolbar = findViewById(R.id.toolbar);
        timeTitle = findViewById(R.id.close_outpatient_reason_text);
        recyclerView = findViewById(R.id.stop_time_list);
        addCountBtn = findViewById(R.id.add_count_btn);
        deleteBtn = findViewById(R.id.delete_btn);
        reason1 = findViewById(R.id.reason1);
        reason2 = findViewById(R.id.reason2);
        reason3 = findViewById(R.id.reason3);
        reason4 = findViewById(R.id.reason4);

        reasonViews = new ArrayList<>();
        reasonViews.add(reason1);
        reasonViews.add(reason2);
        reasonViews.add(reason3);
        reasonViews.add(reason4);

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                presenter.saveData();
            }
        });

        // The title is built from three pieces so the required marker in the middle can take a
        // different color from the text around it.
        SpannableUtil.append("停诊时间(", ContextCompat.getColor(this, R.color.input_text_color));
        SpannableUtil.append("必填", ContextCompat.getColor(this, R.color.color_unusual));
        SpannableUtil.append(")", ContextCompat.getColor(this, R.color.input_text_color));
        timeTitle.setText(SpannableUtil.build());

        initReasonView();

        addCountBtn.setOnClickListener(clickProxy);
        deleteBtn.setOnClickListener(clickProxy);

        if (-1 == intentEditPosition) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }

        presenter.initStopList(recyclerView);

        // Pre-fills only when the index falls inside the passed list. With a list of 3, indexes 0
        // to 2 pre-fill, while -1 or 3 leave the form empty.
        if (intentVisitBeans.size() > 0 && intentEditPosition >= 0 && intentVisitBeans.size() > intentEditPosition) {
            presenter.showIntentData(intentVisitBeans.get(intentEditPosition));
            String reasonStr = intentVisitBeans.get(intentEditPosition).getVisit_label();
            // An empty label leaves every chip unselected. Returning here ends initialization,
            // since nothing follows this block.
            if (TextUtils.isEmpty(reasonStr)) return;
            for (TextView textView : reasonViews) {
                String text = textView.getText().toString();
                // The stored label must equal a chip's text exactly; a label that no chip shows
                // selects nothing.
                if (reasonStr.equals(text)) {
                    changeReasonSelect(textView.getId());
                    break;
                }
            }
        }
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("确定要删除此项停诊公告吗?");
        // Status 0 is the confirming choice. The dialog closes either way, and delete sends no map
        // with mode 2.
        deleteDialog.setClickSureListener(status -> {
            deleteDialog.cancel();
            if (status == 0) {
                presenter.saveDataToNet(null, 2);
            }
        });
    }

    private void initReasonView() {
        for (TextView textView : reasonViews) {
            textView.setOnClickListener(v -> changeReasonSelect(v.getId()));
        }
    }

    /**
     * Toggles the tapped chip and clears all the others, so at most one is selected. Tapping the
     * selected chip again leaves none selected.
     */
    public void changeReasonSelect(int selectId) {
        for (TextView textView : reasonViews) {
            if (selectId == textView.getId()) {
                //选中
                textView.setSelected(!textView.isSelected());
            } else {
                //未选中
                textView.setSelected(false);
            }
        }
    }

    @Override
    public void showSelectTimeDialog(StopVisitBean visitInfo, int position) {
        SelectDateAfterDialog dateAfterDialog = new SelectDateAfterDialog(this);
        dateAfterDialog.show();
        String selectDateStr;
        String selectTimeStr;
        // Position 0 edits the start of the range and any other value edits the end. A type of "1"
        // maps to the first half-day label, and anything else to the second.
        if (0 == position) {
            selectDateStr = visitInfo.getBegin_datetime();
            selectTimeStr = "1".equals(visitInfo.getBegin_type()) ? "上午" : "下午";
        } else {
            selectDateStr = visitInfo.getEnd_datetime();
            selectTimeStr = "1".equals(visitInfo.getEnd_type()) ? "上午" : "下午";
        }
        if (!TextUtils.isEmpty(selectDateStr)) {
            // Slices the stored date by fixed offsets: year 0–4, month 5–7, day 8–10. This assumes
            // a two-digit month and day, each preceded by one separator character. An empty date
            // leaves the dialog's own default.
            dateAfterDialog.setDefaultData(selectDateStr.substring(0, 4), selectDateStr.substring(5, 7), selectDateStr.substring(8, 10), selectTimeStr);
        }

        // The picked values go to the presenter along with the same visitInfo and position, which
        // say which end of which notice to update.
        dateAfterDialog.setClickListener((startDateStr, startDateAfter, endDateStr, endDateAfter) -> presenter.selectDateChange(visitInfo, startDateStr, startDateAfter, endDateStr, endDateAfter, position));
    }

    @Override
    public String getSelectLable() {
        // Returns the first selected chip's text. Because changeReasonSelect keeps at most one
        // selected, this is the single chosen reason, and "" means none.
        for (TextView textView : reasonViews) {
            if (textView.isSelected()) {
                return textView.getText().toString();
            }
        }
        return "";
    }

    @Override
    public void showSureSaveDialog(Map<String, Object> map) {
        SendVisitSureDialog sureDialog = new SendVisitSureDialog(this);
        sureDialog.show();
        sureDialog.showData(map);
        sureDialog.setClickAgreeListener(new ClickProxy(view -> {
            // A missing or empty passed list means a new notice, mode 0. Otherwise the map edits
            // the existing list, mode 1.
            if (null == intentVisitBeans || 0 == intentVisitBeans.size()) {
                presenter.saveDataToNet(map, 0);
            } else {
                presenter.saveDataToNet(map, 1);
            }
            sureDialog.cancel();
        }));
    }

    @Override
    public List<StopVisitBean> getIntentStopVisit() {
        return intentVisitBeans;
    }

    @Override
    public int getIntentPosition() {
        return intentEditPosition;
    }

    @Override
    public void editSuccess() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
