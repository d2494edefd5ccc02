/*
 * Lists a patient's review reminders and lets the user add or delete them. The patient id comes
 * from the patient_id extra; it is forwarded to AddReviewHintActivity from the toolbar menu and
 * passed to ReviewHintPresenter on every resume to reload the list. Creating a reminder here runs
 * through a chain of dialogs: a preset or custom date is chosen, notes are typed in, and the
 * presenter sends the reminder. Deletion goes through a confirm dialog before the presenter is
 * called.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.doctorv3.presenter.ReviewHintPresenter;
import com.valroza.doctorv3.view.ReviewHintView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.InputReviewHintDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.ReviewHintTypeSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * @desc 复查提醒
 */
public class ReviewHintActivity extends BaseActivity implements ReviewHintView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView reviewList;

    private String patientId;

    private ReviewHintPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists if the base class's
        // creation step runs initDataLocal, which uses it.
        presenter = new ReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_review_hint;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // patientId is null when the extra is missing and is passed on unchanged in that case.
        patientId = getIntent().getStringExtra("patient_id");
        toolBarLayout = findViewById(R.id.toolbar);
        reviewList = findViewById(R.id.review_list);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent(ReviewHintActivity.this,AddReviewHintActivity.class);
                intent.putExtra("patient_id",patientId);
                goNext(intent);
            }
        });

        // The presenter receives the RecyclerView and sets up the list on it.
        presenter.initList(reviewList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the list after returning from
        // AddReviewHintActivity.
        presenter.requestReviewHis(patientId);
    }

    /**
     * 显示复查提醒类型弹窗
     */
    public void showReviewHintTypeDialog(){
        ReviewHintTypeSelectDialog reviewHintTypeSelectDialog = new ReviewHintTypeSelectDialog(this);
        reviewHintTypeSelectDialog.show();
        reviewHintTypeSelectDialog.setClickListener(new ReviewHintTypeSelectDialog.ItemClickListener() {
            @Override
            public void clickItem(String itemStr) {
                // Each preset label maps to a day offset passed to DateUtil.getRightTime: one week
                // 7, two weeks 14, one month 30, two months 60, three months 90, half a year 180.
                // For example, picking 两周后 calls getRightTime(14). The custom option opens the
                // date picker instead.
                switch (itemStr){
                    case "一周后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(7));
                        break;
                    case "两周后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(14));
                        break;
                    case "一月后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(30));
                        break;
                    case "两月后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(60));
                        break;
                    case "三月后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(90));
                        break;
                    case "半年后":
                        showInputDiagnoseDialog(DateUtil.getRightTime(180));
                        break;
                    case "自定义时间":
                        showSelectHintDateDialog();
                        break;
                }
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * 显示复查提醒输入弹窗
     * @param date 复查日期
     */
    public void showInputDiagnoseDialog(Object date){
        // date is either a preset from DateUtil.getRightTime or the picker's time, and it is only
        // used through toString, both for display and for the request.
        InputReviewHintDialog inputReviewHintDialog = new InputReviewHintDialog(this);
        inputReviewHintDialog.show();
        inputReviewHintDialog.setInputHint("请输入复查注意事项");
        inputReviewHintDialog.setDialogTitle("复查提醒");
        inputReviewHintDialog.setDate(date.toString());
        inputReviewHintDialog.setClickListener(which -> {
            // Button 1 cancels and any other button submits. Empty notes show a hint and keep the
            // dialog open; otherwise the reminder is sent with a null last argument and the dialog
            // closes.
            if (which == 1){
                inputReviewHintDialog.cancel();
            }else {
                if (TextUtils.isEmpty(inputReviewHintDialog.getInputContent())){
                    showTextHint("请输入复查注意事项");
                    return;
                }
                presenter.sendReviewHint(date.toString(),inputReviewHintDialog.getInputContent(),patientId,null);
                inputReviewHintDialog.cancel();
            }
        });
    }

    private void showSelectHintDateDialog(){
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        dialog.setClickListener((year, month, day, time)->{
            // The picked time must compare as larger than CalendarUtil.getDate(). Otherwise a hint
            // is shown and the picker stays open for another choice.
            if (DateUtil.compareIsBig(time,CalendarUtil.getDate())){
                showInputDiagnoseDialog(time);
                dialog.cancel();
            }else {
                showTextHint("复查时间必须大于当前日期");
            }
        });
    }

    @Override
    public void showDeleteDialog(ReviewHintBean reviewHintBean) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setTitleContent("您确定要删除此次复查提醒吗？");
        deleteDialog.setClickSureListener(which -> {
            // Only button 0 deletes, but every button closes the dialog.
            if (which == 0){
                presenter.deleteReviewHint(reviewHintBean);
            }
            deleteDialog.cancel();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
