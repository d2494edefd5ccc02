/*
 * Collects the fields for a new video consultation and hands them to the presenter to save: start
 * and end time, people count, price and a cover picture. Times come from a date-time picker that
 * keeps a pick only when DateUtil.compareIsBig accepts it against the current time. The cover
 * comes back as a result from VideoDiagnosePicSelectActivity. Chosen values are kept in fields and
 * also shown in text views, and that shown text becomes the picker's default when it is reopened.
 * On sendSuccess the screen shows a hint view and closes.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.SendVideoDiagnosePresenter;
import com.valroza.doctorv3.view.SendVideoDiagnoseView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.NumberDateMineSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

public class SendVideoDiagnoseActivity extends BaseActivity implements SendVideoDiagnoseView {
    private TextToolBarLayout toolBarLayout;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private LinearLayout llPeopleCount;
    private LinearLayout llPrice;
    private LinearLayout llPic;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvPic;
    private EditText etPeopleCount, etPrice;
    private TextView tvSend;

    private SendVideoDiagnosePresenter presenter;

    /**
     * Hold the picked times in yyyy.MM.dd HH:mm form and the returned cover value. Each stays null
     * until chosen and is passed to saveData as it is.
     */
    private String selectStartTime;
    private String selectEndTime;
    private String selectPicStr;

    private ClickProxy clickProxy = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.lll_video_start_time) {
            showStartDateTime();
        } else if (id == R.id.lll_video_end_time) {
            showEndDateTime();
        } else if (id == R.id.lll_video_pic) {
            // The current cover is sent to the picker under defaultSelectUrl, and request code
            // 1000 ties its result to onActivityResult.
            Intent intent = new Intent(this, VideoDiagnosePicSelectActivity.class);
            intent.putExtra("defaultSelectUrl", selectPicStr);
            goNextResult(intent, 1000);
        } else if (id == R.id.add_btn) {
            // People count and price are passed as the raw typed text, with no checks in this
            // class.
            presenter.saveData(selectStartTime, selectEndTime, etPeopleCount.getText().toString(), etPrice.getText().toString(), selectPicStr);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the presenter is bound before the base setup and any
        // click can reach it.
        presenter = new SendVideoDiagnosePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_send_video_diagnose;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.ttb_title);
        llStartTime = findViewById(R.id.lll_video_start_time);
        llEndTime = findViewById(R.id.lll_video_end_time);
        llPeopleCount = findViewById(R.id.lll_video_number);
        llPrice = findViewById(R.id.lll_video_price);
        llPic = findViewById(R.id.lll_video_pic);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvPic = findViewById(R.id.tv_pic);
        etPeopleCount = findViewById(R.id.et_people_count);
        etPrice = findViewById(R.id.et_price);
        tvSend = findViewById(R.id.add_btn);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        llStartTime.setOnClickListener(clickProxy);
        llEndTime.setOnClickListener(clickProxy);
        llPic.setOnClickListener(clickProxy);
        tvSend.setOnClickListener(clickProxy);

    }

    private void showStartDateTime() {
        NumberDateMineSelectDialog dateMineSelectDialog = new NumberDateMineSelectDialog(this);
        dateMineSelectDialog.show();
        // Reopening pre-fills the picker from the shown text by fixed offsets matching yyyy.MM.dd
        // HH:mm: year 0–4, month 5–7, day 8–10, hour 11–13, minute from 14 on. If the text is too
        // short, substring throws before setDefaultDate runs, and the picker opens without
        // defaults.
        if (!TextUtils.isEmpty(tvStartTime.getText())) {
            String defaultTime = tvStartTime.getText().toString();
            try {
                dateMineSelectDialog.setDefaultDate(defaultTime.substring(0, 4),
                        defaultTime.substring(5, 7),
                        defaultTime.substring(8, 10),
                        defaultTime.substring(11, 13),
                        defaultTime.substring(14));
            } catch (Exception e) {
            }

        }
        dateMineSelectDialog.setDialogTitle("选择开始时间");
        dateMineSelectDialog.setClickListener((year, month, day, selectDate) -> {
            // The pick and the current time use different patterns, so each is passed with its
            // own. A pick is stored, shown and closes the dialog only when the comparison returns
            // true. Otherwise a hint appears and the dialog stays open for another pick.
            if (DateUtil.compareIsBig(selectDate, "yyyy.MM.dd HH:mm", CalendarUtil.getTime(), "yyyy-MM-dd HH:mm:ss")) {
                selectStartTime = selectDate;
                tvStartTime.setText(selectStartTime);
                dateMineSelectDialog.cancel();
            } else {
                showTextHint("选择的时间不能小于当前时间");
            }
        });
    }

    private void showEndDateTime() {
        NumberDateMineSelectDialog dateMineSelectDialog = new NumberDateMineSelectDialog(this);
        dateMineSelectDialog.show();
        // Uses the same offset parsing as the start picker, applied to the end time's shown text.
        if (!TextUtils.isEmpty(tvEndTime.getText())) {
            String defaultTime = tvEndTime.getText().toString();
            try {
                dateMineSelectDialog.setDefaultDate(defaultTime.substring(0, 4),
                        defaultTime.substring(5, 7),
                        defaultTime.substring(8, 10),
                        defaultTime.substring(11, 13),
                        defaultTime.substring(14));
            } catch (Exception e) {
            }
        }
        dateMineSelectDialog.setDialogTitle("选择结束时间");
        dateMineSelectDialog.setClickListener((year, month, day, selectDate) -> {
            // Uses the same acceptance rule as the start time: the pick is compared with the
            // current time.
            if (DateUtil.compareIsBig(selectDate, "yyyy.MM.dd HH:mm", CalendarUtil.getTime(), "yyyy-MM-dd HH:mm:ss")) {
                selectEndTime = selectDate;
                tvEndTime.setText(selectEndTime);
                dateMineSelectDialog.cancel();
            } else {
                showTextHint("选择的时间不能小于当前时间");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data, leave the previous cover in place. Otherwise
        // the returned selectPic value replaces it and the label switches to a fixed chosen-cover
        // text.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            selectPicStr = data.getStringExtra("selectPic");
            tvPic.setText("已选择封面");
        }
    }

    @Override
    public void sendSuccess() {
        showHintView(39);
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
