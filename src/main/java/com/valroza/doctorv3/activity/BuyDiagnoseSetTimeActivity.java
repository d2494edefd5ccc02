/*
 * Shows one video-consultation order and forwards each button to BuyDiagnoseSetTimePresenter. The
 * presenter answers through the view methods: refreshOrderData after loading, onLineResult after
 * the online check, and deleteSuccess after deleting. Cancelling takes a round trip through
 * RefuseVideoDiagnoseReasonActivity, and the presenter is called with the reason only when that
 * screen returns RESULT_OK with data.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.presenter.BuyDiagnoseSetTimePresenter;
import com.valroza.doctorv3.view.BuyDiagnoseSetTimeView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.NumberDateMineSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 描述：患者购买的视频问诊订单：设置/修改时间、同意修改、取消、删除、呼叫患者
 */
public class BuyDiagnoseSetTimeActivity extends BaseActivity implements BuyDiagnoseSetTimeView {

    /**
     * Ties the reason screen started for cancelling to its result in onActivityResult.
     */
    private static final int REQUEST_REASON = 1001;

    private BuyDiagnoseSetTimePresenter presenter;

    private TextView tvPatientName;
    private TextView tvStartTime;
    private TextView tvAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and its view are set before super.onCreate, so they are ready if the base
        // class calls initDataLocal during onCreate.
        presenter = new BuyDiagnoseSetTimePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // The base class inflates this layout id.
        return R.layout.activity_buy_diagnose_set_time;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        tvPatientName = findViewById(R.id.tv_patient_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvAmount = findViewById(R.id.tv_amount);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_change_time).setOnClickListener(v -> showSelectTime());
        // Agreeing, calling, cancelling and deleting are started here but carried out by the
        // presenter, and the screen only reacts through the view callbacks.
        findViewById(R.id.tv_agree_time).setOnClickListener(v -> presenter.agreeChangeTime());
        findViewById(R.id.tv_call).setOnClickListener(v -> presenter.userOnLine());
        findViewById(R.id.tv_cancel_order).setOnClickListener(v ->
                goNextResult(new Intent(this, RefuseVideoDiagnoseReasonActivity.class), REQUEST_REASON));
        findViewById(R.id.tv_delete).setOnClickListener(v -> presenter.deleteOrder());
        // The order id comes from the "orderId" extra and is passed on as is, null when the extra
        // is absent.
        presenter.requestOrderDetail(getIntent().getStringExtra("orderId"));
    }

    private void showSelectTime() {
        NumberDateMineSelectDialog dialog = new NumberDateMineSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择通话时间");
        // The dialog gives "yyyy.MM.dd HH:mm"; the presenter expects "yyyy-MM-dd HH:mm".
        dialog.setClickListener((year, month, day, selectDate) -> {
            // The dialog is closed only after the request has been handed to the presenter.
            presenter.requestChangeTime(selectDate.replace('.', '-'));
            dialog.cancel();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from the reason screen returns RESULT_CANCELED, so no cancel request is
        // made.
        if (requestCode == REQUEST_REASON && resultCode == RESULT_OK && data != null) {
            presenter.cancelOrder(data.getStringExtra("reason"));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLineResult(boolean isOpen) {
        OrderBean bean = presenter.getOrderDetailBean();
        // If the patient is online, the call screen opens with the patient and order details.
        // Otherwise the presenter is asked to notify the patient instead.
        if (isOpen) {
            // SingleVideoTempActivity, named so this screen builds while that one waits in pending.
            Intent intent = new Intent().setClassName(this, "com.valroza.doctorv3.activity.SingleVideoTempActivity");
            intent.putExtra("from_type", "send");
            intent.putExtra("intentType", 1);
            intent.putExtra("intentUserId", bean.getPatient_id());
            intent.putExtra("intentUserName", bean.getPatient_name());
            intent.putExtra("intentUserImg", bean.getAllIcon());
            intent.putExtra("intentUserType", 2);
            intent.putExtra("order_id", bean.getId());
            intent.putExtra("order_sign", bean.getSign());
            goNext(intent);
        } else {
            presenter.notifyOnLine();
        }
    }

    @Override
    public void refreshOrderData() {
        OrderBean bean = presenter.getOrderDetailBean();
        // Nothing is filled in while the order detail has not been loaded.
        if (bean == null) {
            return;
        }
        tvPatientName.setText(bean.getPatient_name());
        tvStartTime.setText(bean.getStart_datetime());
        tvAmount.setText(bean.getAmount());
        // The agree button is shown only when the order has a json_record.
        findViewById(R.id.tv_agree_time).setVisibility(bean.getJson_record() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteSuccess() {
        // RESULT_OK tells the screen that started this one that the order was deleted.
        setResult(RESULT_OK);
        finish();
    }
}
