/*
 * Bottom-anchored, full-width invitation dialog with accept, refuse and close controls, a title
 * built from a LiveInfoBean, and an optional ten-step countdown. setTimer(true) starts an RxJava
 * interval that relabels the refuse button every second and dismisses the dialog when the interval
 * completes. setTimer(false) disposes it. The close button, the refuse button and the back key
 * each stop the countdown. The accept and refuse buttons defer to their listeners when set. The
 * views exist only after onCreate, so setMessage and setTimer(true) need the dialog to be created
 * first.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LiveInfoBean;
import com.valroza.utils.GlideUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class InvitedLinkMicDialog extends Dialog {

    private TextView dialogContent, sureBtn, refusedBtn;
    private ImageView iv_icon;
    private ImageView cancelBtn;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickRefusedListener;
    protected Activity activity;

    public InvitedLinkMicDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invited_link_mic);
        initData();

    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        refusedBtn = findViewById(R.id.refused_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.tv_title);
        iv_icon = findViewById(R.id.iv_icon);

        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                // A set listener keeps the dialog open here; it must call dismiss() itself, and
                // setTimer(false) if the countdown should stop.
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            // Stopping the countdown keeps its onNext from relabelling the closed dialog's button
            // and its onComplete from dismissing again later.
            dismiss();
            setTimer(false);
        });

        refusedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is stopped first, so its label updates and auto-dismiss cannot
                // fire while the refuse listener handles the click.
                setTimer(false);
                if (clickRefusedListener != null) {
                    clickRefusedListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

    }

    /**
     * 点击拒绝回调
     * @param clickRefusedListener
     */
    public void setClickRefusedListener(View.OnClickListener clickRefusedListener) {
        this.clickRefusedListener = clickRefusedListener;
    }

    /**
     * 点击同意回调
     * @param clickAgreeListener
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    /**
     * 设置拒绝按钮文字
     *
     * @param text
     */
    public void setSurelText(String text) {
        // Ignored before onCreate, while refusedBtn is still null; null or empty text clears the
        // label.
        if (refusedBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            refusedBtn.setText("");
        } else {
            refusedBtn.setText(text);
        }
    }


    /**
     * Handle of the current countdown, set in onSubscribe; null until the first start and kept
     * after disposal.
     */
    private Disposable disposable;

    /**
     * Stopping does nothing when no countdown was started or it already ended, since disposable is
     * then null or already disposed.
     */
    public void setTimer(boolean isOpen) {
        if (isOpen) {
            startTimer();
        } else {
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    private void startTimer() {
        // Disposing any running countdown first means a repeated start restarts from ten instead
        // of running two intervals that both write the label.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Emits the values 0 through 9: the first at once, then one per second, completing right
        // after 9, about nine seconds after start.
        Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The label shows 10 minus the value: 10 at start, 9 after one second,
                        // down to 1 on the last tick.
                        refusedBtn.setText(String.format("拒绝（%s秒）", 10 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only when all ten values were emitted without disposal; it
                        // closes the dialog without calling the refuse listener.
                        dismiss();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches both the down and up events of the back key; the second stop finds the
        // subscription disposed and does nothing. The event is still passed on, so the default
        // back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setTimer(false);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setMessage(LiveInfoBean liveInfoBean) {
        // A null bean leaves the current title and icon unchanged.
        if (liveInfoBean == null) return;

        dialogContent.setText(liveInfoBean.getNick() + "医生邀请您直播连麦");
        GlideUtil.loadCirclePic(iv_icon, liveInfoBean.getIcon(), R.mipmap.doctor_public_circle);
    }

}
