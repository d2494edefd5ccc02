/*
 * Shows the waiting screen for a scheduled video consultation. On setup it finds the views, loads
 * one image as both a blurred header background and a round avatar, and routes every button
 * through a single ClickProxy. Each time the screen resumes it asks the presenter for the
 * consultation data. The presenter answers through refreshData, which fills in the name, title and
 * booking count and starts a countdown to the start time. The countdown is a Handler-driven
 * Runnable that reschedules itself every second until startTimer restarts it or onDestroy stops
 * it.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.WaitVideoDiagnosePatientBean;
import com.valroza.doctorv3.presenter.VideoDiagnoseWaitPresenter;
import com.valroza.doctorv3.view.VideoDiagnoseWaitView;
import com.valroza.doctorv3.widget.VideoCommentDialog;
import com.valroza.doctorv3.widget.VideoDiagnoseWaitPatientDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.glide.GlideBlurTransform;
import com.valroza.utils.view.YLCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDiagnoseWaitActivity extends BaseActivity implements VideoDiagnoseWaitView {
    ImageView ivHeaderBg;
    ImageView ivClose;
    YLCircleImageView ivHeader;
    TextView tvName;
    TextView tvPosition;
    TextView tvCountdown;
    TextView tvOperation;
    TextView tvShared;
    TextView tvModify;
    TextView tvCancel;

    private VideoDiagnoseWaitPresenter presenter;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before the base onCreate runs, so it is
        // already in place for every lifecycle step that follows.
        presenter = new VideoDiagnoseWaitPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_diagnose_wait;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // getStringExtra returns null when the extra is missing, and the value is passed unchanged
        // to the presenter on each resume.
        videoId = getIntent().getStringExtra("videoId");

        ivHeaderBg = findViewById(R.id.iv_header_bg);
        ivClose = findViewById(R.id.iv_close);
        ivHeader = findViewById(R.id.iv_header);
        tvName = findViewById(R.id.tv_name);
        tvPosition = findViewById(R.id.tv_position);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvOperation = findViewById(R.id.tv_operation);
        tvShared = findViewById(R.id.tv_shared);
        tvModify = findViewById(R.id.tv_modify);
        tvCancel = findViewById(R.id.tv_cancel);

        // The same image address feeds both the blurred background and the round avatar below.
        String url = "https://static.example/uploads/doctor_header.jpeg";

        Glide.with(ivHeaderBg)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransform(ivHeaderBg.getContext())))
                .into(ivHeaderBg);

        GlideUtil.loadRoundPic(ivHeader, url, R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);

        // All five clickable views share one ClickProxy, which picks the action from the clicked
        // view's id.
        ivClose.setOnClickListener(clickProxy);
        tvOperation.setOnClickListener(clickProxy);
        tvShared.setOnClickListener(clickProxy);
        tvModify.setOnClickListener(clickProxy);
        tvCancel.setOnClickListener(clickProxy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is requested on every resume, so returning from another screen reloads it, and
        // each reply restarts the countdown through refreshData.
        presenter.requestDiagnoseData(videoId);
    }

    /**
     * Close and a confirmed cancel both leave through onBackPressed, while modify opens
     * SendVideoDiagnoseActivity through goNext.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        if (view.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_operation) {
            showPatientDialog();
        } else if (view.getId() == R.id.tv_shared) {
            showCommentDialog();
        } else if (view.getId() == R.id.tv_modify) {
            goNext(SendVideoDiagnoseActivity.class);
        } else if (view.getId() == R.id.tv_cancel) {
            showCancelDialog();
        }
    });

    private void showCommentDialog() {
        VideoCommentDialog commentDialog = new VideoCommentDialog(this);
        commentDialog.show();
        // Position 0 maps to the first rating, 1 to the second and any other value to the third;
        // the choice is only shown as a text hint.
        commentDialog.setClickCommentListener((position) -> {
            String commentMsg;
            if (position == 0) {
                commentMsg = "满意";
            } else if (position == 1) {
                commentMsg = "一般";
            } else {
                commentMsg = "不满意";
            }
            showTextHint("您给出评价" + commentMsg);
        });
    }

    private void showPatientDialog() {
        VideoDiagnoseWaitPatientDialog patientDialog = new VideoDiagnoseWaitPatientDialog(this);
        patientDialog.show();
        // The menu is hidden and names are shown, and the list is filled with seven
        // default-constructed beans.
        patientDialog.setHideMenuStyle(true);
        patientDialog.setHideNameStyle(false);

        List<WaitVideoDiagnosePatientBean> patientBeans = new ArrayList<>();
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());
        patientBeans.add(new WaitVideoDiagnosePatientBean());

        patientDialog.setPatientBeanList(patientBeans);
    }

    private void showCancelDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setSurelText(getString(R.string.sure));
        dialog.setDialogContent("您确定要取消本次视频诊疗吗？");
        dialog.setCancelText(getString(R.string.cancel));
        // Agreeing dismisses the dialog and then leaves the screen; the cancel button's handling
        // is left to the dialog itself.
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            onBackPressed();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refreshData(HashMap videoBean) {
        String countNumber = (String) videoBean.get("user_num");
        String userName = (String) videoBean.get("business_name");
        String diagnoseTime = (String) videoBean.get("start_time");
        String registPrice = (String) videoBean.get("total");
        String proTitle = (String) videoBean.get("position_name");

        tvName.setText(userName != null ? userName : "");
        tvPosition.setText(proTitle != null ? proTitle : "");
        tvOperation.setText("预约人数：" + (countNumber != null ? countNumber : ""));

        // For a start_time of 10:00:00 read at 09:58:00, the difference is 120000 ms, and the
        // first tick shows 119000 ms.
        long StartTime = DateUtil.getDateMillis(diagnoseTime, "yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();

        startTimer(StartTime - currentTime);
    }


    /**
     * Pending ticks are removed first so repeated refreshes never run two countdowns at once; a
     * delay of 0 makes the first tick happen right away.
     */
    public void startTimer(long cutDownTime) {
        timerValue = cutDownTime;
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 0);

    }

    public void stopTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * Activities are constructed on the main thread, so this Handler posts to the main looper; its
     * callback returns false and takes no part in the timer.
     */
    private Handler handler = new Handler(msg -> false);
    /**
     * Remaining milliseconds until the start time, written by startTimer and reduced by 1000 on
     * each tick before it is displayed.
     */
    private long timerValue = 0L;

    //倒计时，每秒刷新一次
    private Runnable timerRunnable = new Runnable() {

        public void run() {
            //每次执行时，通过Handler在1秒后再次调度自身
            handler.postDelayed(timerRunnable, 1000);
            timerValue = timerValue - 1000;

            // A start time already in the past gives a negative value from the first tick on, and
            // it is passed to the formatter unchanged.
            runOnUiThread(() -> tvCountdown.setText("" + DateUtil.getCutdownTimer(timerValue)));
        }
    };

    //销毁时停止计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback breaks the self-rescheduling loop; without it the Runnable
        // would keep posting after the activity is gone.
        stopTimer();
    }
}
