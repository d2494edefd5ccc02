/*
 * Shows a patient's review reminders and lets the user add or delete them, or open a PDF search
 * screen. initDataLocal reads the patient id, links the upload button to PDFSearchActivity with
 * request code 666 and the toolbar menu to AddReviewHintActivity, and gives the RecyclerView to
 * the presenter. onResume reloads the reminder history every time the screen comes back into view,
 * including after the add screen closes. A new reminder goes from the type dialog, through a
 * preset offset or a custom date dialog, to the input dialog, which sends it through
 * presenter.sendReviewHint. showDeleteDialog, part of ReviewHintView, asks for confirmation before
 * presenter.deleteReviewHint.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ReviewHintBean;
import com.valroza.doctorv3.presenter.UploadPDFPresenter;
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

public class UploadPDFActivity extends BaseActivity implements ReviewHintView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView reviewList;

    private String patientId;

    private UploadPDFPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate because initDataLocal passes the list to the
        // presenter.
        presenter = new UploadPDFPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_upload_pdf;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");

        toolBarLayout = findViewById(R.id.toolbar);
        reviewList = findViewById(R.id.review_list);

        findViewById(R.id.btn_upload).setOnClickListener(v -> {
            Intent intent = new Intent(this, PDFSearchActivity.class);
            // The result comes back in onActivityResult, which matches on this same request code
            // 666.
            startActivityForResult(intent, 666);
        });

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent intent = new Intent(UploadPDFActivity.this, AddReviewHintActivity.class);
                intent.putExtra("patient_id", patientId);
                goNext(intent);
            }
        });

        // The presenter sets up and fills the list; this activity keeps no list state of its own.
        presenter.initList(reviewList);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not once, so changes made on other screens show up
        // when the user returns.
        presenter.requestReviewHis(patientId);
    }

    /**
     * Each preset key maps to a day offset passed to DateUtil.getRightTime: 7, 14, 30, 60, 90 or
     * 180. The custom key opens the date picker instead, and any other key does nothing. The
     * listener is attached after show().
     */
    public void showReviewHintTypeDialog() {
        ReviewHintTypeSelectDialog dialog = new ReviewHintTypeSelectDialog(this);
        dialog.show();
        dialog.setClickListener(new ReviewHintTypeSelectDialog.ItemClickListener() {
            @Override
            public void clickItem(String key) {
                switch (key) {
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

    //复查诊断dialog
    public void showInputDiagnoseDialog(Object reviewDate) {
        // Takes Object and uses toString(), so it accepts both the getRightTime result and the
        // picker's datetime. Tag 1 closes the dialog. Any other tag closes it only after non-empty
        // text has been sent; empty text shows a hint and leaves the dialog open. The last
        // sendReviewHint argument is passed as null.
        InputReviewHintDialog dialog = new InputReviewHintDialog(this);
        dialog.show();
        dialog.setInputHint("请输入复查注意事项");
        dialog.setDialogTitle("复查提醒");
        dialog.setDate(reviewDate.toString());
        dialog.setClickListener(tag -> {
            if (tag == 1) {
                dialog.cancel();
            } else {
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    showTextHint("请输入复查注意事项");
                    return;
                }
                presenter.sendReviewHint(reviewDate.toString(), dialog.getInputContent(), patientId, null);
                dialog.cancel();
            }
        });
    }

    /**
     * The picked datetime is accepted only when DateUtil.compareIsBig reports it larger than
     * CalendarUtil.getDate(). An accepted date opens the input dialog and closes the picker; any
     * other date shows a hint and keeps the picker open.
     */
    private void showSelectHintDateDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择时间");
        dialog.setClickListener((year, month, day, datetime) -> {
            if (DateUtil.compareIsBig(datetime, CalendarUtil.getDate())) {
                showInputDiagnoseDialog(datetime);
                dialog.cancel();
            } else {
                showTextHint("复查时间必须大于当前日期");
            }
        });
    }

    @Override
    public void showDeleteDialog(ReviewHintBean bean) {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setDeleteBtnText("删除");
        dialog.setTitleContent("您确定要删除此次复查提醒吗？");
        // Only tag 0 deletes, but the dialog closes for every tag.
        dialog.setClickSureListener(tag -> {
            if (tag == 0) {
                presenter.deleteReviewHint(bean);
            }
            dialog.cancel();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the result of the PDF search started with request code 666 and an OK result
        // code; any other result is ignored.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            String rest_02 = data.getStringExtra("change01");

        }
    }
}
